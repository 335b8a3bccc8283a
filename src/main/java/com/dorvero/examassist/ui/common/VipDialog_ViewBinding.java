/*
 * Binds the views of a VipDialog. The three text inputs are only stored. The captcha image, the
 * link text and the two buttons get debounced click listeners that all call onViewClicked. The
 * dialog has no fields for the cancel and confirm buttons, so their views are kept only here, for
 * unbind to detach.
 */
package com.dorvero.examassist.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class VipDialog_ViewBinding implements Unbinder {
  private VipDialog target;

  private View ivYzCodeView;

  private View tvGoView;

  private View btnCancelView;

  private View btnConfirmView;

  public VipDialog_ViewBinding(final VipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, and throws with a message naming the
    // field if the layout holds a different type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etYzCode = Utils.findRequiredViewAsType(source, R.id.et_yzcode, "field 'etYzCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_yzcode, "field 'ivYzCode' and method 'onViewClicked'");
    target.ivYzCode = Utils.castView(view, R.id.iv_yzcode, "field 'ivYzCode'", ImageView.class);
    ivYzCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, because this view has no field to assign.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etYzCode = null;
    target.ivYzCode = null;
    target.tvGo = null;

    // All four views with listeners are detached, so none of them keeps a reference to the dialog
    // through its listener.
    ivYzCodeView.setOnClickListener(null);
    ivYzCodeView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
