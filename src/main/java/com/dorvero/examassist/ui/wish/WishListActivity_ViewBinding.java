/*
 * Binds a WishListActivity in two stages: the constructor stores the list and empty text in the
 * activity and attaches debounced listeners to the back and add views, which forward the clicked
 * view to onViewClicked; unbind() nulls those fields, removes both listeners and can run once.
 */
package com.dorvero.examassist.ui.wish;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Wires WishListActivity's list, empty text, back button and "新建" action from the given root
 * view; every lookup is required, so a missing id fails at bind time.
 */
public class WishListActivity_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind(); unbind() uses its null state to reject a second
     * call.
     */
    private WishListActivity target;

    private View ibtnBackView;
    private View tvAddView;

    public WishListActivity_ViewBinding(WishListActivity target) {
        // Searches the window's decor view, so the ids may lie anywhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public WishListActivity_ViewBinding(final WishListActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged, and the activity's switch on its id
                // picks back or add.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WishListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind() throws at the check instead of reaching listener
        // views already set to null.
        this.target = null;

        target.rvList = null;
        target.tvEmpty = null;

        // Removing the listeners drops their captured activity, which is final in the constructor
        // for that capture.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
