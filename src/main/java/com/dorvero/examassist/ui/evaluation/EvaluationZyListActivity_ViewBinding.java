/*
 * Finds the speciality list screen's title, batch line and list in a given root, assigns them to
 * the activity and attaches a debounced back listener; unbind reverses each step.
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
 * Binds the speciality list screen's title, batch line and list, and routes back clicks to
 * onViewClicked.
 */
public class EvaluationZyListActivity_ViewBinding implements Unbinder {
  private EvaluationZyListActivity target;

  /**
   * The back button has no field on the activity, so unbind uses this reference to detach its
   * listener.
   */
  private View ibtnBackView;

  public EvaluationZyListActivity_ViewBinding(EvaluationZyListActivity target) {
    // Uses the decor view as the root, which needs the activity's layout to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationZyListActivity_ViewBinding(final EvaluationZyListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
  }

  @Override
  public void unbind() {
    EvaluationZyListActivity target = this.target;
    // Guards against a repeated unbind: the first call nulls the target, so a second one throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBatch = null;
    target.rvList = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
