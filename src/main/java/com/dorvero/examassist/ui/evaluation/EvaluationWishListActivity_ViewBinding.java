/*
 * Looks up the forecast screen's batch line and list in a given root, stores them in the
 * activity's fields, attaches one debounced listener to each of two buttons, and undoes all of it
 * in unbind.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds the forecast screen's batch line and list, and routes back and finish clicks to
 * onViewClicked.
 */
public class EvaluationWishListActivity_ViewBinding implements Unbinder {
  private EvaluationWishListActivity target;

  /**
   * The button views are kept here because the activity has no fields for them, and unbind needs
   * them to remove the listeners.
   */
  private View ibtnBackView;

  private View btnFinishView;

  public EvaluationWishListActivity_ViewBinding(EvaluationWishListActivity target) {
    // The decor view is searched, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationWishListActivity_ViewBinding(final EvaluationWishListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationWishListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBatch = null;
    target.rvList = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
