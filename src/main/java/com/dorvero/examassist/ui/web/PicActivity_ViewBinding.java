/*
 * Binds PicActivity's views. The constructor finds the image view and the back button under a root
 * view, stores them, and routes back clicks to onViewClicked. unbind undoes this exactly once. The
 * one-argument constructor searches the window's decor view.
 */
package com.dorvero.examassist.ui.web;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

public class PicActivity_ViewBinding implements Unbinder {

    private PicActivity target;

    private View ibtnBackView;

    public PicActivity_ViewBinding(PicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PicActivity_ViewBinding(final PicActivity target, View source) {
        this.target = target;

        // Throws with a message naming the field if the id is missing from the layout or the view
        // has another type.
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PicActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivContent = null;

        // Detaching the listener stops a late click from calling into an activity whose bindings
        // are gone.
        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
