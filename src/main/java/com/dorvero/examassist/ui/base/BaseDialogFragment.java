/*
 * Inflates each dialog subclass's layout from getContentLayoutId without attaching it to the
 * container, and binds the subclass's annotated view fields to it before returning.
 */
package com.dorvero.examassist.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * Base of the dialogs: inflates the subclass's layout and binds its views.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getContentLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutId(), container, false);
        // Binding happens here, before onViewCreated, so fields such as ConfirmDialog's tvInfor
        // are already set when it reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }
}
