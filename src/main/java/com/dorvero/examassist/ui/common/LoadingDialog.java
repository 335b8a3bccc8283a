package com.dorvero.examassist.ui.common;

import android.app.Dialog;
import android.content.Context;

import com.dorvero.examassist.R;

/**
 * Spinner shown while a request runs; it cannot be cancelled by the user.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
