/*
 * Connects an EvaluationGradeSecondActivity to the views of its layout and later undoes that link.
 * The constructor looks up each required view by id under a root view, casts it and stores it in
 * the activity's fields. Clicks on four views are routed to the activity's single onViewClicked
 * method through debouncing listeners. Those four clicked views are also kept here so that unbind
 * can detach their listeners. unbind may run only once, after construction.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EvaluationGradeSecondActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private EvaluationGradeSecondActivity target;

  /**
   * Clicked views are kept here only so unbind can remove their listeners; of the four, only
   * btnForecast is also stored on the activity.
   */
  private View btnForecastView;

  private View ibtnBackView;

  private View btnClearView;

  private View btnConfirmView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public EvaluationGradeSecondActivity_ViewBinding(EvaluationGradeSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing under source or the view has the wrong
   * type, so a layout lacking any of these ids stops binding partway.
   */
  public EvaluationGradeSecondActivity_ViewBinding(final EvaluationGradeSecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.etGrade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'etGrade'", EditText.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    target.rvNature = Utils.findRequiredViewAsType(source, R.id.rv_nature, "field 'rvNature'", RecyclerView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvUniversity = Utils.findRequiredViewAsType(source, R.id.rv_university, "field 'rvUniversity'", RecyclerView.class);
    target.rvSpeciality = Utils.findRequiredViewAsType(source, R.id.rv_speciality, "field 'rvSpeciality'", RecyclerView.class);
    target.sCharge = Utils.findRequiredViewAsType(source, R.id.s_charge, "field 'sCharge'", Switch.class);
    // The forecast button is both a field and a click source, so it is looked up once as a plain
    // View, cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_forecast, "field 'btnForecast' and method 'onViewClicked'");
    target.btnForecast = Utils.castView(view, R.id.btn_forecast, "field 'btnForecast'", Button.class);
    btnForecastView = view;
    // DebouncingOnClickListener drops repeat clicks fired in quick succession, so a rapid double
    // tap reaches onViewClicked once; the clicked view is passed on so the activity can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", ConstraintLayout.class);
    target.layout_userinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'layout_userinfo'", ConstraintLayout.class);
    // Back, clear and confirm have no field on the activity, so only the listener is bound; all
    // four click sources share the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so a repeated call throws instead of running twice, then drops every view
   * field and listener so nothing keeps the views or the activity reachable after teardown.
   */
  @Override
  public void unbind() {
    EvaluationGradeSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.tvInfor = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvSchool = null;
    target.etGrade = null;
    target.llScreen = null;
    target.rvNature = null;
    target.rvTeacher = null;
    target.rvArea = null;
    target.rvUniversity = null;
    target.rvSpeciality = null;
    target.sCharge = null;
    target.btnForecast = null;
    target.layout_main = null;
    target.layout_userinfo = null;

    // The anonymous listeners capture target, so they are removed as well as the view references.
    btnForecastView.setOnClickListener(null);
    btnForecastView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
