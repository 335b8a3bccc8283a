/*
 * Connects EvaluationSoBigZyActivity to its layout: sixteen views are found by id and stored in
 * the activity's fields, and five of them (remark, forecast, back, clear and confirm) forward
 * clicks to the single onViewClicked, which must branch on the id. unbind reverses every step and
 * throws if called a second time.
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

/**
 * Binds EvaluationSoBigZyActivity's views and routes clicks on clear, back, remark, forecast and
 * confirm to onViewClicked.
 */
public class EvaluationSoBigZyActivity_ViewBinding implements Unbinder {
  private EvaluationSoBigZyActivity target;

  private View tvRemarkView;

  private View btnForecastView;

  private View ibtnBackView;

  private View btnClearView;

  private View btnConfirmView;

  public EvaluationSoBigZyActivity_ViewBinding(EvaluationSoBigZyActivity target) {
    // Searching from the window's decor view lets this form work for an activity without a
    // separate root view.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationSoBigZyActivity_ViewBinding(final EvaluationSoBigZyActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent or the view is of another
    // type; the field is therefore never null while bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    // tvRemark is both a field and a click target, so its view is found once, cast for the field
    // and kept in tvRemarkView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGrade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'etGrade'", EditText.class);
    // Each lookup is by id alone, so the order of these lines does not matter.
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    target.rvNature = Utils.findRequiredViewAsType(source, R.id.rv_nature, "field 'rvNature'", RecyclerView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvSpeciality = Utils.findRequiredViewAsType(source, R.id.rv_speciality, "field 'rvSpeciality'", RecyclerView.class);
    target.rvUniversity = Utils.findRequiredViewAsType(source, R.id.rv_university, "field 'rvUniversity'", RecyclerView.class);
    // sCharge gets no listener here; reading or watching it is left to the activity.
    target.sCharge = Utils.findRequiredViewAsType(source, R.id.s_charge, "field 'sCharge'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_forecast, "field 'btnForecast' and method 'onViewClicked'");
    target.btnForecast = Utils.castView(view, R.id.btn_forecast, "field 'btnForecast'", Button.class);
    btnForecastView = view;
    // The debouncing listener ignores a tap that follows another too closely, so one forecast
    // press runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, clear and confirm have no activity field; their views are held here only so unbind can
    // detach them.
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
    EvaluationSoBigZyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind reach the exception.
    this.target = null;

    // Nulling the fields drops the activity's hold on these views once binding ends.
    target.tvName = null;
    target.tvNumber = null;
    target.tvInfor = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvSchool = null;
    target.tvRemark = null;
    target.etGrade = null;
    target.llScreen = null;
    target.rvNature = null;
    target.rvTeacher = null;
    target.rvArea = null;
    target.rvSpeciality = null;
    target.rvUniversity = null;
    target.sCharge = null;
    target.btnForecast = null;

    // Listeners are removed before the references drop, since each anonymous listener holds the
    // activity.
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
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
