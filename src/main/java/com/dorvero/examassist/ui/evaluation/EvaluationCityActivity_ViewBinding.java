/*
 * Connects EvaluationCityActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each required id under the source view, casts it and stores it in the
 * activity, then gives the forecast, back, clear and confirm views a debouncing listener that
 * forwards to onViewClicked. It keeps its own references to those four clickable views so unbind
 * can detach their listeners and null every field on the activity. unbind may run only once.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EvaluationCityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EvaluationCityActivity target;

  /**
   * Held only so unbind can remove the click listeners from these views.
   */
  private View btnForecastView;
  private View ibtnBackView;
  private View btnClearView;
  private View btnConfirmView;

  public EvaluationCityActivity_ViewBinding(EvaluationCityActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationCityActivity_ViewBinding(final EvaluationCityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the message
    // string names the field for that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    target.rvNature = Utils.findRequiredViewAsType(source, R.id.rv_nature, "field 'rvNature'", RecyclerView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvUniversity = Utils.findRequiredViewAsType(source, R.id.rv_university, "field 'rvUniversity'", RecyclerView.class);
    target.rvSpeciality = Utils.findRequiredViewAsType(source, R.id.rv_speciality, "field 'rvSpeciality'", RecyclerView.class);
    target.sCharge = Utils.findRequiredViewAsType(source, R.id.s_charge, "field 'sCharge'", Switch.class);
    // btn_forecast is both a bound field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_forecast, "field 'btnForecast' and method 'onViewClicked'");
    target.btnForecast = Utils.castView(view, R.id.btn_forecast, "field 'btnForecast'", Button.class);
    btnForecastView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still being
    // posted, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, clear and confirm are bound for clicks only and have no field on the activity.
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

  @Override
  public void unbind() {
    EvaluationCityActivity target = this.target;
    // A second call fails here instead of dereferencing the already nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.tvInfor = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvSchool = null;
    target.etCity = null;
    target.llScreen = null;
    target.rvNature = null;
    target.rvTeacher = null;
    target.rvArea = null;
    target.rvUniversity = null;
    target.rvSpeciality = null;
    target.sCharge = null;
    target.btnForecast = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it through them.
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
