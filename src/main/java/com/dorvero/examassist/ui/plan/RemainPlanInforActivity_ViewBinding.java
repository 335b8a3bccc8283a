/*
 * Binds the thirteen text views of RemainPlanInforActivity to its fields and the back button to
 * its no-argument onViewClicked, and clears both again in unbind. Every lookup is required, so the
 * layout must hold each id as a TextView or the constructor throws.
 */
package com.dorvero.examassist.ui.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class RemainPlanInforActivity_ViewBinding implements Unbinder {
  private RemainPlanInforActivity target;

  /**
   * The only clickable view. The activity has no field for it, so it is kept here for unbind to
   * detach its listener.
   */
  private View backView;

  public RemainPlanInforActivity_ViewBinding(RemainPlanInforActivity target) {
    // Looks up views under the window's decor view, so the content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RemainPlanInforActivity_ViewBinding(final RemainPlanInforActivity target, View source) {
    this.target = target;

    View view;
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvUniversity = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'tvUniversity'", TextView.class);
    target.tvSpecialityCode = Utils.findRequiredViewAsType(source, R.id.tv_speciality_code, "field 'tvSpecialityCode'", TextView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvFeatures = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'tvFeatures'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped here because the target's handler takes no argument. The
        // debouncing base class ignores clicks that arrive in quick succession.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RemainPlanInforActivity target = this.target;
    // A second unbind throws here; nulling target on the next line is what makes the call
    // one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvBatch = null;
    target.tvCode = null;
    target.tvUniversity = null;
    target.tvSpecialityCode = null;
    target.tvSpeciality = null;
    target.tvPlan = null;
    target.tvSurplus = null;
    target.tvCollect = null;
    target.tvFeatures = null;
    target.tvSecond = null;
    target.tvCost = null;
    target.tvSystem = null;

    // Detaching the listener removes the path from the back button to the activity captured by the
    // anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
