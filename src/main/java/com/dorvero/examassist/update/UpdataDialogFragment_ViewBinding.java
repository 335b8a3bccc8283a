/*
 * Connects an UpdataDialogFragment to the views it inflated: the constructor stores the version
 * and notes texts in the fragment and routes both the cancel and confirm buttons to its
 * onViewClicked. unbind() clears the fields and listeners and can run once.
 */
package com.dorvero.examassist.update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds UpdataDialogFragment's version texts and its two buttons.
 */
public class UpdataDialogFragment_ViewBinding implements Unbinder {
    private UpdataDialogFragment target;

    private View btnCancelView;
    private View btnConfirmView;

    /**
     * Only the two-argument form exists, so the caller must pass the fragment's own root view as
     * source; there is no window to search.
     */
    public UpdataDialogFragment_ViewBinding(final UpdataDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons reach the same handler with the clicked view, which checks the id
                // for confirm and dismisses either way.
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
        UpdataDialogFragment t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind() throws at the check instead of reaching listener
        // views already set to null.
        this.target = null;

        t.tvVersion = null;
        t.tvInfor = null;

        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
