/*
 * Connects WishLookActivity's annotated fields and back-button handler to views in its layout. The
 * one-argument constructor searches the activity's decor view, and the two-argument one accepts
 * any root; each lookup throws, naming the field or method, when an id is missing or has the wrong
 * type. unbind reverses all of this and may run only once.
 */
package com.dorvero.examassist.ui.wish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class WishLookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; its becoming null is what detects a second unbind.
   */
  private WishLookActivity target;

  /**
   * Kept only so unbind can detach the click listener installed in the constructor.
   */
  private View viewIbtnBack;

  @UiThread
  public WishLookActivity_ViewBinding(WishLookActivity target) {
    // Searching the decor view covers the whole window, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishLookActivity_ViewBinding(final WishLookActivity target, View source) {
    this.target = target;

    View view;
    // A mismatch between these ids or types and the inflated layout is reported here at bind time
    // rather than as a later null pointer.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvInfor1 = Utils.findRequiredViewAsType(source, R.id.tv_infor1, "field 'tvInfor1'", TextView.class);
    target.tvInfor2 = Utils.findRequiredViewAsType(source, R.id.tv_infor2, "field 'tvInfor2'", TextView.class);
    target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
    target.tvMaths = Utils.findRequiredViewAsType(source, R.id.tv_maths, "field 'tvMaths'", TextView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
    target.tvUniversity = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'tvUniversity'", TextView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    viewIbtnBack = view;
    // DebouncingOnClickListener ignores clicks that follow the first one in quick succession, so a
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishLookActivity target = this.target;
    // Clearing target first makes any second call fail here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvRanking = null;
    target.tvUser = null;
    target.tvInfor1 = null;
    target.tvInfor2 = null;
    target.tvChinese = null;
    target.tvMaths = null;
    target.tvEnglish = null;
    target.tvSum = null;
    target.tvBatch = null;
    target.tvCity = null;
    target.tvNature = null;
    target.tvUniversity = null;
    target.tvSpeciality = null;
    target.tvMore = null;
    target.rvList = null;

    // Removing the listener drops the anonymous class's reference to the activity, so this view no
    // longer keeps it reachable.
    viewIbtnBack.setOnClickListener(null);
    viewIbtnBack = null;
  }
}
