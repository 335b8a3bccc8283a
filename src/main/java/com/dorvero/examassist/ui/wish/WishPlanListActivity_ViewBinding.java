/*
 * Binds WishPlanListActivity's tvInfor, rvList and back button from a root view, and throws at
 * bind time if an id is missing or has the wrong type. unbind clears these fields once and throws
 * if called again.
 */
package com.dorvero.examassist.ui.wish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class WishPlanListActivity_ViewBinding implements Unbinder {
  private WishPlanListActivity target;

  private View viewIbtnBack;

  @UiThread
  public WishPlanListActivity_ViewBinding(WishPlanListActivity target) {
    // Searching the decor view requires the content layout to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishPlanListActivity_ViewBinding(final WishPlanListActivity target, View source) {
    this.target = target;

    View view;
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    viewIbtnBack = view;
    // Debounced, so rapid repeated taps on back call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishPlanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfor = null;
    target.rvList = null;

    // Detaching the listener drops its reference to the activity before the field itself is
    // cleared.
    viewIbtnBack.setOnClickListener(null);
    viewIbtnBack = null;
  }
}
