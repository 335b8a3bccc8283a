/*
 * Dialog fragment that gathers a phone number, a code and the answer to an image captcha. Each
 * time it resumes, it clears the three inputs and requests a new captcha; the image is decoded
 * from Base64 and its uuid is saved. Confirm passes the three inputs with that uuid to the
 * listener, so the answer can be matched to the image that was shown. Tapping the image fetches a
 * new captcha, and the link text opens a web page in WebSimpleActivity.
 */
package com.dorvero.examassist.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.CaptchaData;
import com.dorvero.examassist.network.retrofit.ClientT;
import com.dorvero.examassist.ui.base.BaseDialogFragment;
import com.dorvero.examassist.ui.web.WebSimpleActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipDialog extends BaseDialogFragment {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_yzcode)
    EditText etYzCode;
    @BindView(R.id.iv_yzcode)
    ImageView ivYzCode;
    @BindView(R.id.tv_go)
    TextView tvGo;
    private OnContorlListener mListener;

    /**
     * uuid of the captcha image now on screen. It changes only when a new image decodes, so after
     * a failed request the old uuid stays paired with the old image.
     */
    private String mUuid;

    @Override
    public void onResume() {
        super.onResume();
        etPhone.setText("");
        etCode.setText("");
        etYzCode.setText("");
        getCaptchaImage();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.iv_yzcode, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (etPhone.getText().toString().length()==0){
                    Toast.makeText(getContext(), etPhone.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etCode.getText().toString().length()==0){
                    Toast.makeText(getContext(), etCode.getHint().toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Unlike the two fields above, an empty captcha answer shows a fixed message
                // rather than the field's hint.
                if (etYzCode.getText().toString().length() == 0) {
                    Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // mUuid is still null if no captcha has loaded yet, and the listener receives it
                // as it is. Confirm does not dismiss the dialog.
                if (mListener != null) {
                    mListener.onConfirm(etPhone.getText().toString(),
                            etCode.getText().toString(), etYzCode.getText().toString(), mUuid);
                }
                break;
            case R.id.iv_yzcode:
                getCaptchaImage();
                break;
            case R.id.tv_go:
                startActivity(new Intent(getLifecycleActivity(), WebSimpleActivity.class)
                        .putExtra("title", "线上订购").putExtra("url", "https://dx.10086.cn/JJCxAQ"));
                break;
        }
    }

    public void setControlListener(OnContorlListener listener) {
        this.mListener = listener;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_vip;
    }

    public void getCaptchaImage() {
        // The old answer is cleared when the request starts, before the new image arrives.
        etYzCode.setText("");
        ClientT.getApi().captchaImage().enqueue(new Callback<CaptchaData>() {
            @Override
            public void onResponse(Call<CaptchaData> call, Response<CaptchaData> response) {
                // An empty body or a code other than 200 is ignored without notice, as are the
                // network failures below, so the previous image and uuid stay in place.
                if (response.body() == null || response.body().code != 200) {
                    return;
                }
                CaptchaData data = response.body();
                if (data != null && data.img != null) {
                    final Bitmap bitmap = base64ToBitmap(data.img);
                    if (bitmap != null) {
                        ivYzCode.setImageBitmap(bitmap);
                        mUuid = data.uuid;
                    }
                }
            }

            @Override
            public void onFailure(Call<CaptchaData> call, Throwable t) {
            }
        });
    }

    /**
     * Base64.DEFAULT accepts line breaks in the text. decodeByteArray returns null for bytes that
     * are not an image, which the caller checks. Malformed Base64 makes decode throw
     * IllegalArgumentException.
     */
    private Bitmap base64ToBitmap(String img) {
        byte[] imgbytes = Base64.decode(img, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imgbytes, 0, imgbytes.length);
    }

    public interface OnContorlListener {
        void onConfirm(String phone, String code, String captchaCode, String uuid);
    }
}
