/*
 * Binds UserSchoolSearchActivity's search field and list into its fields and routes back-button
 * clicks to its no-argument onViewClicked(). unbind may be called only once; it nulls both fields
 * and detaches the back listener.
 */
package com.dorvero.examassist.ui.mine;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvero.examassist.R;

/**
 * Binds UserSchoolSearchActivity's search field and list, and its back button.
 */
public class UserSchoolSearchActivity_ViewBinding implements Unbinder {
    private UserSchoolSearchActivity target;

    /**
     * Kept only so unbind can remove the back button's listener.
     */
    private View ibtnBackView;

    public UserSchoolSearchActivity_ViewBinding(UserSchoolSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserSchoolSearchActivity_ViewBinding(final UserSchoolSearchActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onViewClicked'");
        ibtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserSchoolSearchActivity t = this.target;
        // A cleared target marks a second unbind, which throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.etSearch = null;
        t.rvList = null;

        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
    }
}
