/*
 * Connects MessageListActivity to its layout. The constructor puts the title, refresh layout and
 * list views into the activity's fields and sends back-button clicks to onViewClicked. unbind
 * later clears all of these.
 */
package com.dorvero.examassist.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvero.examassist.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View ibtnBackView;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Looks up views across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    // Each lookup fails, citing the given description, if the id is not in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swpFresh = Utils.findRequiredViewAsType(source, R.id.swp_fresh, "field 'swpFresh'", SwipeToLoadLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
    ibtnBackView = view;
    // The debouncing listener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swpFresh = null;
    target.rvList = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
  }
}
