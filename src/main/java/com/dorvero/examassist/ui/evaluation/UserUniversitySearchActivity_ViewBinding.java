/*
 * Looks up the search field, the close button and the list in the given root view and stores them
 * in the activity's fields, then sends clicks on the close and back buttons to the activity's
 * onViewClicked. unbind clears the same fields and listeners. Each lookup is required, so a layout
 * without one of these ids makes the bind throw instead of leaving a field null.
 */
package com.dorvero.examassist.ui.evaluation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds the views and click handlers of UserUniversitySearchActivity. One instance serves one
 * bind and one unbind; a second unbind throws.
 */
public class UserUniversitySearchActivity_ViewBinding implements Unbinder {
  private UserUniversitySearchActivity target;

  private View ibtnCloseView;

  private View ibtnBackView;

  public UserUniversitySearchActivity_ViewBinding(UserUniversitySearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the activity's whole
    // layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserUniversitySearchActivity_ViewBinding(
      final UserUniversitySearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibtn_close, "field 'ibtnClose' and method 'onViewClicked'");
    target.ibtnClose = Utils.castView(view, R.id.ibtn_close, "field 'ibtnClose'", ImageButton.class);
    // The close button is both a field and a click target, so its view is kept here to detach the
    // listener on unbind.
    ibtnCloseView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one's posted reset
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The back button has no field in the activity; it is found only to wire its click, and both
    // buttons share onViewClicked, which gets the clicked view.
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
  public void unbind() {
    UserUniversitySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind fails the check above.
    this.target = null;

    target.etSearch = null;
    target.ibtnClose = null;
    target.rvList = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    ibtnCloseView.setOnClickListener(null);
    ibtnCloseView = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
