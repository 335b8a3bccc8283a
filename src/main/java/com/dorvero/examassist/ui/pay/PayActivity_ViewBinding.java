/*
 * Connects a PayActivity to its order views: the constructor finds the two order texts and stores
 * them in the activity's fields, then hooks the back and confirm buttons so both clicks reach the
 * activity's single onViewClicked, which can only tell them apart by view id. unbind() undoes all
 * of this and can run once.
 */
package com.dorvero.examassist.ui.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds PayActivity's order texts and its back and query buttons.
 */
public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View ibtnBackView;
    private View btnConfirmView;

    public PayActivity_ViewBinding(PayActivity target) {
        // The one-argument form searches the activity's whole window decor view, so the ids may
        // sit anywhere in its content.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, so both buttons share this path and differ only
                // in getId().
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
        PayActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind() throw at the null check
        // instead of reaching the listener views, which are already null by then.
        this.target = null;

        t.tvOrder = null;
        t.tvState = null;

        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
