/*
 * Connects EvaluationCurriculaActivity to its layout. The constructor finds each required view and
 * assigns it to the activity's fields. It also gives click listeners to the two subject chips, the
 * three tier chips, the plan button and the back button, all forwarding to onViewClicked. Views
 * with listeners are held here so unbind can detach them after nulling the activity's fields. A
 * binding can be unbound once.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EvaluationCurriculaActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as spent.
     */
    private EvaluationCurriculaActivity target;

    /**
     * Seven views kept so unbind can remove their listeners. Six of them are also stored in
     * activity fields; ibtn_back is referenced only here.
     */
    private View viewIbtnBack;
    private View viewTv211;
    private View viewTv985;
    private View viewTvBenke;
    private View viewTvLishi;
    private View viewTvWuli;
    private View viewBtnPlan;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set.
     */
    public EvaluationCurriculaActivity_ViewBinding(EvaluationCurriculaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationCurriculaActivity_ViewBinding(final EvaluationCurriculaActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", TextView.class);
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
        // Clickable fields are found once as plain Views and then cast. That way the field, the
        // listener and the stored view all refer to the same instance.
        view = Utils.findRequiredView(source, R.id.tv_lishi, "field 'tvLishi' and method 'onViewClicked'");
        target.tvLishi = Utils.castView(view, R.id.tv_lishi, "field 'tvLishi'", TextView.class);
        viewTvLishi = view;
        // The debouncing listener lets one click through at a time, so a double tap on btn_plan
        // starts a single doGet. The clicked view is passed on so onViewClicked can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wuli, "field 'tvWuli' and method 'onViewClicked'");
        target.tvWuli = Utils.castView(view, R.id.tv_wuli, "field 'tvWuli'", TextView.class);
        viewTvWuli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_985, "field 'tv985' and method 'onViewClicked'");
        target.tv985 = Utils.castView(view, R.id.tv_985, "field 'tv985'", TextView.class);
        viewTv985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_211, "field 'tv211' and method 'onViewClicked'");
        target.tv211 = Utils.castView(view, R.id.tv_211, "field 'tv211'", TextView.class);
        viewTv211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_benke, "field 'tvBenke' and method 'onViewClicked'");
        target.tvBenke = Utils.castView(view, R.id.tv_benke, "field 'tvBenke'", TextView.class);
        viewTvBenke = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_plan, "field 'btnPlan' and method 'onViewClicked'");
        target.btnPlan = Utils.castView(view, R.id.btn_plan, "field 'btnPlan'", Button.class);
        viewBtnPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
        target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
        // ibtn_back has no field and is bound only for its click, which the activity handles by
        // calling onBackPressed.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        viewIbtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes a repeated unbind throw rather than run
        // twice.
        EvaluationCurriculaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null and must not be touched.
        target.tvTitle = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvInfor = null;
        target.tvFirst = null;
        target.tvSecond = null;
        target.tvSchool = null;
        target.tvMain = null;
        target.tvLishi = null;
        target.tvWuli = null;
        target.tv985 = null;
        target.tv211 = null;
        target.tvBenke = null;
        target.btnPlan = null;
        target.ivImage = null;
        target.layoutMain = null;
        target.layoutImage = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures target. The views then no longer keep the activity reachable.
        viewTvLishi.setOnClickListener(null);
        viewTvLishi = null;
        viewTvWuli.setOnClickListener(null);
        viewTvWuli = null;
        viewTv985.setOnClickListener(null);
        viewTv985 = null;
        viewTv211.setOnClickListener(null);
        viewTv211 = null;
        viewTvBenke.setOnClickListener(null);
        viewTvBenke = null;
        viewBtnPlan.setOnClickListener(null);
        viewBtnPlan = null;
        viewIbtnBack.setOnClickListener(null);
        viewIbtnBack = null;
    }
}
