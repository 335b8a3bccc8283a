/*
 * Connects EditPwdActivity's three password fields and their show/hide icons to views under a root
 * view. It wires five clickable views, the three icons plus the back and confirm buttons, to the
 * single onViewClicked(View) method. unbind clears every field and listener it set, and a second
 * call throws.
 */
package com.dorvero.examassist.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EditPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind. A null value marks the binding as released.
     */
    private EditPwdActivity target;

    /**
     * One field is kept per clickable view, so unbind can detach each listener later.
     */
    private View ivShowConfirmView;

    private View ivShowPwdView;

    private View ivShowOldView;

    private View ibtnBackView;

    private View btnConfirmView;

    public EditPwdActivity_ViewBinding(EditPwdActivity target) {
        // Uses the decor view as the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or is not an EditText, and names the field in the message.
        target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'etPwdOld'", EditText.class);
        // The three eye icons are both fields and click targets, so each view is found once, cast
        // into its field and then given a listener.
        view = Utils.findRequiredView(source, R.id.iv_show_old, "field 'ivShowOld' and method 'onViewClicked'");
        target.ivShowOld = Utils.castView(view, R.id.iv_show_old, "field 'ivShowOld'", ImageView.class);
        ivShowOldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view along, since onViewClicked tells the five views apart by
                // their id.
                target.onViewClicked(p0);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
        target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
        ivShowPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_show_confirm, "field 'ivShowConfirm' and method 'onViewClicked'");
        target.ivShowConfirm = Utils.castView(view, R.id.iv_show_confirm, "field 'ivShowConfirm'", ImageView.class);
        ivShowConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and confirm buttons are only click targets and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        // As with the other four, repeated clicks arriving in quick succession are dropped, so a
        // double tap on confirm triggers editPwd only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditPwdActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are cleared first. Then each listener is removed, so no view keeps the
        // activity reachable through its click handler.
        target.etPwdOld = null;
        target.ivShowOld = null;
        target.etPwd = null;
        target.ivShowPwd = null;
        target.etPwdConfirm = null;
        target.ivShowConfirm = null;

        ivShowOldView.setOnClickListener(null);
        ivShowOldView = null;
        ivShowPwdView.setOnClickListener(null);
        ivShowPwdView = null;
        ivShowConfirmView.setOnClickListener(null);
        ivShowConfirmView = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
