/*
 * Connects MineFragment to the views under its root. The constructor assigns eight fields: the
 * header texts, tvEdit, tvCancel, llAgreement and ivUpdate. It gives fifteen clickable views a
 * listener that forwards to onViewClicked, and tvEdit and tvCancel are both a field and a click
 * source. Each clickable view is also kept here so that unbind can detach its listener. unbind
 * nulls the fragment's fields and removes all fifteen listeners, and it can run only once per
 * binding because it clears target.
 */
package com.dorvero.examassist.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds MineFragment's header and entries under the fragment's root view; every entry's click
 * goes to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
     */
    private MineFragment target;

    /**
     * Held only for unbind; views the fragment uses only as fields, such as tvName, need no
     * reference here because they have no listener.
     */
    private View tvEditView;
    private View tvCancelView;
    private View ivProgrammeView;
    private View tvDataView;
    private View tvSpecialityView;
    private View tvUniversityView;
    private View tvOrderView;
    private View tvUpdateView;
    private View tvLogoutView;
    private View tvPasswordView;
    private View tvHelpView;
    private View tvQuestionView;
    private View tvVipView;
    private View tvAgreement1View;
    private View tvAgreement2View;

    /**
     * There is only this constructor, so the caller must pass the fragment's inflated root view;
     * lookups are limited to that view's subtree.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The header views are plain fields with no click handler, so each is found and cast in
        // one step; a missing id or a view of the wrong type raises an error naming the field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The description names both the field and the method, since this view is stored in tvEdit
        // and also forwards its clicks.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        // The debouncing listener drops a click that arrives before the previous one has finished,
        // across all these listeners, so two quick taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvVipTime sits between two clickable views but is only a field, so it gets no listener.
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llAgreement and ivUpdate are plain fields; the agreement texts inside are bound
        // separately below as click sources.
        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
        // From here on the views are click sources only: nothing is stored in the fragment, and
        // onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_programme, "method 'onViewClicked'");
        ivProgrammeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_data, "method 'onViewClicked'");
        tvDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_speciality, "method 'onViewClicked'");
        tvSpecialityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_university, "method 'onViewClicked'");
        tvUniversityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        tvOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_update is clickable, while the ivUpdate image bound above is only a field and
        // forwards no clicks.
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
        tvUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password, "method 'onViewClicked'");
        tvPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
        tvHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
        tvQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
        tvVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two agreement entries share onViewClicked with the rest and are distinguished only
        // by their ids.
        view = Utils.findRequiredView(source, R.id.tv_agreement1, "method 'onViewClicked'");
        tvAgreement1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement2, "method 'onViewClicked'");
        tvAgreement2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is read into a local before being cleared, so the fragment's fields can still be
        // nulled through it.
        MineFragment t = this.target;
        if (t == null) {
            // A second unbind fails here rather than running into the view references already set
            // to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the eight fields assigned in the constructor are cleared; views bound just for
        // clicks were never stored in the fragment.
        t.tvName = null;
        t.tvInfor = null;
        t.tvVersion = null;
        t.tvEdit = null;
        t.tvVipTime = null;
        t.tvCancel = null;
        t.llAgreement = null;
        t.ivUpdate = null;

        // Removing each listener drops the view's reference to the fragment, and nulling the field
        // drops this binding's reference to the view.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivProgrammeView.setOnClickListener(null);
        ivProgrammeView = null;
        tvDataView.setOnClickListener(null);
        tvDataView = null;
        tvSpecialityView.setOnClickListener(null);
        tvSpecialityView = null;
        tvUniversityView.setOnClickListener(null);
        tvUniversityView = null;
        tvOrderView.setOnClickListener(null);
        tvOrderView = null;
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        tvPasswordView.setOnClickListener(null);
        tvPasswordView = null;
        tvHelpView.setOnClickListener(null);
        tvHelpView = null;
        tvQuestionView.setOnClickListener(null);
        tvQuestionView = null;
        tvVipView.setOnClickListener(null);
        tvVipView = null;
        tvAgreement1View.setOnClickListener(null);
        tvAgreement1View = null;
        tvAgreement2View.setOnClickListener(null);
        tvAgreement2View = null;
    }
}
