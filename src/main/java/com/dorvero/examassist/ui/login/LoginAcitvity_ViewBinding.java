/*
 * Connects LoginAcitvity's annotated fields and click handler to the views of its layout. Each
 * required view is looked up under the given root, cast to the field type and stored, and eight of
 * them get a listener that forwards the tapped view to target.onViewClicked. References to the
 * clickable views are kept so that unbind() can later detach their listeners and drop every view
 * reference in one step. The binding must be created after the layout is set, because a lookup
 * fails for any id that is not present. It can be unbound only once.
 */
package com.dorvero.examassist.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class LoginAcitvity_ViewBinding implements Unbinder {
    /**
     * This is null once unbind() has run, and that null is what makes a second unbind() throw.
     */
    private LoginAcitvity target;

    /**
     * Kept only for unbind(). tv_name, tv_forget, tv_register and the two agreement views have no
     * field in the activity, so these are their sole references.
     */
    private View ibtnBackView;
    private View ivShowView;
    private View btnLoginView;
    private View tvNameView;
    private View tvForgetView;
    private View tvRegisterView;
    private View tvAgreement1View;
    private View tvAgreement2View;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the activity's content
     * view is set.
     */
    public LoginAcitvity_ViewBinding(LoginAcitvity target){
        this(target, target.getWindow().getDecorView());
    }

    public LoginAcitvity_ViewBinding(final LoginAcitvity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when the id is missing, naming
        // the field and the method that needed it.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
        target.ibtnBack = Utils.castView(view, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
        ibtnBackView = view;
        // A debouncing listener is used so that rapid repeat taps on a view do not run the handler
        // several times in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without a click binding are found and cast in one call and need no view reference
        // for unbind().
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onViewClicked'");
        target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
        ivShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // Binds only the click, so the string passed names just the method.
        view = Utils.findRequiredView(source, R.id.tv_name, "method 'onViewClicked'");
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
        tvForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        tvRegisterView = view;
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
        LoginAcitvity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the rest of the cleanup, so any later call hits the exception above.
            this.target = null;

            // Nulling the activity's fields keeps stale views from being used after the layout is
            // gone.
            t.ibtnBack = null;
            t.etPhone = null;
            t.etPwd = null;
            t.ivShow = null;
            t.btnLogin = null;
            t.cbAgreement = null;

            // Removing each listener drops the listener's reference to the activity, so a view
            // that outlives the binding no longer keeps the activity reachable.
            ibtnBackView.setOnClickListener(null);
            ibtnBackView = null;
            ivShowView.setOnClickListener(null);
            ivShowView = null;
            btnLoginView.setOnClickListener(null);
            btnLoginView = null;
            tvNameView.setOnClickListener(null);
            tvNameView = null;
            tvForgetView.setOnClickListener(null);
            tvForgetView = null;
            tvRegisterView.setOnClickListener(null);
            tvRegisterView = null;
            tvAgreement1View.setOnClickListener(null);
            tvAgreement1View = null;
            tvAgreement2View.setOnClickListener(null);
            tvAgreement2View = null;
        }
    }
}
