/*
 * Finds WebSimpleActivity's title text and WebView under a root view and assigns them to its
 * fields. It also sends back-button clicks to onViewClicked, and unbind clears the fields and the
 * listener. Without an explicit root, the window's decor view is searched.
 */
package com.dorvero.examassist.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class WebSimpleActivity_ViewBinding implements Unbinder {

    private WebSimpleActivity target;

    private View ibtnBackView;

    public WebSimpleActivity_ViewBinding(WebSimpleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebSimpleActivity_ViewBinding(final WebSimpleActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);

        View view;
        // The button is kept in a field so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WebSimpleActivity target = this.target;
        // Unbinding twice throws instead of acting on fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.wvContent = null;

        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
