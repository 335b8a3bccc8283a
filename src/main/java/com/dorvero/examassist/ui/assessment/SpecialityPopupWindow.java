package com.dorvero.examassist.ui.assessment;

import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.plan.BatchPopupWindow;

/**
 * Drop-down list of the assessed subjects (the comma-separated names of zlk_xkpg_xk). It works as
 * BatchPopupWindow does: null data gives an empty list, any number may be picked, and the picks
 * come back joined by commas, or null when none is picked.
 */
public class SpecialityPopupWindow extends BatchPopupWindow {

    public interface OnControlListener extends BatchPopupWindow.OnControlListener {
    }

    public SpecialityPopupWindow(BaseActivity activity, String list, OnControlListener listener) {
        super(activity, list, listener);
    }
}
