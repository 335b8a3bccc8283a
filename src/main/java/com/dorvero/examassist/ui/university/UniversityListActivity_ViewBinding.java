/*
 * Binds UniversityListActivity's views and click handlers from a root view. Each required id is
 * looked up, cast and stored in the activity's field. The four filter views and the back button
 * each forward their clicks to onViewClicked through a debouncing listener. unbind reverses all of
 * this by clearing the fields and listeners, and a second unbind throws.
 */
package com.dorvero.examassist.ui.university;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvero.examassist.R;

public class UniversityListActivity_ViewBinding implements Unbinder {
    private UniversityListActivity target;

    /**
     * Held only so unbind can remove their listeners; the back button has no field in the
     * activity, so this is its only reference here.
     */
    private View tvCityView;
    private View tvNatureView;
    private View tvTypeView;
    private View tvFilterView;
    private View ibtnBackView;

    public UniversityListActivity_ViewBinding(UniversityListActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be in the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    public UniversityListActivity_ViewBinding(final UniversityListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the layout lacks the id, so a renamed
        // id fails at binding time and not on first use.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityView = view;
        // The debouncing listener drops a tap that comes right after another, so a double tap does
        // not open two popups or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nature, "field 'tvNature' and method 'onViewClicked'");
        target.tvNature = Utils.castView(view, R.id.tv_nature, "field 'tvNature'", TextView.class);
        tvNatureView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.swpFresh = Utils.findRequiredViewAsType(source, R.id.swp_fresh, "field 'swpFresh'", SwipeToLoadLayout.class);
        // The RecyclerView uses the id swipe_target, which SwipeToLoadLayout looks up as its
        // scrolling content.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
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
    public void unbind() {
        UniversityListActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing these fields is what the activity's null checks in its network callbacks guard
        // against.
        target.tvCity = null;
        target.tvNature = null;
        target.tvType = null;
        target.tvFilter = null;
        target.swpFresh = null;
        target.rvList = null;
        target.clEmpty = null;

        tvCityView.setOnClickListener(null);
        tvCityView = null;
        tvNatureView.setOnClickListener(null);
        tvNatureView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
