/*
 * Connects UniversityScreenActivity to its layout through ButterKnife: the constructor looks up
 * the five annotated views and assigns them to the activity's fields, then wires the back, clear
 * and confirm buttons to onViewClicked. unbind reverses all of this and may be called only once.
 */
package com.dorvero.examassist.ui.university;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class UniversityScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private UniversityScreenActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View ibtnBackView;
  private View btnClearView;
  private View btnConfirmView;

  public UniversityScreenActivity_ViewBinding(UniversityScreenActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UniversityScreenActivity_ViewBinding(final UniversityScreenActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once when the id is missing or has a different type, naming the field
    // in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvListZhuguan = Utils.findRequiredViewAsType(source, R.id.rv_list_zhuguan, "field 'rvListZhuguan'", RecyclerView.class);
    target.rvListYxcc = Utils.findRequiredViewAsType(source, R.id.rv_list_yxcc, "field 'rvListYxcc'", RecyclerView.class);
    target.rvListCengci = Utils.findRequiredViewAsType(source, R.id.rv_list_cengci, "field 'rvListCengci'", RecyclerView.class);
    target.cbFzlzs = Utils.findRequiredViewAsType(source, R.id.cb_fzlzs, "field 'cbFzlzs'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    // Forwards the click to onViewClicked, ignoring rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UniversityScreenActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvListZhuguan = null;
    target.rvListYxcc = null;
    target.rvListCengci = null;
    target.cbFzlzs = null;

    // Removing listeners drops the anonymous classes' references to target, so the views stop
    // holding the activity.
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
