/*
 * Connects the activity's views by resource id: the constructor stores the swipe_target
 * RecyclerView in rvList and gives the back button a click listener that calls onViewClicked. The
 * single-argument form searches from the window's decor view, so the layout must already be set,
 * and unbind later clears these references.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EvaluationSoBigUniversityListActivity_ViewBinding implements Unbinder {
  private EvaluationSoBigUniversityListActivity target;

  private View ibtnBackView;

  public EvaluationSoBigUniversityListActivity_ViewBinding(
      EvaluationSoBigUniversityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationSoBigUniversityListActivity_ViewBinding(
      final EvaluationSoBigUniversityListActivity target, View source) {
    this.target = target;

    View view;
    // If no view with this id exists, the lookup fails and the quoted text names the field in the
    // error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    // The debouncing listener ignores a rapid second tap, so one press calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationSoBigUniversityListActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Removing the listener drops its hold on the activity it calls into.
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
