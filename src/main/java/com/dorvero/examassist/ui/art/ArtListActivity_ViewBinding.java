/*
 * Connects ArtListActivity's annotated view fields to the views with matching ids under a root
 * view, and sends clicks on five of those views to onViewClicked. The constructor looks up and
 * type-checks each view, wraps each click target in a DebouncingOnClickListener and keeps that
 * view in its own field. unbind then nulls the activity's fields and removes those listeners, and
 * it can run only once.
 */
package com.dorvero.examassist.ui.art;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvero.examassist.R;

public class ArtListActivity_ViewBinding implements Unbinder {
  private ArtListActivity target;

  /**
   * Held only so unbind can remove the click listeners; ibtnBackView has no matching activity
   * field.
   */
  private View tvBatchView;
  private View tvFirstView;
  private View tvSecondView;
  private View tvFilterView;
  private View ibtnBackView;

  public ArtListActivity_ViewBinding(ArtListActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ArtListActivity_ViewBinding(final ArtListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // so a layout mismatch shows up here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, and it goes into the exception message
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onViewClicked'");
    target.tvBatch = Utils.castView(view, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    tvBatchView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread re-enables it, so a double tap dispatches once.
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
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onViewClicked'");
    target.tvSecond = Utils.castView(view, R.id.tv_second, "field 'tvSecond'", TextView.class);
    tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swpFresh = Utils.findRequiredViewAsType(source, R.id.swp_fresh, "field 'swpFresh'", SwipeToLoadLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    // The back button is looked up but not stored in the activity; only its click is routed.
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
    ArtListActivity target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, any later use of these fields in the activity fails with a
    // NullPointerException.
    target.tvTitle = null;
    target.tvBatch = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvFilter = null;
    target.swpFresh = null;
    target.rvList = null;
    target.clEmpty = null;

    // Listeners are removed from the stored views so they stop calling into the activity.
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
