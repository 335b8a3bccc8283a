/*
 * Looks up the trend screen's views in a given root, stores them in the activity's fields and
 * wires the back button; unbind undoes all of it.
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
 * Binds the trend screen's title, caption and list, and routes back clicks to onViewClicked.
 */
public class EvaluationTendencyActivity_ViewBinding implements Unbinder {
  private EvaluationTendencyActivity target;

  /**
   * Held only so unbind can remove the click listener, since the activity has no field for the
   * back button.
   */
  private View ibtnBackView;

  public EvaluationTendencyActivity_ViewBinding(EvaluationTendencyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationTendencyActivity_ViewBinding(final EvaluationTendencyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationTendencyActivity target = this.target;
    // Copying the field to a local first lets a second unbind fail here instead of clearing a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBatch = null;
    target.rvList = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
