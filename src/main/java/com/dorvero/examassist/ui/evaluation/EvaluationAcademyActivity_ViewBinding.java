/*
 * Connects EvaluationAcademyActivity to its views: it looks up each required view by id under a
 * root view, casts it and assigns it to the activity's annotated field. It attaches debouncing
 * click listeners to the back button, the university label and the plan button, and all three
 * forward to onViewClicked, which switches on the view id. The views that carry listeners are kept
 * in this class's own fields so that unbind can detach them. unbind nulls the activity's fields
 * and listeners and is valid only once.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EvaluationAcademyActivity_ViewBinding implements Unbinder {
    private EvaluationAcademyActivity target;

    private View tvUniversityView;
    private View ibtnBackView;
    private View btnPlanView;

    public EvaluationAcademyActivity_ViewBinding(EvaluationAcademyActivity target) {
        // Uses the window's decor view as the lookup root, so every id must be present in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationAcademyActivity_ViewBinding(final EvaluationAcademyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rv_batch, "field 'rvBatch'", RecyclerView.class);
        // A single lookup serves both the tvUniversity field and its click listener, so the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.tv_university, "field 'tvUniversity' and method 'onViewClicked'");
        target.tvUniversity = Utils.castView(view, R.id.tv_university, "field 'tvUniversity'", TextView.class);
        tvUniversityView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a rapid
        // double tap does not, for example, start two searches or two plan requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutCodelist = Utils.findRequiredViewAsType(source, R.id.layout_codelist, "field 'layoutCodelist'", LinearLayout.class);
        target.layoutCodetitle = Utils.findRequiredViewAsType(source, R.id.layout_codetitle, "field 'layoutCodetitle'", LinearLayout.class);
        // The back button is bound only for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_plan, "method 'onViewClicked'");
        btnPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EvaluationAcademyActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvInfor = null;
        target.tvFirst = null;
        target.tvSecond = null;
        target.tvSchool = null;
        target.rvBatch = null;
        target.tvUniversity = null;
        target.layoutCodelist = null;
        target.layoutCodetitle = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        tvUniversityView.setOnClickListener(null);
        tvUniversityView = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        btnPlanView.setOnClickListener(null);
        btnPlanView = null;
    }
}
