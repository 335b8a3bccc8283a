/*
 * Binds a HistoryListActivity to its layout: a title, four clickable text views, a pull-to-refresh
 * container, the list inside it, an empty-state layout and a back button. Every click goes to the
 * activity's single onViewClicked with the clicked view, debounced against rapid taps. The views
 * that get listeners are also kept in this object so unbind can detach them. unbind then nulls
 * both those and the activity's fields, and it may be called only once.
 */
package com.dorvero.examassist.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvero.examassist.R;

public class HistoryListActivity_ViewBinding implements Unbinder {
  private HistoryListActivity target;

  private View tvBatchView;

  private View tvFirstView;

  private View tvSecondView;

  private View tvFilterView;

  private View ibtnBackView;

  public HistoryListActivity_ViewBinding(HistoryListActivity target) {
    // Searching from the decor view requires the content view to be set first, since each required
    // lookup throws when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryListActivity_ViewBinding(final HistoryListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click handler; the description string names both so
    // a missing id reports which binding failed.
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
    // The list is bound by swipe_target, the id SwipeToLoadLayout uses to find its content child,
    // not by an id named after the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    // The back button has no activity field; it is looked up only to attach the click handler and
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above instead of touching
    // nulled views.
    this.target = null;

    target.tvTitle = null;
    target.tvBatch = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvFilter = null;
    target.swpFresh = null;
    target.rvList = null;
    target.clEmpty = null;

    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
    tvFirstView.setOnClickListener(null);
    tvFirstView = null;
    tvSecondView.setOnClickListener(null);
    tvSecondView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
