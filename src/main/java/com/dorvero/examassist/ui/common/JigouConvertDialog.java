/*
 * Reads a code from one text field and reports it: cancel closes the dialog, confirm on an empty
 * field toasts the field's hint and leaves the dialog open, and confirm with text calls onConfirm
 * but does not close the dialog itself.
 */
package com.dorvero.examassist.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.ui.base.BaseDialogFragment;

/**
 * Takes an institution's VIP code and hands it to the listener, which dismisses the dialog.
 */
public class JigouConvertDialog extends BaseDialogFragment {
    @BindView(R.id.et_code)
    EditText etCode;

    private OnContorlListener mListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_jigou_convert;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Only zero length is refused; a code made of spaces passes as typed.
                if (etCode.getText().toString().length() == 0) {
                    Toast.makeText(getContext(), etCode.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener set, confirm with text does nothing visible and the dialog
                // stays open.
                if (mListener != null) {
                    mListener.onConfirm(etCode.getText().toString());
                }
                break;
        }
    }

    public void setControlListener(OnContorlListener listener) {
        this.mListener = listener;
    }

    public interface OnContorlListener {
        void onConfirm(String code);
    }
}
