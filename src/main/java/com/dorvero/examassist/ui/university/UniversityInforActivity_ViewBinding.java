/*
 * Connects UniversityInforActivity's fields and click handling to the views of its layout. The
 * constructor looks up each view by id under a root view and assigns it to the matching activity
 * field. For clickable ids it also attaches a listener that forwards to onViewClicked, and keeps
 * the view so that unbind can detach the listener later. unbind reverses all of this once: it
 * nulls the activity's fields, removes the listeners and drops its own references. The constructor
 * must run after the layout is in place, and unbind may run only once per instance.
 */
package com.dorvero.examassist.ui.university;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UniversityInforActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. A null value marks the binding as
     * already undone.
     */
    private UniversityInforActivity target;

    /**
     * These views are kept only so that unbind can remove the listeners set on them.
     */
    private View tvCollectionView;
    private View tvUniversityInforView;
    private View tvPlanView;
    private View tvFractionLineView;
    private View tvContactInfor1View;
    private View tvContactInfor2View;
    private View tvContactInfor3View;
    private View ibtnBackView;

    /**
     * Searches from the window's decor view, so it can find the views only after the activity's
     * content view has been set.
     */
    public UniversityInforActivity_ViewBinding(UniversityInforActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UniversityInforActivity_ViewBinding(final UniversityInforActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup: the view is found once, cast into the field, stored,
        // and given a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has the wrong type. The quoted text names the field in that message.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
        // The description names both the field and the method because this one view serves both.
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        tvCollectionView = view;
        // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main
        // thread has run. It then calls doClick, which passes the view to onViewClicked so the
        // handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvSign1 = Utils.findRequiredViewAsType(source, R.id.tv_sign1, "field 'tvSign1'", TextView.class);
        target.tvSign2 = Utils.findRequiredViewAsType(source, R.id.tv_sign2, "field 'tvSign2'", TextView.class);
        target.tvSign3 = Utils.findRequiredViewAsType(source, R.id.tv_sign3, "field 'tvSign3'", TextView.class);
        target.tvSign4 = Utils.findRequiredViewAsType(source, R.id.tv_sign4, "field 'tvSign4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_university_infor, "field 'tvUniversityInfor' and method 'onViewClicked'");
        target.tvUniversityInfor = Utils.castView(view, R.id.tv_university_infor, "field 'tvUniversityInfor'", TextView.class);
        tvUniversityInforView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vBgUniversityInfor is declared as a plain View, so the lookup needs no cast.
        target.vBgUniversityInfor = Utils.findRequiredView(source, R.id.v_bg_university_infor, "field 'vBgUniversityInfor'");
        view = Utils.findRequiredView(source, R.id.tv_plan, "field 'tvPlan' and method 'onViewClicked'");
        target.tvPlan = Utils.castView(view, R.id.tv_plan, "field 'tvPlan'", TextView.class);
        tvPlanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fraction_line, "field 'tvFractionLine' and method 'onViewClicked'");
        target.tvFractionLine = Utils.castView(view, R.id.tv_fraction_line, "field 'tvFractionLine'", TextView.class);
        tvFractionLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only looked up and assigned to their fields.
        target.tvUniversityInfor2 = Utils.findRequiredViewAsType(source, R.id.tv_university_infor2, "field 'tvUniversityInfor2'", TextView.class);
        target.wvUniversityInfor3 = Utils.findRequiredViewAsType(source, R.id.wv_university_infor3, "field 'wvUniversityInfor3'", WebView.class);
        target.tvSituation = Utils.findRequiredViewAsType(source, R.id.tv_situation, "field 'tvSituation'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvRecruit = Utils.findRequiredViewAsType(source, R.id.tv_recruit, "field 'tvRecruit'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.tv211 = Utils.findRequiredViewAsType(source, R.id.tv_211, "field 'tv211'", TextView.class);
        target.tv985 = Utils.findRequiredViewAsType(source, R.id.tv_985, "field 'tv985'", TextView.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.tflSpeciality = Utils.findRequiredViewAsType(source, R.id.tfl_speciality, "field 'tflSpeciality'", TagFlowLayout.class);
        target.tvKeySpecialityInfor = Utils.findRequiredViewAsType(source, R.id.tv_key_speciality_infor, "field 'tvKeySpecialityInfor'", TextView.class);
        target.tvFirstSpecialityInfor = Utils.findRequiredViewAsType(source, R.id.tv_first_speciality_infor, "field 'tvFirstSpecialityInfor'", TextView.class);
        target.tvLaboratoryInfor = Utils.findRequiredViewAsType(source, R.id.tv_laboratory_infor, "field 'tvLaboratoryInfor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_contact_infor1, "field 'tvContactInfor1' and method 'onViewClicked'");
        target.tvContactInfor1 = Utils.castView(view, R.id.tv_contact_infor1, "field 'tvContactInfor1'", TextView.class);
        tvContactInfor1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_infor2, "field 'tvContactInfor2' and method 'onViewClicked'");
        target.tvContactInfor2 = Utils.castView(view, R.id.tv_contact_infor2, "field 'tvContactInfor2'", TextView.class);
        tvContactInfor2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact_infor3, "field 'tvContactInfor3' and method 'onViewClicked'");
        target.tvContactInfor3 = Utils.castView(view, R.id.tv_contact_infor3, "field 'tvContactInfor3'", TextView.class);
        tvContactInfor3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContactInfor4 = Utils.findRequiredViewAsType(source, R.id.tv_contact_infor4, "field 'tvContactInfor4'", TextView.class);
        // The back button has no field. It is looked up only to get a listener, which is why the
        // description names just the method.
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
        UniversityInforActivity target = this.target;
        // A second call finds target null and throws, so unbind must be called exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the instance already counts as unbound from here on.
        this.target = null;

        // Nulling these fields means the activity no longer holds references to the views.
        target.ivImage = null;
        target.tvName = null;
        target.tvInfor = null;
        target.tvCollection = null;
        target.tvEmpty = null;
        target.llContent = null;
        target.tvSign1 = null;
        target.tvSign2 = null;
        target.tvSign3 = null;
        target.tvSign4 = null;
        target.tvUniversityInfor = null;
        target.vBgUniversityInfor = null;
        target.tvPlan = null;
        target.tvFractionLine = null;
        target.tvUniversityInfor2 = null;
        target.wvUniversityInfor3 = null;
        target.tvSituation = null;
        target.tvCode = null;
        target.tvCity = null;
        target.tvRecruit = null;
        target.tvLevel = null;
        target.tvNature = null;
        target.tvType = null;
        target.tvEducation = null;
        target.tv211 = null;
        target.tv985 = null;
        target.tvCenter = null;
        target.tflSpeciality = null;
        target.tvKeySpecialityInfor = null;
        target.tvFirstSpecialityInfor = null;
        target.tvLaboratoryInfor = null;
        target.tvContactInfor1 = null;
        target.tvContactInfor2 = null;
        target.tvContactInfor3 = null;
        target.tvContactInfor4 = null;

        // Each listener captures the final target, so removing the listeners stops these views
        // from referring to the activity.
        tvCollectionView.setOnClickListener(null);
        tvCollectionView = null;
        tvUniversityInforView.setOnClickListener(null);
        tvUniversityInforView = null;
        tvPlanView.setOnClickListener(null);
        tvPlanView = null;
        tvFractionLineView.setOnClickListener(null);
        tvFractionLineView = null;
        tvContactInfor1View.setOnClickListener(null);
        tvContactInfor1View = null;
        tvContactInfor2View.setOnClickListener(null);
        tvContactInfor2View = null;
        tvContactInfor3View.setOnClickListener(null);
        tvContactInfor3View = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
