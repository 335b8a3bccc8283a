package com.dorvero.examassist.ui.assessment;

import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.plan.BatchPopupWindow;

/**
 * Drop-down list of the assessment grades (the comma-separated values of zlk_xkpg_pgz, e.g.
 * A+,A,B). It works as BatchPopupWindow does: null data gives an empty list, any number may be
 * picked, and the picks come back joined by commas, or null when none is picked.
 */
public class EvaluationPopupWindow extends BatchPopupWindow {

    public interface OnControlListener extends BatchPopupWindow.OnControlListener {
    }

    public EvaluationPopupWindow(BaseActivity activity, String list, OnControlListener listener) {
        super(activity, list, listener);
    }
}
