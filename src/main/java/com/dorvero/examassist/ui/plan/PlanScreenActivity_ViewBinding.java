/*
 * Binds PlanScreenActivity's filter-screen views to its fields and routes clicks on eight controls
 * to one handler. The constructor first assigns twenty-six fields, each looked up by id under a
 * root view: layouts, recycler lists, tag flow layouts and edit texts. It then attaches a
 * debouncing listener to the back button, the four clear buttons, the university add button, the
 * clear button and the confirm button. None of those eight clickable views is stored on the
 * activity; this object keeps them only so unbind can detach them. unbind clears both the fields
 * and the listeners and may run only once.
 */
package com.dorvero.examassist.ui.plan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PlanScreenActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this field also serves as the flag that blocks a second unbind.
   */
  private PlanScreenActivity target;

  /**
   * Each of these eight views holds only the listener set in the constructor. With no matching
   * activity field, this is the one reference unbind can use to remove that listener.
   */
  private View backView;

  private View tvSpecialityClearView;

  private View tvFeaturesClearView;

  private View tvUniversityClearView;

  private View btnUniversityAddView;

  private View tvArtClearView;

  private View btnClearView;

  private View btnConfirmView;

  public PlanScreenActivity_ViewBinding(PlanScreenActivity target) {
    // Uses the decor view as the lookup root, so the layout must be in the window before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlanScreenActivity_ViewBinding(final PlanScreenActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws
    // IllegalStateException naming the quoted field. The constructor then stops with the earlier
    // fields already assigned.
    target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
    target.llMore2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'llMore2'", LinearLayout.class);
    target.rvListYear = Utils.findRequiredViewAsType(source, R.id.rv_list_year, "field 'rvListYear'", RecyclerView.class);
    target.rvListTeacher = Utils.findRequiredViewAsType(source, R.id.rv_list_teacher, "field 'rvListTeacher'", RecyclerView.class);
    target.etSearchSpeciality = Utils.findRequiredViewAsType(source, R.id.et_search_speciality, "field 'etSearchSpeciality'", EditText.class);
    target.rvListCengci = Utils.findRequiredViewAsType(source, R.id.rv_list_cengci, "field 'rvListCengci'", RecyclerView.class);
    target.rvListSpeciality1 = Utils.findRequiredViewAsType(source, R.id.rv_list_speciality1, "field 'rvListSpeciality1'", RecyclerView.class);
    target.rvListSpeciality2 = Utils.findRequiredViewAsType(source, R.id.rv_list_speciality2, "field 'rvListSpeciality2'", RecyclerView.class);
    target.rvListSpeciality3 = Utils.findRequiredViewAsType(source, R.id.rv_list_speciality3, "field 'rvListSpeciality3'", RecyclerView.class);
    target.tflListSpecialitySelected = Utils.findRequiredViewAsType(source, R.id.tfl_list_speciality_selected, "field 'tflListSpecialitySelected'", TagFlowLayout.class);
    target.llSpeciality = Utils.findRequiredViewAsType(source, R.id.ll_speciality, "field 'llSpeciality'", LinearLayout.class);
    target.rvListFeatures1 = Utils.findRequiredViewAsType(source, R.id.rv_list_features1, "field 'rvListFeatures1'", RecyclerView.class);
    target.rvListFeatures2 = Utils.findRequiredViewAsType(source, R.id.rv_list_features2, "field 'rvListFeatures2'", RecyclerView.class);
    target.tflListFeaturesSelected = Utils.findRequiredViewAsType(source, R.id.tfl_list_features_selected, "field 'tflListFeaturesSelected'", TagFlowLayout.class);
    target.llFeatures = Utils.findRequiredViewAsType(source, R.id.ll_features, "field 'llFeatures'", LinearLayout.class);
    target.tflListUniversitySelected = Utils.findRequiredViewAsType(source, R.id.tfl_list_university_selected, "field 'tflListUniversitySelected'", TagFlowLayout.class);
    target.llUniversity = Utils.findRequiredViewAsType(source, R.id.ll_university, "field 'llUniversity'", LinearLayout.class);
    target.rvListArt = Utils.findRequiredViewAsType(source, R.id.rv_list_art, "field 'rvListArt'", RecyclerView.class);
    target.tflListArtSelected = Utils.findRequiredViewAsType(source, R.id.tfl_list_art_selected, "field 'tflListArtSelected'", TagFlowLayout.class);
    target.llArt = Utils.findRequiredViewAsType(source, R.id.ll_art, "field 'llArt'", LinearLayout.class);
    // The two money fields are bound as plain EditText; this binding does no parsing and no
    // min/max check.
    target.etMoneyMin = Utils.findRequiredViewAsType(source, R.id.et_money_min, "field 'etMoneyMin'", EditText.class);
    target.etMoneyMax = Utils.findRequiredViewAsType(source, R.id.et_money_max, "field 'etMoneyMax'", EditText.class);
    target.etSearchUniversityCode = Utils.findRequiredViewAsType(source, R.id.et_search_university_code, "field 'etSearchUniversityCode'", EditText.class);
    target.etSearchUniversityRemarks = Utils.findRequiredViewAsType(source, R.id.et_search_university_remarks, "field 'etSearchUniversityRemarks'", EditText.class);
    target.etSearchSpecialityCode = Utils.findRequiredViewAsType(source, R.id.et_search_speciality_code, "field 'etSearchSpecialityCode'", EditText.class);
    target.etSearchSpecialityRemarks = Utils.findRequiredViewAsType(source, R.id.et_search_speciality_remarks, "field 'etSearchSpecialityRemarks'", EditText.class);
    // Back and every button below share target.onViewClicked(View), which receives the clicked
    // view to tell them apart. Adding a clickable control means a new lookup here, a field for
    // unbind, and handling of its view in that method.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run. So a fast double tap, for example on confirm, reaches the handler once.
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
    view = Utils.findRequiredView(source, R.id.tv_features_clear, "method 'onViewClicked'");
    tvFeaturesClearView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_university_add, "method 'onViewClicked'");
    btnUniversityAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_art_clear, "method 'onViewClicked'");
    tvArtClearView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw at the check above. Without
    // that check, a second call would fail with a NullPointerException at the first listener
    // removal.
    this.target = null;

    // Clearing the activity's fields lets the views be collected while the activity object lives
    // on. The activity must not read these fields after unbind.
    target.llMore1 = null;
    target.llMore2 = null;
    target.rvListYear = null;
    target.rvListTeacher = null;
    target.etSearchSpeciality = null;
    target.rvListCengci = null;
    target.rvListSpeciality1 = null;
    target.rvListSpeciality2 = null;
    target.rvListSpeciality3 = null;
    target.tflListSpecialitySelected = null;
    target.llSpeciality = null;
    target.rvListFeatures1 = null;
    target.rvListFeatures2 = null;
    target.tflListFeaturesSelected = null;
    target.llFeatures = null;
    target.tflListUniversitySelected = null;
    target.llUniversity = null;
    target.rvListArt = null;
    target.tflListArtSelected = null;
    target.llArt = null;
    target.etMoneyMin = null;
    target.etMoneyMax = null;
    target.etSearchUniversityCode = null;
    target.etSearchUniversityRemarks = null;
    target.etSearchSpecialityCode = null;
    target.etSearchSpecialityRemarks = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from its views.
    backView.setOnClickListener(null);
    backView = null;
    tvSpecialityClearView.setOnClickListener(null);
    tvSpecialityClearView = null;
    tvFeaturesClearView.setOnClickListener(null);
    tvFeaturesClearView = null;
    tvUniversityClearView.setOnClickListener(null);
    tvUniversityClearView = null;
    btnUniversityAddView.setOnClickListener(null);
    btnUniversityAddView = null;
    tvArtClearView.setOnClickListener(null);
    tvArtClearView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
