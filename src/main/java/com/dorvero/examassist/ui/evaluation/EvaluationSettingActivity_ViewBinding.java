/*
 * Connects EvaluationSettingActivity's annotated fields and its click handler to the views of its
 * layout, and releases them again. The constructor looks up every field by id, failing with an
 * exception that names the field if a view is missing or has the wrong type. It also routes the
 * four clickable views to onViewClicked. unbind reverses this: it clears the fields, detaches the
 * listeners and forgets the target, so it can run only once.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class EvaluationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private EvaluationSettingActivity target;

  /**
   * The click views are kept here so unbind can detach their listeners. ibtn_back and btn_plan
   * have no field on the target, so these are the only references to them.
   */
  private View tvUniversityView;

  private View tvSpecialityView;

  private View ibtnBackView;

  private View btnPlanView;

  public EvaluationSettingActivity_ViewBinding(EvaluationSettingActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationSettingActivity_ViewBinding(final EvaluationSettingActivity target,
      View source) {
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
    // The university and speciality views are both a field and a click source, so each is found
    // once and then cast, with the field name in the error text.
    view = Utils.findRequiredView(source, R.id.tv_university, "field 'tvUniversity' and method 'onViewClicked'");
    target.tvUniversity = Utils.castView(view, R.id.tv_university, "field 'tvUniversity'", TextView.class);
    tvUniversityView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap cannot, for example, start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSpeciality = Utils.findRequiredViewAsType(source, R.id.ll_speciality, "field 'llSpeciality'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_speciality, "field 'tvSpeciality' and method 'onViewClicked'");
    target.tvSpeciality = Utils.castView(view, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    tvSpecialityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChinese = Utils.findRequiredViewAsType(source, R.id.et_chinese, "field 'etChinese'", EditText.class);
    target.etMathematics = Utils.findRequiredViewAsType(source, R.id.et_mathematics, "field 'etMathematics'", EditText.class);
    target.etEnglish = Utils.findRequiredViewAsType(source, R.id.et_english, "field 'etEnglish'", EditText.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.etFirst = Utils.findRequiredViewAsType(source, R.id.et_first, "field 'etFirst'", EditText.class);
    target.tvSecondName1 = Utils.findRequiredViewAsType(source, R.id.tv_second_name1, "field 'tvSecondName1'", TextView.class);
    target.etSecond1 = Utils.findRequiredViewAsType(source, R.id.et_second1, "field 'etSecond1'", EditText.class);
    target.tvSecondName2 = Utils.findRequiredViewAsType(source, R.id.tv_second_name2, "field 'tvSecondName2'", TextView.class);
    target.etSecond2 = Utils.findRequiredViewAsType(source, R.id.et_second2, "field 'etSecond2'", EditText.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    // The back and plan buttons are only click sources and are never stored on the target.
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
    EvaluationSettingActivity target = this.target;
    // A second unbind fails here instead of clearing listeners on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.tvTitle = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvInfor = null;
    target.tvFirst = null;
    target.tvSecond = null;
    target.tvSchool = null;
    target.rvBatch = null;
    target.tvUniversity = null;
    target.llSpeciality = null;
    target.tvSpeciality = null;
    target.etChinese = null;
    target.etMathematics = null;
    target.etEnglish = null;
    target.tvFirstName = null;
    target.etFirst = null;
    target.tvSecondName1 = null;
    target.etSecond1 = null;
    target.tvSecondName2 = null;
    target.etSecond2 = null;
    target.tvMain = null;

    // Each listener holds the target activity, so removing the listeners releases it from the
    // views.
    tvUniversityView.setOnClickListener(null);
    tvUniversityView = null;
    tvSpecialityView.setOnClickListener(null);
    tvSpecialityView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    btnPlanView.setOnClickListener(null);
    btnPlanView = null;
  }
}
