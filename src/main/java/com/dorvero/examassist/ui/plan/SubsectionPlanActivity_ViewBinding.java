/*
 * Connects SubsectionPlanActivity's annotated fields to the views in its layout and sends taps on
 * the year field, first field, back button and search button to its onViewClicked. The constructor
 * looks up each view by id, stores it in the activity, and keeps the clickable views so unbind can
 * later remove their listeners and clear every field.
 */
package com.dorvero.examassist.ui.plan;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class SubsectionPlanActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind so a second call can be detected.
     */
    private SubsectionPlanActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners.
     */
    private View tvYearView;
    private View tvFirstView;
    private View ibtnBackView;
    private View btnSearchView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public SubsectionPlanActivity_ViewBinding(SubsectionPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubsectionPlanActivity_ViewBinding(final SubsectionPlanActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        tvYearView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onViewClicked'");
        target.tvFirst = Utils.castView(view, R.id.tv_first, "field 'tvFirst'", TextView.class);
        tvFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up and cast into their fields.
        target.etFraction = Utils.findRequiredViewAsType(source, R.id.et_fraction, "field 'etFraction'", EditText.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
        target.clResult = Utils.findRequiredViewAsType(source, R.id.cl_result, "field 'clResult'", ConstraintLayout.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The back and search buttons have no field, so only the view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubsectionPlanActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field so the activity keeps no view references after unbinding.
        target.tvYear = null;
        target.tvFirst = null;
        target.etFraction = null;
        target.wvContent = null;
        target.clResult = null;
        target.tvRanking = null;
        target.tvCount = null;
        target.llTitle = null;
        target.rvList = null;

        // Removes each listener so the views no longer reference the activity.
        tvYearView.setOnClickListener(null);
        tvYearView = null;
        tvFirstView.setOnClickListener(null);
        tvFirstView = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
