/*
 * Connects RegisterActivity to its layout. The constructor finds each required view by id and
 * stores eight of them in the activity's fields. It also gives eight clickable views a listener
 * that forwards to onViewClicked, keeping its own reference to each of those views. Three views
 * are both a field and a click source: the two eye icons and btnCode. unbind reverses both steps,
 * and it can run once per binding because it clears target.
 */
package com.dorvero.examassist.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds RegisterActivity's fields and routes its eight clickable views to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the mark that the bindings
     * are already cleared.
     */
    private RegisterActivity target;

    /**
     * These references exist only so unbind can detach each listener; views bound as fields
     * without a click handler need none.
     */
    private View ivShowPwdView;
    private View ivShowConfirmView;
    private View btnCodeView;
    private View ibtnBackView;
    private View btnRegisterView;
    private View tvLoginView;
    private View tvAgreement1View;
    private View tvAgreement2View;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id and goes into the
        // error raised when the layout lacks it.
        view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView, reusing the id and description in
        // its error otherwise.
        target.ivShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'", ImageView.class);
        ivShowPwdView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // the previous one, across all such listeners, so a fast double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_confirm, "field 'ivShowConfirm' and method 'onViewClicked'");
        target.ivShowConfirm = Utils.castView(view, R.id.iv_show_confirm, "field 'ivShowConfirm'", ImageView.class);
        ivShowConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four text fields have no click handler, so each is found and cast in one step and
        // needs no saved view reference.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        btnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // From here on the views are not stored in the activity; they only forward clicks, and
        // onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement1, "method 'onViewClicked'");
        tvAgreement1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
        tvAgreement2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is read into a local before being cleared, so the activity's fields can still be
        // nulled through it.
        RegisterActivity t = this.target;
        if (t == null) {
            // A second unbind fails here instead of running into the view references already set
            // to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbinding.
        t.ivShowPwd = null;
        t.ivShowConfirm = null;
        t.etPhone = null;
        t.etCode = null;
        t.etPwd = null;
        t.etPwdConfirm = null;
        t.btnCode = null;
        t.cbAgreement = null;

        // Removing each listener drops the reference to the activity that the anonymous listener
        // gave the view.
        ivShowPwdView.setOnClickListener(null);
        ivShowPwdView = null;
        ivShowConfirmView.setOnClickListener(null);
        ivShowConfirmView = null;
        btnCodeView.setOnClickListener(null);
        btnCodeView = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvAgreement1View.setOnClickListener(null);
        tvAgreement1View = null;
        tvAgreement2View.setOnClickListener(null);
        tvAgreement2View = null;
    }
}
