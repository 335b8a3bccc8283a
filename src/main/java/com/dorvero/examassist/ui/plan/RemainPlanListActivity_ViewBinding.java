/*
 * Connects RemainPlanListActivity's annotated fields and click handler to views found under a root
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. For the three filter labels and the back button, it also installs
 * a DebouncingOnClickListener that forwards to onViewClicked. The clickable views are kept in
 * fields, so unbind can remove their listeners after it clears the activity's fields.
 */
package com.dorvero.examassist.ui.plan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvero.examassist.R;

public class RemainPlanListActivity_ViewBinding implements Unbinder {
  private RemainPlanListActivity target;

  private View ibtnBackView;

  private View tvYearView;

  private View tvFirstView;

  private View tvBatchView;

  /**
   * The one-argument form binds against the activity's window decor view, so it must run after the
   * content view has been set.
   */
  public RemainPlanListActivity_ViewBinding(RemainPlanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemainPlanListActivity_ViewBinding(final RemainPlanListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under source, and the description string
    // names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onViewClicked'");
    target.tvFirst = Utils.castView(view, R.id.tv_first, "field 'tvFirst'", TextView.class);
    tvFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onViewClicked'");
    target.tvBatch = Utils.castView(view, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    tvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swpFresh = Utils.findRequiredViewAsType(source, R.id.swp_fresh, "field 'swpFresh'", SwipeToLoadLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    // The back button has no field in the activity, only a click handler, so its view is kept here
    // just so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RemainPlanListActivity target = this.target;
    // Bindings can be cleared only once; a second call throws, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvFirst = null;
    target.tvBatch = null;
    target.swpFresh = null;
    target.rvList = null;

    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvFirstView.setOnClickListener(null);
    tvFirstView = null;
    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
