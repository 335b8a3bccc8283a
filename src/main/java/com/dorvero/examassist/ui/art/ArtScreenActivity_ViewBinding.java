/*
 * Connects an art screen activity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields, then attaches click listeners to eight
 * controls, and all eight forward to the activity's single onViewClicked handler. The binding
 * keeps its own references to those clickable views so that unbind can detach their listeners
 * later. Construction must happen after the activity's content view is set, because a lookup fails
 * on a missing id. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.dorvero.examassist.ui.art;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ArtScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released and makes a second
   * unbind throw.
   */
  private ArtScreenActivity target;

  /**
   * This field and the seven like it below hold a clickable view only so that unbind can remove
   * its listener; the activity gets no field for these controls.
   */
  private View ibtnBackView;

  private View tvSpecialityClearView;

  private View tvFeaturesClearView;

  private View tvUniversityClearView;

  private View btnUniversityAddView;

  private View tvArtClearView;

  private View btnClearView;

  private View btnConfirmView;

  @UiThread
  public ArtScreenActivity_ViewBinding(ArtScreenActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // hierarchy can be found; the window must already hold the content layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtScreenActivity_ViewBinding(final ArtScreenActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: if an id is missing from the layout or the view has a different type,
    // Butter Knife throws at once, and the quoted text names the field in that error message.
    target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
    target.llMore2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'llMore2'", LinearLayout.class);
    target.llMore3 = Utils.findRequiredViewAsType(source, R.id.ll_more3, "field 'llMore3'", LinearLayout.class);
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
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    // The local view variable is reused for each clickable control, so its reference is copied
    // into a binding field before the next lookup overwrites it; the back button gets a listener
    // but no activity field.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    // The debouncing listener ignores further clicks that arrive before the main thread has
    // finished the current one, so a quick double tap calls onViewClicked once; every control here
    // shares onViewClicked, which must tell them apart by view id.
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
  @CallSuper
  public void unbind() {
    ArtScreenActivity target = this.target;
    // The check runs before anything is cleared, so a repeated call fails without touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity outlives
    // them; after this, any access to these fields from the activity gets null.
    target.llMore1 = null;
    target.llMore2 = null;
    target.llMore3 = null;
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
    target.etMin = null;
    target.etMax = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would otherwise keep it reachable from the views.
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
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
