/*
 * Connects CollectionSpecialityActivity's view fields to views found under a root view and sends
 * back-button clicks to onViewClicked. unbind undoes both.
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

public class CollectionSpecialityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the binding as already released.
     */
    private CollectionSpecialityActivity target;

    /**
     * Keeps the back button so unbind can remove the listener given to it.
     */
    private View ibtnBackView;

    public CollectionSpecialityActivity_ViewBinding(CollectionSpecialityActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionSpecialityActivity_ViewBinding(final CollectionSpecialityActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and names the
        // field in the message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        // This listener ignores clicks that arrive too soon after one it has already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionSpecialityActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.clEmpty = null;
        target.tvEmpty = null;

        // Detaching the listener stops the button from keeping the activity reachable.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
