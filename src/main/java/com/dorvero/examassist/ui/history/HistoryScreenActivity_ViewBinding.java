/*
 * Binds a HistoryScreenActivity to its layout. It binds the section containers and the lists for
 * year, teacher, cengci, three speciality levels and two feature levels. It also binds tag layouts
 * for the selected specialities, features and universities, a speciality search box, and eight
 * min/max inputs for values and rankings. Seven views (back, three clear actions, add university,
 * clear, confirm) forward their clicks to the activity's one onViewClicked. The constructor fills
 * the activity's fields and keeps each clickable view here. unbind must run once, after which the
 * activity's view fields are null and the clickable views have no listener.
 */
package com.dorvero.examassist.ui.history;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity only between construction and unbind. It also holds the seven clickable
 * views, none of which is stored in an activity field, so unbind can remove their listeners.
 */
public class HistoryScreenActivity_ViewBinding implements Unbinder {
  private HistoryScreenActivity target;

  private View ibtnBackView;

  private View tvSpecialityClearView;

  private View tvFeaturesClearView;

  private View tvUniversityClearView;

  private View btnUniversityAddView;

  private View btnClearView;

  private View btnConfirmView;

  public HistoryScreenActivity_ViewBinding(HistoryScreenActivity target) {
    // Resolves views under the window's decor view, so the layout must be in place before this
    // runs or the first missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryScreenActivity_ViewBinding(final HistoryScreenActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or its view is not of the given class,
    // naming the field in the message. A layout missing any one of these ids stops binding at that
    // point, with the earlier fields already set.
    target.llYear = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'llYear'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.llSpecialityAll = Utils.findRequiredViewAsType(source, R.id.ll_speciality_all, "field 'llSpecialityAll'", LinearLayout.class);
    target.llAverage = Utils.findRequiredViewAsType(source, R.id.ll_average, "field 'llAverage'", LinearLayout.class);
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
    // The eight inputs form four min/max pairs: values and rankings, then the same two for the
    // average section. Only the views are bound here; nothing relates a min to its max.
    target.etMin = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'etMin'", EditText.class);
    target.etMax = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'etMax'", EditText.class);
    target.etMinRanking = Utils.findRequiredViewAsType(source, R.id.et_min_ranking, "field 'etMinRanking'", EditText.class);
    target.etMaxRanking = Utils.findRequiredViewAsType(source, R.id.et_max_ranking, "field 'etMaxRanking'", EditText.class);
    target.etAverageMin = Utils.findRequiredViewAsType(source, R.id.et_average_min, "field 'etAverageMin'", EditText.class);
    target.etAverageMax = Utils.findRequiredViewAsType(source, R.id.et_average_max, "field 'etAverageMax'", EditText.class);
    target.etAverageMinRanking = Utils.findRequiredViewAsType(source, R.id.et_average_min_ranking, "field 'etAverageMinRanking'", EditText.class);
    target.etAverageMaxRanking = Utils.findRequiredViewAsType(source, R.id.et_average_max_ranking, "field 'etAverageMaxRanking'", EditText.class);
    // Clickable views are looked up with findRequiredView and kept as plain View, since no
    // activity field needs their concrete type.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    // Every listener here calls the same onViewClicked with the clicked view, so the activity
    // tells the seven sources apart by that view's id. The debouncing base class drops rapid
    // repeat taps before they reach it.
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
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm is wired last; if any earlier lookup threw, no click handler after it is attached.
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
    // Reads the activity into a local so the field can be cleared before the views are released.
    HistoryScreenActivity target = this.target;
    // Calling unbind a second time fails here, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views after unbinding.
    target.llYear = null;
    target.llTeacher = null;
    target.llSpecialityAll = null;
    target.llAverage = null;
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
    target.etMin = null;
    target.etMax = null;
    target.etMinRanking = null;
    target.etMaxRanking = null;
    target.etAverageMin = null;
    target.etAverageMax = null;
    target.etAverageMinRanking = null;
    target.etAverageMaxRanking = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity through the constructor's final parameter, so the view no longer holds
    // the activity.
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
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
