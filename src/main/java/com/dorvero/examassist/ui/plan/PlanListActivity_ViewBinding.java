/*
 * Wires PlanListActivity's views to its fields and its click handler, in the Butter Knife pattern.
 * The constructor looks up each view by id under a root view, stores it on the activity and
 * attaches debouncing click listeners, and unbind undoes both. The title, refresh layout, list and
 * empty-state layout are bound as fields only. The batch, first, second and filter views are
 * fields with listeners, and the back button gets a listener only. Every listener calls the same
 * target.onViewClicked(View), so the activity tells the clicks apart by the view it receives.
 */
package com.dorvero.examassist.ui.plan;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvero.examassist.R;

public class PlanListActivity_ViewBinding implements Unbinder {
  private PlanListActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can remove their
   * listeners. backView exists only for this, since the back button has no activity field.
   */
  private View tvBatchView;

  private View tvFirstView;

  private View tvSecondView;

  private View tvFilterView;

  private View backView;

  public PlanListActivity_ViewBinding(PlanListActivity target) {
    // The lookups search from the window's decor view, so the activity's content must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public PlanListActivity_ViewBinding(final PlanListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The quoted description goes into the exception message if the id is missing or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onViewClicked'");
    target.tvBatch = Utils.castView(view, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    tvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onViewClicked'");
    target.tvFirst = Utils.castView(view, R.id.tv_first, "field 'tvFirst'", TextView.class);
    tvFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onViewClicked'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swpFresh = Utils.findRequiredViewAsType(source, R.id.swp_fresh, "field 'swpFresh'", SwipeToLoadLayout.class);
    // rvList is looked up by the id swipe_target, not an id named after the field, so renaming
    // that layout id means changing this lookup too.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanListActivity target = this.target;
    // A second unbind fails here instead of clearing again. target is nulled next, so any later
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBatch = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvFilter = null;
    target.swpFresh = null;
    target.rvList = null;
    target.clEmpty = null;

    // Removing the listeners drops each view's reference to its anonymous listener, and each
    // listener captures the activity.
    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
    tvFirstView.setOnClickListener(null);
    tvFirstView = null;
    tvSecondView.setOnClickListener(null);
    tvSecondView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
