/*
 * Connects WishAnalyseActivity's @BindView fields and @OnClick handler to real views. The
 * constructor looks up rv_list, cl_control and cb_all under the given root, then puts debounced
 * listeners on the back and save buttons, and both listeners call onViewClicked. unbind reverses
 * all of this and may run only once.
 */
package com.dorvero.examassist.ui.wish;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class WishAnalyseActivity_ViewBinding implements Unbinder {
  private WishAnalyseActivity target;

  /**
   * Both button views are held so unbind can remove their listeners.
   */
  private View ibtnBackView;

  private View btnSaveView;

  public WishAnalyseActivity_ViewBinding(WishAnalyseActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WishAnalyseActivity_ViewBinding(final WishAnalyseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with a message naming the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.clControl = Utils.findRequiredViewAsType(source, R.id.cl_control, "field 'clControl'", ConstraintLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WishAnalyseActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.clControl = null;
    target.cbAll = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
