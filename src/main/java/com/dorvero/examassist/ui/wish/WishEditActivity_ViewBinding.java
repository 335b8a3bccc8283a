/*
 * Binding happens in a fixed order: the constructor writes nineteen view references into the
 * activity, then attaches one debounced listener to each of sixteen click sources. Four views
 * (batch, nature, features, teacher) are both a field and a click source, so one lookup serves
 * both roles. Every listener captures the final target and forwards the clicked view to the
 * activity's one onViewClicked. unbind() first claims target, then nulls the nineteen fields, then
 * detaches and drops the sixteen listener views.
 */
package com.dorvero.examassist.ui.wish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Wires WishEditActivity's name field, candidate header, condition texts and tag lists, and sends
 * the sixteen clickable views to onViewClicked. Every lookup is required, so a missing id fails at
 * bind time. It can be unbound only once.
 */
public class WishEditActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(); the null check in unbind() relies on this to
     * detect a second call.
     */
    private WishEditActivity target;

    /**
     * Kept only for unbind(); twelve of these views have no field in the activity.
     */
    private View tvBatchView;
    private View tvNatureView;
    private View tvFeaturesView;
    private View tvTeacherView;
    private View ibtnBackView;
    private View btnCityView;
    private View btnUniversityView;
    private View btnFeaturesView;
    private View btnSpecialityView;
    private View tvCityClearView;
    private View tvUniversityClearView;
    private View tvFeaturesClearView;
    private View tvSpecialityClearView;
    private View tvLookView;
    private View btnClearView;
    private View btnConfirmView;

    public WishEditActivity_ViewBinding(WishEditActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere inside
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root under which every id is searched. target is final because each anonymous
     * listener captures it, so the listeners keep the activity reachable until unbind() removes
     * them.
     */
    public WishEditActivity_ViewBinding(final WishEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts; a missing view or one of another class
        // throws IllegalStateException whose message includes the quoted description, here "field
        // 'etWishName'".
        target.etWishName = Utils.findRequiredViewAsType(source, R.id.et_wish_name, "field 'etWishName'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
        target.tvInfor1 = Utils.findRequiredViewAsType(source, R.id.tv_infor1, "field 'tvInfor1'", TextView.class);
        target.tvInfor2 = Utils.findRequiredViewAsType(source, R.id.tv_infor2, "field 'tvInfor2'", TextView.class);
        target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
        target.tvMaths = Utils.findRequiredViewAsType(source, R.id.tv_maths, "field 'tvMaths'", TextView.class);
        target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        // One findRequiredView lookup serves both uses, and the description names both, so a
        // failure message points at the field and at the click method alike.
        view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onViewClicked'");
        // castView types the same instance that gets the listener, so the activity's field and the
        // click source are one view.
        target.tvBatch = Utils.castView(view, R.id.tv_batch, "field 'tvBatch'", TextView.class);
        // The untyped reference is kept apart from the activity's field because unbind() nulls
        // that field first and still has to detach the listener afterwards.
        tvBatchView = view;
        // ButterKnife's debounce state is shared by all its DebouncingOnClickListeners, so a click
        // on any bound view right after another is dropped until the main looper runs again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity receives the view, not a view-specific callback, so its handler can
                // only distinguish the sixteen sources by getId().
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
        // The tag lists are bound as fields only; no click listener is set on them here.
        target.tflListCity = Utils.findRequiredViewAsType(source, R.id.tfl_list_city, "field 'tflListCity'", TagFlowLayout.class);
        target.tflListUniversity = Utils.findRequiredViewAsType(source, R.id.tfl_list_university, "field 'tflListUniversity'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_features, "field 'tvFeatures' and method 'onViewClicked'");
        target.tvFeatures = Utils.castView(view, R.id.tv_features, "field 'tvFeatures'", TextView.class);
        tvFeaturesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
        target.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
        tvTeacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tflListFeatures = Utils.findRequiredViewAsType(source, R.id.tfl_list_features, "field 'tflListFeatures'", TagFlowLayout.class);
        target.tflListSpeciality = Utils.findRequiredViewAsType(source, R.id.tfl_list_speciality, "field 'tflListSpeciality'", TagFlowLayout.class);
        // From here on each view is found with findRequiredView and never cast, because the
        // activity has no field to receive it; the reference in this class is the only one.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each btn_* button and its matching *_clear text are separate click sources on separate
        // ids, all eight routed to the same handler.
        view = Utils.findRequiredView(source, R.id.btn_city, "method 'onViewClicked'");
        btnCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_university, "method 'onViewClicked'");
        btnUniversityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_features, "method 'onViewClicked'");
        btnFeaturesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_speciality, "method 'onViewClicked'");
        btnSpecialityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city_clear, "method 'onViewClicked'");
        tvCityClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_university_clear, "method 'onViewClicked'");
        tvUniversityClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_features_clear, "method 'onViewClicked'");
        tvFeaturesClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speciality_clear, "method 'onViewClicked'");
        tvSpecialityClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_look is another click-only text; like the rest, its absence from the layout would
        // throw here and stop binding partway.
        view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
        tvLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id lookup is scoped to source, so btn_confirm needs to be unique only within this
        // screen's tree, even though other screens' bindings look up the same id.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Valid at most once after construction; it relies on every view field having been set, which
     * holds because each lookup in the constructor was required.
     */
    @Override
    public void unbind() {
        // The local copy shadows the field, so the method keeps a reference to the activity after
        // this.target is cleared.
        WishEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing before the rest means a second call throws at the check rather than reaching
        // views that this method has already set to null.
        this.target = null;

        // After this the activity's view fields are null, so any activity code that runs after
        // unbind() sees null instead of a detached view.
        target.etWishName = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvRanking = null;
        target.tvInfor1 = null;
        target.tvInfor2 = null;
        target.tvChinese = null;
        target.tvMaths = null;
        target.tvEnglish = null;
        target.tvSum = null;
        target.tvYear = null;
        target.tvBatch = null;
        target.tvNature = null;
        target.tflListCity = null;
        target.tflListUniversity = null;
        target.tvFeatures = null;
        target.tvTeacher = null;
        target.tflListFeatures = null;
        target.tflListSpeciality = null;

        // Removing each listener breaks the chain from view to listener to activity before the
        // reference to the view is dropped.
        tvBatchView.setOnClickListener(null);
        tvBatchView = null;
        tvNatureView.setOnClickListener(null);
        tvNatureView = null;
        tvFeaturesView.setOnClickListener(null);
        tvFeaturesView = null;
        tvTeacherView.setOnClickListener(null);
        tvTeacherView = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        btnCityView.setOnClickListener(null);
        btnCityView = null;
        btnUniversityView.setOnClickListener(null);
        btnUniversityView = null;
        btnFeaturesView.setOnClickListener(null);
        btnFeaturesView = null;
        btnSpecialityView.setOnClickListener(null);
        btnSpecialityView = null;
        tvCityClearView.setOnClickListener(null);
        tvCityClearView = null;
        tvUniversityClearView.setOnClickListener(null);
        tvUniversityClearView = null;
        tvFeaturesClearView.setOnClickListener(null);
        tvFeaturesClearView = null;
        tvSpecialityClearView.setOnClickListener(null);
        tvSpecialityClearView = null;
        tvLookView.setOnClickListener(null);
        tvLookView = null;
        btnClearView.setOnClickListener(null);
        btnClearView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
