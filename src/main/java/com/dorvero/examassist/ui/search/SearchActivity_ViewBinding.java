/*
 * Connects SearchActivity to its layout: the constructor finds each required view by id, stores
 * the ones the activity declares as fields, and attaches click listeners that forward to
 * onViewClicked for the close, back, clear, university and speciality views. unbind reverses this
 * by clearing the activity's fields and those listeners, and may run only once.
 */
package com.dorvero.examassist.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ibtnCloseView;

  private View ibtnBackView;

  private View ibtnClearView;

  private View tvUniversityView;

  private View tvSpecialityView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description if its id is missing from source, so a
    // layout lacking a view fails during binding.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // ibtnClose is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ibtn_close, "field 'ibtnClose' and method 'onViewClicked'");
    target.ibtnClose = Utils.castView(view, R.id.ibtn_close, "field 'ibtnClose'", ImageButton.class);
    ibtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tflHistory = Utils.findRequiredViewAsType(source, R.id.tfl_history, "field 'tflHistory'", TagFlowLayout.class);
    target.clHistory = Utils.findRequiredViewAsType(source, R.id.cl_history, "field 'clHistory'", ConstraintLayout.class);
    target.rvUniversity = Utils.findRequiredViewAsType(source, R.id.rv_university, "field 'rvUniversity'", RecyclerView.class);
    target.rvSpeciality = Utils.findRequiredViewAsType(source, R.id.rv_speciality, "field 'rvSpeciality'", RecyclerView.class);
    // ibtn_back, ibtn_clear and the two headers have no fields; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_clear, "method 'onViewClicked'");
    ibtnClearView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_speciality, "method 'onViewClicked'");
    tvSpecialityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ibtnClose = null;
    target.tflHistory = null;
    target.clHistory = null;
    target.rvUniversity = null;
    target.rvSpeciality = null;

    // Removing the listeners drops their references to the activity.
    ibtnCloseView.setOnClickListener(null);
    ibtnCloseView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    ibtnClearView.setOnClickListener(null);
    ibtnClearView = null;
    tvUniversityView.setOnClickListener(null);
    tvUniversityView = null;
    tvSpecialityView.setOnClickListener(null);
    tvSpecialityView = null;
  }
}
