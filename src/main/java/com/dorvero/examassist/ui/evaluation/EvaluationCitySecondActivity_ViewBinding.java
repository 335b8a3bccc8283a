/*
 * Wires EvaluationCitySecondActivity to its layout. The constructor looks up each required view in
 * the source tree and stores it in the activity's fields. It also attaches debouncing click
 * listeners to four controls, all of which forward to the activity's single onViewClicked handler.
 * The views that carry listeners are kept here as well, so that unbind can detach those listeners,
 * null the activity's fields and mark the binding as spent. unbind is meant to run once, after
 * binding and before the views are discarded.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EvaluationCitySecondActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private EvaluationCitySecondActivity target;

    /**
     * Views kept only so unbind can remove the click listeners set on them. ibtn_back, btn_clear
     * and btn_confirm have no field in the activity, so these are the only references to them
     * here.
     */
    private View viewIbtnBack;
    private View viewBtnConfirm;
    private View viewBtnClear;
    private View viewBtnForecast;

    /**
     * Binds against the activity's window decor view, so the content view must already be set for
     * the lookups to find anything. Every id in the layout is reachable from that root.
     */
    public EvaluationCitySecondActivity_ViewBinding(EvaluationCitySecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field, if
     * the id is missing from source or the view is of another class. A layout change that drops or
     * retypes one of these ids therefore fails here at bind time, not later with a null field.
     */
    public EvaluationCitySecondActivity_ViewBinding(final EvaluationCitySecondActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
        target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
        target.rvNature = Utils.findRequiredViewAsType(source, R.id.rv_nature, "field 'rvNature'", RecyclerView.class);
        target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
        target.rvUniversity = Utils.findRequiredViewAsType(source, R.id.rv_university, "field 'rvUniversity'", RecyclerView.class);
        target.rvSpeciality = Utils.findRequiredViewAsType(source, R.id.rv_speciality, "field 'rvSpeciality'", RecyclerView.class);
        target.sCharge = Utils.findRequiredViewAsType(source, R.id.s_charge, "field 'sCharge'", Switch.class);
        // btn_forecast needs both a field and a listener, so it is found once as a plain View and
        // cast separately. The same instance is then kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_forecast, "field 'btnForecast' and method 'onViewClicked'");
        target.btnForecast = Utils.castView(view, R.id.btn_forecast, "field 'btnForecast'", Button.class);
        viewBtnForecast = view;
        // DebouncingOnClickListener passes a click on to doClick only while no other debounced
        // click is in progress, so a quick double tap reaches onViewClicked once. p0 is the
        // clicked view, whose id tells the handler which control fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout_userinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'layout_userinfo'", ConstraintLayout.class);
        target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", ConstraintLayout.class);
        // The back, clear and confirm controls have no field in the activity and are looked up
        // only to attach the shared handler. findRequiredView still fails if any of them is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        viewIbtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        viewBtnClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing target first means a second unbind finds null and throws, instead
        // of touching views that were already released.
        EvaluationCitySecondActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views. The activity
        // must not use these fields after unbind.
        target.tvName = null;
        target.tvNumber = null;
        target.tvInfor = null;
        target.tvFirst = null;
        target.tvSecond = null;
        target.tvSchool = null;
        target.etCity = null;
        target.llScreen = null;
        target.rvNature = null;
        target.rvTeacher = null;
        target.rvArea = null;
        target.rvUniversity = null;
        target.rvSpeciality = null;
        target.sCharge = null;
        target.btnForecast = null;
        target.layout_userinfo = null;
        target.layout_main = null;

        // Listeners are cleared from the kept views so the views no longer hold the anonymous
        // listeners, each of which captures target.
        viewBtnForecast.setOnClickListener(null);
        viewBtnForecast = null;
        viewIbtnBack.setOnClickListener(null);
        viewIbtnBack = null;
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
