/*
 * Connects the assessment list activity to its layout: it finds each required view in the source
 * hierarchy, assigns it to the matching activity field, and sends clicks on the three filter
 * labels and on the back button to the activity's onViewClicked. References to the four clickable
 * views are kept so that unbind can remove their listeners, and unbind may be called only once.
 */
package com.dorvero.examassist.ui.assessment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvero.examassist.R;

public class AssessmentListActivity_ViewBinding implements Unbinder {
  private AssessmentListActivity target;

  private View tvSubjectView;

  private View tvAssessmentView;

  private View tvUniversityView;

  private View ibtnBackView;

  @UiThread
  public AssessmentListActivity_ViewBinding(AssessmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentListActivity_ViewBinding(final AssessmentListActivity target, View source) {
    this.target = target;

    View view;
    // Each of the three filter labels is both a field and a click target, so one lookup serves
    // both: castView checks the type of the view already found instead of searching again.
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assessment, "field 'tvAssessment' and method 'onViewClicked'");
    target.tvAssessment = Utils.castView(view, R.id.tv_assessment, "field 'tvAssessment'", TextView.class);
    tvAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_university, "field 'tvUniversity' and method 'onViewClicked'");
    target.tvUniversity = Utils.castView(view, R.id.tv_university, "field 'tvUniversity'", TextView.class);
    tvUniversityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swpFresh = Utils.findRequiredViewAsType(source, R.id.swp_fresh, "field 'swpFresh'", SwipeToLoadLayout.class);
    // The list is found under the swipe_target id, not an id matching its field name.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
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
    AssessmentListActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubject = null;
    target.tvAssessment = null;
    target.tvUniversity = null;
    target.swpFresh = null;
    target.rvList = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // activity and would keep it reachable from the views.
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvAssessmentView.setOnClickListener(null);
    tvAssessmentView = null;
    tvUniversityView.setOnClickListener(null);
    tvUniversityView = null;
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
