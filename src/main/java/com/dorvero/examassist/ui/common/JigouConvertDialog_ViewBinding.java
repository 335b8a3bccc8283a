/*
 * Connects JigouConvertDialog to its view: stores the code field in etCode and sends both button
 * clicks to onViewClicked, whose switch on the view id decides between cancel and confirm; unbind
 * clears all of it exactly once.
 */
package com.dorvero.examassist.ui.common;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds JigouConvertDialog's code field and its two buttons.
 */
public class JigouConvertDialog_ViewBinding implements Unbinder {
    private JigouConvertDialog target;

    private View btnCancelView;
    private View btnConfirmView;

    public JigouConvertDialog_ViewBinding(final JigouConvertDialog target, View source) {
        this.target = target;

        View view;
        // A missing id or a view that is not an EditText throws here, so etCode is never left null
        // after binding.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        // Debouncing drops a second quick tap, so one confirm is not reported twice.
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
        JigouConvertDialog t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.etCode = null;

        // Removing the click listeners releases the anonymous classes that hold the dialog.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
