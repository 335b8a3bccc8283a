/*
 * Binds EvaluationPlanActivity's sixteen view fields to views found by id under a root view, and
 * sends clicks on the back button to the activity's onViewClicked. unbind clears those fields,
 * removes the back listener and marks the binding finished, so it can be called only once.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EvaluationPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses null here to reject a second call.
   */
  private EvaluationPlanActivity target;

  /**
   * Only the back view is kept: it has no field on the activity, yet its listener must still be
   * removed in unbind.
   */
  private View ibtnBackView;

  /**
   * Searches from the window's decor view, so this must run after the activity's content view is
   * set.
   */
  public EvaluationPlanActivity_ViewBinding(EvaluationPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type throws, and fields assigned
   * before the failure stay set on the activity.
   */
  public EvaluationPlanActivity_ViewBinding(final EvaluationPlanActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvUniversity = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'tvUniversity'", TextView.class);
    target.llSpeciality = Utils.findRequiredViewAsType(source, R.id.ll_speciality, "field 'llSpeciality'", LinearLayout.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
    target.tvMathematics = Utils.findRequiredViewAsType(source, R.id.tv_mathematics, "field 'tvMathematics'", TextView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second1, "field 'tvSecond1'", TextView.class);
    target.tvSecondName1 = Utils.findRequiredViewAsType(source, R.id.tv_second_name1, "field 'tvSecondName1'", TextView.class);
    target.tvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second2, "field 'tvSecond2'", TextView.class);
    target.tvSecondName2 = Utils.findRequiredViewAsType(source, R.id.tv_second_name2, "field 'tvSecondName2'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    // Debounced listener, so repeat taps in quick succession reach onViewClicked once; the clicked
    // view is passed so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSchool = null;
    target.tvBatch = null;
    target.tvUniversity = null;
    target.llSpeciality = null;
    target.tvSpeciality = null;
    target.tvChinese = null;
    target.tvMathematics = null;
    target.tvEnglish = null;
    target.tvFirst = null;
    target.tvFirstName = null;
    target.tvSecond1 = null;
    target.tvSecondName1 = null;
    target.tvSecond2 = null;
    target.tvSecondName2 = null;
    target.rvList = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
