/*
 * Connects UserInforActivity to its layout: eleven text views are looked up and stored into the
 * activity's fields, and the back and score buttons are wired to its onViewClicked(View). unbind
 * may be called only once. It nulls those fields and detaches both listeners, using the two button
 * references kept here because the activity has no fields for the buttons.
 */
package com.dorvero.examassist.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds UserInforActivity's profile and score texts, and its back and score buttons.
 */
public class UserInforActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which is how a second unbind is detected.
     */
    private UserInforActivity target;

    /**
     * Only these two views get listeners, so only they are kept for unbind.
     */
    private View ibtnBackView;
    private View btnScoreView;

    public UserInforActivity_ViewBinding(UserInforActivity target) {
        // Searches the whole window content; the layout must already be set, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public UserInforActivity_ViewBinding(final UserInforActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the id is absent or the view is not a
        // TextView, so a layout change fails at binding time instead of later.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
        target.tvMathematics = Utils.findRequiredViewAsType(source, R.id.tv_mathematics, "field 'tvMathematics'", TextView.class);
        target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
        target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // is re-enabled, so a double tap on back or score acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Found as plain View because the activity needs only the click, not a field.
        view = Utils.findRequiredView(source, R.id.btn_score, "method 'onViewClicked'");
        btnScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInforActivity t = this.target;
        // A second unbind throws instead of being ignored.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.tvName = null;
        t.tvPhone = null;
        t.tvYear = null;
        t.tvGender = null;
        t.tvNation = null;
        t.tvSchool = null;
        t.tvSubject = null;
        t.tvChinese = null;
        t.tvMathematics = null;
        t.tvEnglish = null;
        t.tvExam = null;

        // Removing the listeners drops the references that run from the buttons to the activity.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        btnScoreView.setOnClickListener(null);
        btnScoreView = null;
    }
}
