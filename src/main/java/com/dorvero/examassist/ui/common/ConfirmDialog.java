package com.dorvero.examassist.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.ui.base.BaseDialogFragment;

/**
 * A message with cancel and confirm; both close the dialog, confirm also tells the listener.
 * setInfor may be called before the view exists, so the text is kept and applied on show.
 */
public class ConfirmDialog extends BaseDialogFragment {
    @BindView(R.id.tv_infor)
    TextView tvInfor;

    private OnContorlListener mListener;
    private String mInfor;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvInfor.setText(mInfor);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        dismiss();
        if (view.getId() == R.id.btn_confirm && mListener != null) {
            mListener.onConfirm();
        }
    }

    public void setInfor(String infor) {
        mInfor = infor;
        if (tvInfor != null) {
            tvInfor.setText(infor);
        }
    }

    public void setControlListener(OnContorlListener listener) {
        this.mListener = listener;
    }

    public interface OnContorlListener {
        void onConfirm();
    }
}
