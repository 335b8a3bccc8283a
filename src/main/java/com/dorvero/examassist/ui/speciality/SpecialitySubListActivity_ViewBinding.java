/*
 * Butter Knife binding for SpecialitySubListActivity: assigns its four views from the window and
 * forwards back-button clicks to onViewClicked; unbind clears the fields and the listener, and
 * works only once.
 */
package com.dorvero.examassist.ui.speciality;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class SpecialitySubListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private SpecialitySubListActivity target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View ibtnBackView;

    @UiThread
    public SpecialitySubListActivity_ViewBinding(SpecialitySubListActivity target) {
        // Uses the decor view as root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialitySubListActivity_ViewBinding(final SpecialitySubListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialitySubListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated call throws at the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvInfor = null;
        target.rvList = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
