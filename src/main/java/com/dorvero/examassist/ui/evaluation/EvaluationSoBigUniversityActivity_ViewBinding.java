/*
 * Connects EvaluationSoBigUniversityActivity to its layout: the rank field and list go into
 * etGrade and rvList, and back and confirm send clicks to onViewClicked; unbind clears these once.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds the rank field and province list, and routes back and confirm clicks to onViewClicked.
 */
public class EvaluationSoBigUniversityActivity_ViewBinding implements Unbinder {
  private EvaluationSoBigUniversityActivity target;

  private View ibtnBackView;

  private View btnConfirmView;

  public EvaluationSoBigUniversityActivity_ViewBinding(EvaluationSoBigUniversityActivity target) {
    // The activity's decor view is the search root, so any view in its content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationSoBigUniversityActivity_ViewBinding(final EvaluationSoBigUniversityActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here with the field name, so the activity never sees
    // a null etGrade.
    target.etGrade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'etGrade'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    // The debounce keeps a double tap on confirm from starting the request chain twice.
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
    EvaluationSoBigUniversityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws instead of running again.
    this.target = null;

    target.etGrade = null;
    target.rvList = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
