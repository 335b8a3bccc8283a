/*
 * Lets a user set a new password by phone. btn_code sends sendCaptcha with the reset type. On
 * success, a handler counts 60 seconds down on the disabled button, one message per second.
 * btn_confirm runs resetPwd, which checks the inputs in order, sends resetPassword and closes the
 * screen when the request succeeds. The two eye icons switch their password field between plain
 * and masked text, and onDestroy removes any pending countdown message.
 */
package com.dorvero.examassist.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

/**
 * 忘记密码: phone, SMS code (same 60 s countdown as RegisterActivity), new password twice with
 * RegisterActivity's checks, then resetPassword.
 */
public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.iv_show_confirm)
    ImageView ivShowConfirm;

    /**
     * sendCaptcha type for a reset; registration sends 0.
     */
    private static final int CAPTCHA_RESET = 1;

    /**
     * Message code for countdown ticks; onDestroy removes pending messages by this code, so
     * posting and removing must agree on it.
     */
    private final int COUNTDOWN = 1281;

    /**
     * Seconds left before btnCode is enabled again: set to 60 when a code is sent and lowered by
     * one per tick.
     */
    private int mCountdown;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Each delivered message is one tick. The count drops first, so the first tick, 1 s
            // after sending, shows 59; at 0 showCountdown restores the button.
            mCountdown--;
            showCountdown();
            return true;
        }
    });

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps a queued tick from updating btnCode after the screen is destroyed.
        mHandler.removeMessages(COUNTDOWN);
    }

    @OnClick({R.id.ibtn_back, R.id.btn_code, R.id.iv_show_pwd, R.id.iv_show_confirm, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_code://获取验证码
                getCode();
                break;
            case R.id.iv_show_pwd://明文密文
                // The field counts as shown only when its input type equals plain TYPE_CLASS_TEXT;
                // any other type, including the masked one, is switched to plain.
                if (etPwd.getInputType() != InputType.TYPE_CLASS_TEXT) {
                    ivShowPwd.setImageResource(R.mipmap.password_show);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    ivShowPwd.setImageResource(R.mipmap.password_hidden);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.iv_show_confirm:
                if (etPwdConfirm.getInputType() != InputType.TYPE_CLASS_TEXT) {
                    ivShowConfirm.setImageResource(R.mipmap.password_show);
                    etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    ivShowConfirm.setImageResource(R.mipmap.password_hidden);
                    etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.btn_confirm:
                resetPwd();
                break;
        }
    }

    private void getCode() {
        // An empty phone number shows the field's hint as the message and sends nothing.
        if (etPhone.getText().toString().length() == 0) {
            showToast(etPhone.getHint().toString());
        } else {
            Client.getApi().sendCaptcha(etPhone.getText().toString(), CAPTCHA_RESET).enqueue(new NetCallBack<String>(this) {
                @Override
                protected void onSuccess(int total, String data) {
                    showToast("验证码发送成功");
                    // The countdown starts only after the server accepts the send; a failed send
                    // leaves the button enabled so the user can retry.
                    mCountdown = 60;
                    btnCode.setText("(" + mCountdown + ")");
                    btnCode.setEnabled(false);
                    // Only the first tick is posted here; showCountdown posts each following one,
                    // so at most one tick is queued at a time.
                    mHandler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                }

                @Override
                protected void onError(int code, String message) {
                    showToast(message);
                }
            });
        }
    }

    private void showCountdown() {
        // At zero no further tick is posted, which ends the chain, and the button's text and
        // enabled state are restored.
        if (mCountdown <= 0) {
            btnCode.setText("获取验证码");
            btnCode.setEnabled(true);
        } else {
            btnCode.setText("(" + mCountdown + ")");
            mHandler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        }
    }

    /**
     * 重置密码: checks in RegisterActivity's order (without the agreement box), first failure wins.
     */
    private void resetPwd() {
        if (etPhone.getText().toString().length() == 0) {
            showToast(etPhone.getHint().toString());
        } else if (etCode.getText().toString().length() == 0) {
            showToast(etCode.getHint().toString());
        } else if (etPwd.getText().toString().length() == 0) {
            showToast(etPwd.getHint().toString());
        } else if (etPwd.getText().toString().length() < 8) {
            showToast("密码限定为8-20位");
        } else if (!RegisterActivity.isDigitAndLetter(etPwd.getText().toString())) {
            showToast("密码必须是数字加字母组合");
        } else if (etPwdConfirm.getText().toString().length() == 0) {
            showToast(etPwdConfirm.getHint().toString());
        } else if (!etPwd.getText().toString().equals(etPwdConfirm.getText().toString())) {
            showToast("密码不一致");
        } else {
            // Arguments go in the order phone, new password, code.
            Client.getApi().resetPassword(etPhone.getText().toString(), etPwd.getText().toString(),
                    etCode.getText().toString()).enqueue(new NetCallBack<String>(this) {
                @Override
                protected void onSuccess(int total, String data) {
                    showToast("密码重置成功");
                    // The screen closes only on success; on error the entries stay so the user can
                    // correct them and retry.
                    finish();
                }

                @Override
                protected void onError(int code, String message) {
                    showToast(message);
                }
            });
        }
    }
}
