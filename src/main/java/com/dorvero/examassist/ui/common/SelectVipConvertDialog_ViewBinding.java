/*
 * Binds four views of a SelectVipConvertDialog layout. Each view is looked up in the source view
 * and stored in the dialog's field. Each also gets a click listener that forwards to the dialog's
 * one onViewClicked method, so the dialog has to tell the clicks apart by view id. The views are
 * also kept here so that unbind can detach their listeners. Unbind may run only once, and
 * afterwards the dialog's fields are null.
 */
package com.dorvero.examassist.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class SelectVipConvertDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private SelectVipConvertDialog target;

  private View layoutYidongView;

  private View layoutJigouView;

  private View layoutPayView;

  private View imageCloseView;

  public SelectVipConvertDialog_ViewBinding(final SelectVipConvertDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not in the layout, so a renamed
    // or removed view fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.layout_yidong, "field 'layoutYidong' and method 'onViewClicked'");
    target.layoutYidong = Utils.castView(view, R.id.layout_yidong, "field 'layoutYidong'", LinearLayout.class);
    layoutYidongView = view;
    // The debouncing listener ignores clicks that follow before the main thread has run its posted
    // re-enable, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_jigou, "field 'layoutJigou' and method 'onViewClicked'");
    target.layoutJigou = Utils.castView(view, R.id.layout_jigou, "field 'layoutJigou'", LinearLayout.class);
    layoutJigouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay, "field 'layoutPay' and method 'onViewClicked'");
    target.layoutPay = Utils.castView(view, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
    layoutPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectVipConvertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails the check above instead of touching views
    // that were already released.
    this.target = null;

    target.layoutYidong = null;
    target.layoutJigou = null;
    target.layoutPay = null;
    target.imageClose = null;

    // Each anonymous listener holds the dialog, so listeners are removed as well as the
    // references; otherwise the views would keep the dialog reachable.
    layoutYidongView.setOnClickListener(null);
    layoutYidongView = null;
    layoutJigouView.setOnClickListener(null);
    layoutJigouView = null;
    layoutPayView.setOnClickListener(null);
    layoutPayView = null;
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
