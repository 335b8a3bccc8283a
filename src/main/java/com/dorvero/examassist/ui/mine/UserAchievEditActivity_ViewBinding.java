/*
 * Looks up the views of the UserAchievEditActivity layout, stores them into the activity's fields,
 * and wires seventeen clickable views to its single onViewClicked(View) handler; unbind reverses
 * all of it. The constructor runs each lookup in layout order and stops at the first id that is
 * missing or of the wrong type. The clickable views are also kept here because unbind needs them
 * to detach listeners, and the confirm and back buttons have no field on the activity.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.dorvero.examassist.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds the profile form of UserAchievEditActivity; the pickers, choice chips, submit and back
 * all go to onViewClicked.
 */
public class UserAchievEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set once in the constructor and cleared by unbind, which
     * uses null to detect a second call.
     */
    private UserAchievEditActivity target;

    /**
     * Each of these holds a clicked view only so unbind can remove its listener; the text views
     * among them are also stored on the activity, but unbind nulls the activity's fields first, so
     * it detaches listeners through these copies.
     */
    private View tvYearView;
    private View tvBoyView;
    private View tvGirlView;
    private View tvNationView;
    private View tvSchoolView;
    private View tvWeaknessYesView;
    private View tvWeaknessNoView;
    private View tvBlindnessYesView;
    private View tvBlindnessNoView;
    private View tvPhysicsView;
    private View tvHistoryView;
    private View tvChemistryView;
    private View tvBiologyView;
    private View tvPoliticsView;
    private View tvGeographyView;
    /**
     * The confirm and back buttons have no field on the activity, so these two are the only
     * references to them.
     */
    private View btnConfirmView;
    private View ibtnBackView;

    /**
     * Binds against the window's decor view, so the lookups search the whole activity content; it
     * must run after the layout is set, or the required lookups throw.
     */
    public UserAchievEditActivity_ViewBinding(UserAchievEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the same bindings can run against an inflated view instead of the
     * window.
     */
    public UserAchievEditActivity_ViewBinding(final UserAchievEditActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the found view while the field, the kept
        // reference and the listener are set from it.
        View view;
        // Plain lookups for views that only need a field; the quoted description names the field
        // in the exception thrown when the id is missing or the view is not an EditText.
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etChinese = Utils.findRequiredViewAsType(source, R.id.et_chinese, "field 'etChinese'", EditText.class);
        target.etMathematics = Utils.findRequiredViewAsType(source, R.id.et_mathematics, "field 'etMathematics'", EditText.class);
        target.etEnglish = Utils.findRequiredViewAsType(source, R.id.et_english, "field 'etEnglish'", EditText.class);
        target.etExam = Utils.findRequiredViewAsType(source, R.id.et_exam, "field 'etExam'", EditText.class);
        // Clickable views are found once as plain View and then cast, so one lookup serves both
        // the field and the listener; the longer description names both uses in any failure.
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        tvYearView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been re-enabled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, which is how the single handler tells the
                // seventeen sources apart.
                target.onViewClicked(p0);
            }
        });
        // The gender pair tv_boy and tv_girl follows the same pattern: two separate views, each
        // with its own listener, and the handler receives whichever was tapped.
        view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tvBoy' and method 'onViewClicked'");
        target.tvBoy = Utils.castView(view, R.id.tv_boy, "field 'tvBoy'", TextView.class);
        tvBoyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tvGirl' and method 'onViewClicked'");
        target.tvGirl = Utils.castView(view, R.id.tv_girl, "field 'tvGirl'", TextView.class);
        tvGirlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nation, "field 'tvNation' and method 'onViewClicked'");
        target.tvNation = Utils.castView(view, R.id.tv_nation, "field 'tvNation'", TextView.class);
        tvNationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
        target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
        tvSchoolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each yes/no pair is two independent clickable views; nothing here makes them exclusive,
        // so any selection state has to be kept by the activity.
        view = Utils.findRequiredView(source, R.id.tv_weakness_yes, "field 'tvWeaknessYes' and method 'onViewClicked'");
        target.tvWeaknessYes = Utils.castView(view, R.id.tv_weakness_yes, "field 'tvWeaknessYes'", TextView.class);
        tvWeaknessYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weakness_no, "field 'tvWeaknessNo' and method 'onViewClicked'");
        target.tvWeaknessNo = Utils.castView(view, R.id.tv_weakness_no, "field 'tvWeaknessNo'", TextView.class);
        tvWeaknessNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blindness_yes, "field 'tvBlindnessYes' and method 'onViewClicked'");
        target.tvBlindnessYes = Utils.castView(view, R.id.tv_blindness_yes, "field 'tvBlindnessYes'", TextView.class);
        tvBlindnessYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blindness_no, "field 'tvBlindnessNo' and method 'onViewClicked'");
        target.tvBlindnessNo = Utils.castView(view, R.id.tv_blindness_no, "field 'tvBlindnessNo'", TextView.class);
        tvBlindnessNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The six subject views are bound the same way, one listener each; which combinations may
        // be picked is left to the handler.
        view = Utils.findRequiredView(source, R.id.tv_physics, "field 'tvPhysics' and method 'onViewClicked'");
        target.tvPhysics = Utils.castView(view, R.id.tv_physics, "field 'tvPhysics'", TextView.class);
        tvPhysicsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        tvHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chemistry, "field 'tvChemistry' and method 'onViewClicked'");
        target.tvChemistry = Utils.castView(view, R.id.tv_chemistry, "field 'tvChemistry'", TextView.class);
        tvChemistryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_biology, "field 'tvBiology' and method 'onViewClicked'");
        target.tvBiology = Utils.castView(view, R.id.tv_biology, "field 'tvBiology'", TextView.class);
        tvBiologyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_politics, "field 'tvPolitics' and method 'onViewClicked'");
        target.tvPolitics = Utils.castView(view, R.id.tv_politics, "field 'tvPolitics'", TextView.class);
        tvPoliticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_geography, "field 'tvGeography' and method 'onViewClicked'");
        target.tvGeography = Utils.castView(view, R.id.tv_geography, "field 'tvGeography'", TextView.class);
        tvGeographyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_remarks is display-only: it gets a field but no listener, so it has no kept reference
        // and no listener cleanup in unbind.
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
        // The confirm button is looked up only for its click; no cast is needed because
        // setOnClickListener is defined on View.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button is bound like the confirm button: a click listener and no field on the
        // activity.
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
        // Reads target into a local before clearing it, so the rest of unbind can still reach the
        // activity.
        UserAchievEditActivity t = this.target;
        // A null target means unbind already ran; a second call throws instead of clearing again.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so even if a later step throws, a repeated call is
        // reported as already cleared.
        this.target = null;

        // Nulling the activity's fields lets the view tree be released; any activity code that
        // touches these fields after unbind gets a NullPointerException.
        t.etNumber = null;
        t.etName = null;
        t.etNickname = null;
        t.etChinese = null;
        t.etMathematics = null;
        t.etEnglish = null;
        t.etExam = null;
        t.tvYear = null;
        t.tvBoy = null;
        t.tvGirl = null;
        t.tvNation = null;
        t.tvSchool = null;
        t.tvWeaknessYes = null;
        t.tvWeaknessNo = null;
        t.tvBlindnessYes = null;
        t.tvBlindnessNo = null;
        t.tvPhysics = null;
        t.tvHistory = null;
        t.tvChemistry = null;
        t.tvBiology = null;
        t.tvPolitics = null;
        t.tvGeography = null;
        t.tvRemarks = null;

        // Listeners are removed because each anonymous listener holds the activity; leaving them
        // in place would keep it reachable through the views.
        tvYearView.setOnClickListener(null);
        tvYearView = null;
        tvBoyView.setOnClickListener(null);
        tvBoyView = null;
        tvGirlView.setOnClickListener(null);
        tvGirlView = null;
        tvNationView.setOnClickListener(null);
        tvNationView = null;
        tvSchoolView.setOnClickListener(null);
        tvSchoolView = null;
        tvWeaknessYesView.setOnClickListener(null);
        tvWeaknessYesView = null;
        tvWeaknessNoView.setOnClickListener(null);
        tvWeaknessNoView = null;
        tvBlindnessYesView.setOnClickListener(null);
        tvBlindnessYesView = null;
        tvBlindnessNoView.setOnClickListener(null);
        tvBlindnessNoView = null;
        tvPhysicsView.setOnClickListener(null);
        tvPhysicsView = null;
        tvHistoryView.setOnClickListener(null);
        tvHistoryView = null;
        tvChemistryView.setOnClickListener(null);
        tvChemistryView = null;
        tvBiologyView.setOnClickListener(null);
        tvBiologyView = null;
        tvPoliticsView.setOnClickListener(null);
        tvPoliticsView = null;
        tvGeographyView.setOnClickListener(null);
        tvGeographyView = null;
        // Confirm and back are detached like the others, through the kept references only.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
