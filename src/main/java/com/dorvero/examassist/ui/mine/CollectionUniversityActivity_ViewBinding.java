/*
 * Connects CollectionUniversityActivity's list, empty panel and empty-text fields to views under a
 * root view. It also sends back-button clicks to onViewClicked. unbind clears the fields and the
 * listener again.
 */
package com.dorvero.examassist.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class CollectionUniversityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which is how a repeated unbind is detected.
     */
    private CollectionUniversityActivity target;

    /**
     * Holds the back button only so unbind can detach its listener.
     */
    private View ibtnBackView;

    public CollectionUniversityActivity_ViewBinding(CollectionUniversityActivity target) {
        // Looks up views under the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionUniversityActivity_ViewBinding(final CollectionUniversityActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or has the wrong view type, and quotes the field description
        // in the error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        // Repeated clicks in quick succession are ignored by this listener after the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionUniversityActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.clEmpty = null;
        target.tvEmpty = null;

        // Removing the listener releases the activity from the button's click handler.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
