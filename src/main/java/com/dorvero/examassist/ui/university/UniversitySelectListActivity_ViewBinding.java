/*
 * Connects the list activity to its layout. Each view is looked up by id under a root view and
 * stored in the activity's matching field, and each clickable one gets a listener that forwards to
 * onViewClicked. The clickable views are also held here so unbind can detach their listeners and
 * drop every reference to the activity and its views. unbind may run only once.
 */
package com.dorvero.examassist.ui.university;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvero.examassist.R;

public class UniversitySelectListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which checks it for null to detect a second
     * call.
     */
    private UniversitySelectListActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View tvCityView;
    private View tvNatureView;
    private View tvTypeView;
    private View tvFilterView;
    private View ibtnBackView;
    private View btnClearView;
    private View btnConfirmView;

    public UniversitySelectListActivity_ViewBinding(UniversitySelectListActivity target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public UniversitySelectListActivity_ViewBinding(final UniversitySelectListActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used in the error thrown when the id is missing or the view
        // has another type.
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        tvCityView = view;
        // DebouncingOnClickListener ignores taps that arrive too soon after one it has just
        // handled, so quick repeat taps do not each reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nature, "field 'tvNature' and method 'onViewClicked'");
        target.tvNature = Utils.castView(view, R.id.tv_nature, "field 'tvNature'", TextView.class);
        tvNatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.swpFresh = Utils.findRequiredViewAsType(source, R.id.swp_fresh, "field 'swpFresh'", SwipeToLoadLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        // Back, clear and confirm have no field in the activity and are bound only for their
        // clicks.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UniversitySelectListActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.tvSelect = null;
        target.tvCity = null;
        target.tvNature = null;
        target.tvType = null;
        target.tvFilter = null;
        target.swpFresh = null;
        target.rvList = null;
        target.cbAll = null;

        // Each listener holds the activity, so it is removed before the view reference is dropped.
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
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
