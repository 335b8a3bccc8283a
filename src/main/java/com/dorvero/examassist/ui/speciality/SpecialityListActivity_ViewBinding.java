/*
 * Butter Knife binding for SpecialityListActivity: finds the views in the window, assigns them to
 * the activity's fields and routes clicks on the level label, type label and back button to
 * onViewClicked. unbind nulls those fields and detaches the listeners, and works only once.
 */
package com.dorvero.examassist.ui.speciality;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class SpecialityListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private SpecialityListActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View tvLevelView;
    private View tvTypeView;
    private View ibtnBackView;

    @UiThread
    public SpecialityListActivity_ViewBinding(SpecialityListActivity target) {
        // Uses the decor view as root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialityListActivity_ViewBinding(final SpecialityListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
        target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        tvLevelView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);

        // The back button has no field, only a click listener.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialityListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeated call throws at the check above.
        this.target = null;

        target.tvLevel = null;
        target.tvType = null;
        target.etSearch = null;
        target.rvList = null;
        target.clEmpty = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        tvLevelView.setOnClickListener(null);
        tvLevelView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
