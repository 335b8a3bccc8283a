/*
 * Connects ResetPwdActivity to its layout. The constructor finds each required view by id, stores
 * seven of them in the activity's fields and gives five clickable views a listener that forwards
 * to onViewClicked. btnCode and the two eye icons are both a field and a click source. unbind
 * nulls the fields and detaches the five listeners, and it can run only once because it clears
 * target.
 */
package com.dorvero.examassist.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds ResetPwdActivity's fields and routes its clickable views to onViewClicked.
 */
public class ResetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
     */
    private ResetPwdActivity target;

    /**
     * Kept only so unbind can remove the listener it set on each clickable view.
     */
    private View btnCodeView;
    private View ivShowPwdView;
    private View ivShowConfirmView;
    private View ibtnBackView;
    private View btnConfirmView;

    public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The description goes into the error raised if the layout has no btn_code; castView then
        // requires a Button.
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        btnCodeView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so one fast double tap on btnCode sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // Back and confirm are click sources only; onViewClicked tells them apart by id.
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
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is read into a local before being cleared, so its fields can still be nulled.
        ResetPwdActivity t = this.target;
        if (t == null) {
            // A repeated unbind is rejected here rather than failing on the already-nulled view
            // references.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.etPhone = null;
        t.etCode = null;
        t.btnCode = null;
        t.etPwd = null;
        t.ivShowPwd = null;
        t.etPwdConfirm = null;
        t.ivShowConfirm = null;

        // Detaching each listener drops the reference to the activity that the view held through
        // it.
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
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
