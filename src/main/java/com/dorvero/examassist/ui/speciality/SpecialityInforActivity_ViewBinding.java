/*
 * Connects SpecialityInforActivity to its layout. It looks up each annotated view by id, casts it,
 * and stores it in the activity's fields. It sends clicks on the follow button and the back button
 * to onViewClicked. unbind clears all of those fields and listeners, and may be called only once.
 */
package com.dorvero.examassist.ui.speciality;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SpecialityInforActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private SpecialityInforActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the back button is handled
   * the same way by ibtnBackView.
   */
  private View tvCollectionView;

  private View ibtnBackView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout tree can be
   * found.
   */
  public SpecialityInforActivity_ViewBinding(SpecialityInforActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialityInforActivity_ViewBinding(final SpecialityInforActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
    View view;
    // The follow button is found once and used twice: it is stored in the field and given a click
    // listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // The debouncing listener blocks repeated clicks that come in quick succession. Without it, a
    // double tap could start two follow requests before either one answers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvSpecialityInfor2 = Utils.findRequiredViewAsType(source, R.id.tv_speciality_infor2, "field 'tvSpecialityInfor2'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSpecialityType = Utils.findRequiredViewAsType(source, R.id.tv_speciality_type, "field 'tvSpecialityType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    target.pbComprehensive = Utils.findRequiredViewAsType(source, R.id.pb_comprehensive, "field 'pbComprehensive'", ProgressBar.class);
    target.tvComprehensiveValue = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_value, "field 'tvComprehensiveValue'", TextView.class);
    target.pbCondition = Utils.findRequiredViewAsType(source, R.id.pb_condition, "field 'pbCondition'", ProgressBar.class);
    target.tvConditionValue = Utils.findRequiredViewAsType(source, R.id.tv_condition_value, "field 'tvConditionValue'", TextView.class);
    target.pbQuality = Utils.findRequiredViewAsType(source, R.id.pb_quality, "field 'pbQuality'", ProgressBar.class);
    target.tvQualityValue = Utils.findRequiredViewAsType(source, R.id.tv_quality_value, "field 'tvQualityValue'", TextView.class);
    target.pbWork = Utils.findRequiredViewAsType(source, R.id.pb_work, "field 'pbWork'", ProgressBar.class);
    target.tvWorkValue = Utils.findRequiredViewAsType(source, R.id.tv_work_value, "field 'tvWorkValue'", TextView.class);
    target.tflSimilar = Utils.findRequiredViewAsType(source, R.id.tfl_similar, "field 'tflSimilar'", TagFlowLayout.class);
    target.tvPostgraduateDirectionInfor = Utils.findRequiredViewAsType(source, R.id.tv_postgraduate_direction_infor, "field 'tvPostgraduateDirectionInfor'", TextView.class);
    target.tvWorkDirectionInfor = Utils.findRequiredViewAsType(source, R.id.tv_work_direction_infor, "field 'tvWorkDirectionInfor'", TextView.class);
    target.tvSalaryInfor = Utils.findRequiredViewAsType(source, R.id.tv_salary_infor, "field 'tvSalaryInfor'", TextView.class);
    // The back button has no field in the activity, so it is only looked up here to get its click
    // listener.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialityInforActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above works on the next call.
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvInfor = null;
    target.tvCollection = null;
    target.tvEmpty = null;
    target.llContent = null;
    target.tvSpecialityInfor2 = null;
    target.tvCode = null;
    target.tvType = null;
    target.tvSpecialityType = null;
    target.tvLevel = null;
    target.tvScale = null;
    target.tvRatio = null;
    target.pbComprehensive = null;
    target.tvComprehensiveValue = null;
    target.pbCondition = null;
    target.tvConditionValue = null;
    target.pbQuality = null;
    target.tvQualityValue = null;
    target.pbWork = null;
    target.tvWorkValue = null;
    target.tflSimilar = null;
    target.tvPostgraduateDirectionInfor = null;
    target.tvWorkDirectionInfor = null;
    target.tvSalaryInfor = null;

    // Removing the listeners stops the retained views from holding the activity through the
    // listeners' captured target.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
