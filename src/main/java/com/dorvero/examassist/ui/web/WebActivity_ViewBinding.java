/*
 * Connects WebActivity's title, name, time and WebView fields, and its back button, to views found
 * under a root view; unbind clears them again. The one-argument constructor takes the root from
 * the activity window's decor view, and the two-argument form accepts another root. Each lookup
 * throws if its id is absent, so the layout must contain all five ids.
 */
package com.dorvero.examassist.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class WebActivity_ViewBinding implements Unbinder {

    private WebActivity target;

    private View ibtnBackView;

    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        // The debouncing listener drops a repeat click that arrives before the first one is
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call reach the exception above.
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvTime = null;
        target.wvContent = null;

        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
