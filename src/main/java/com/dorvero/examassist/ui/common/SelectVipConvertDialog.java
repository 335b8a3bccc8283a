/*
 * Turns a tap on one of three option rows into the number 1, 2 or 3 passed to the listener's
 * onConfirm, while the close icon needs no listener. Choosing an option leaves the dialog open
 * until the listener acts; with no listener set, the option taps do nothing.
 */
package com.dorvero.examassist.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.ui.base.BaseDialogFragment;

/**
 * Chooser of the ways to become VIP: 1 China Mobile code, 2 institution code, 3 online payment.
 * The listener dismisses the dialog; the close icon only dismisses it.
 */
public class SelectVipConvertDialog extends BaseDialogFragment {
    @BindView(R.id.layout_yidong)
    LinearLayout layoutYidong;
    @BindView(R.id.layout_jigou)
    LinearLayout layoutJigou;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.image_close)
    ImageView imageClose;

    private OnContorlListener mListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_select_vip_convert;
    }

    /**
     * Every id in this list needs a case in the switch below; an id without one would be bound yet
     * ignored.
     */
    @OnClick({R.id.layout_yidong, R.id.layout_jigou, R.id.layout_pay, R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_yidong:
                // The listener tells the options apart only by these numbers, so they must stay in
                // step with its handling.
                if (mListener != null) mListener.onConfirm(1);
                break;
            case R.id.layout_jigou:
                if (mListener != null) mListener.onConfirm(2);
                break;
            case R.id.layout_pay:
                if (mListener != null) mListener.onConfirm(3);
                break;
            case R.id.image_close:
                dismiss();
                break;
        }
    }

    public void setControlListener(OnContorlListener listener) {
        this.mListener = listener;
    }

    public interface OnContorlListener {
        void onConfirm(int type);
    }
}
