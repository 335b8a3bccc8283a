package com.dorvero.examassist.ui.common;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorvero.examassist.R;

/**
 * Bottom sheet for the tall pickers: subclasses call setBottomStyle() in onCreateView so the
 * sheet opens fully expanded instead of at its peek height.
 */
public class BottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * The sheet frame exists only once the dialog shows, so it is styled then: a transparent
     * frame (the layout draws its own background), expanded, with no half-open state.
     */
    protected void setBottomStyle() {
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                View sheet = (View) getView().getParent();
                sheet.setBackgroundResource(R.color.transparent);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }
}
