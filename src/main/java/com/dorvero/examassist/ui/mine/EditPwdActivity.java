/*
 * Screen for changing the password, with three password fields that each have a show/hide icon.
 * All clicks go to onViewClicked, which either toggles one field's visibility, goes back, or calls
 * editPwd. editPwd checks the inputs in a fixed order and sends the old and new password through
 * Client.getApi().editPassword() only if every check passes. A successful reply hides the keyboard
 * and closes the screen. A failed reply leaves the form open with a toast.
 */
package com.dorvero.examassist.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.login.RegisterActivity;

public class EditPwdActivity extends BaseActivity {

    @BindView(R.id.et_pwd_old)
    EditText etPwdOld;
    @BindView(R.id.iv_show_old)
    ImageView ivShowOld;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView ivShowPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.iv_show_confirm)
    ImageView ivShowConfirm;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ibtn_back, R.id.iv_show_pwd, R.id.iv_show_confirm, R.id.iv_show_old, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Every bound click arrives here, and the view id chooses the action.
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.iv_show_pwd:
                // Any input type other than plain TYPE_CLASS_TEXT counts as hidden. The first tap
                // on a password field therefore makes it visible and swaps the icon, and a second
                // tap restores the password variation.
                if (etPwd.getInputType() != (InputType.TYPE_CLASS_TEXT)) {//判断密码框当前内容是可见还是隐藏的
                    ivShowPwd.setImageResource(R.mipmap.password_show);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);//如果当前是隐藏的，点击之后，将EditText编程可见的;设置EditText的密码为可见的
                } else {
                    ivShowPwd.setImageResource(R.mipmap.password_hidden);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//如果当前是可见的,点击之后，将EditText设置成不可见;设置EditText的密码为隐藏的
                }
                // Set after setInputType, which installs its own key listener, so typing stays
                // limited to this character set whether the text is shown or hidden. The key
                // listener sets its own plain-text input type, so the chosen one is put back.
                int etPwdType = etPwd.getInputType();
                etPwd.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                etPwd.setRawInputType(etPwdType);
                break;
            // Same toggle as above, applied to the confirm field and its icon.
            case R.id.iv_show_confirm:
                if (etPwdConfirm.getInputType() != (InputType.TYPE_CLASS_TEXT)) {//判断密码框当前内容是可见还是隐藏的
                    ivShowConfirm.setImageResource(R.mipmap.password_show);
                    etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT);//如果当前是隐藏的，点击之后，将EditText编程可见的;设置EditText的密码为可见的
                } else {
                    ivShowConfirm.setImageResource(R.mipmap.password_hidden);
                    etPwdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//如果当前是可见的,点击之后，将EditText设置成不可见;设置EditText的密码为隐藏的
                }
                int etPwdConfirmType = etPwdConfirm.getInputType();
                etPwdConfirm.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                etPwdConfirm.setRawInputType(etPwdConfirmType);
                break;
            // Same toggle again, for the old-password field.
            case R.id.iv_show_old:
                if (etPwdOld.getInputType() != (InputType.TYPE_CLASS_TEXT)) {//判断密码框当前内容是可见还是隐藏的
                    ivShowOld.setImageResource(R.mipmap.password_show);
                    etPwdOld.setInputType(InputType.TYPE_CLASS_TEXT);//如果当前是隐藏的，点击之后，将EditText编程可见的;设置EditText的密码为可见的
                } else {
                    ivShowOld.setImageResource(R.mipmap.password_hidden);
                    etPwdOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//如果当前是可见的,点击之后，将EditText设置成不可见;设置EditText的密码为隐藏的
                }
                int etPwdOldType = etPwdOld.getInputType();
                etPwdOld.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                etPwdOld.setRawInputType(etPwdOldType);
                break;
            case R.id.btn_confirm:
                editPwd();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a single toast: empty old
     * password, empty new password, new password under 8 characters, new password failing
     * RegisterActivity.isDigitAndLetter, empty confirm, mismatch. For example, old 'a' and new
     * 'abc123' stop at the length check because 6 < 8.
     */
    private void editPwd() {
        if (etPwdOld.getText().toString().length() == 0) {
            // An empty field is reported with its own hint text, so the message follows the
            // layout.
            showToast(etPwdOld.getHint().toString());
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
            // Only the old and new passwords are sent. The confirm field is used only for the
            // local check.
            Client.getApi().editPassword(etPwdOld.getText().toString(), etPwd.getText().toString()).enqueue(new NetCallBack<String>(this) {
                @Override
                protected void onSuccess(int total, String data) {
                    showToast("修改成功");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    finish();
                }

                @Override
                protected void onError(int code, String message) {
                    // Shows the server's message and keeps the typed values so the user can try
                    // again.
                    showToast(message);
                }
            });
        }
    }

}
