/*
 * Login screen: it checks that the phone, password and agreement box are filled, sends the
 * credentials through Client's API, and on success saves the returned token and test end time
 * through Client before closing itself. Opening it with the boolean extra isLogOut set to true
 * first clears MainActivity.mUser and the stored token, so the same screen also serves as the
 * log-out exit. Clicks from all bound views arrive at one handler that switches on the view id.
 * The view fields it reads are filled by the generated binding before any click can reach them.
 */
package com.dorvero.examassist.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.web.WebSimpleActivity;

public class LoginAcitvity extends BaseActivity {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so a plain launch without the extra keeps the current user and token.
        boolean isLogOut = getIntent().getBooleanExtra("isLogOut",false);
        if (isLogOut){
            MainActivity.mUser=null;//退出登录
            Client.setToken(this,null);
        }
    }

    @OnClick({R.id.ibtn_back, R.id.tv_forget, R.id.tv_register, R.id.iv_show, R.id.btn_login, R.id.tv_name,R.id.tv_agreement1,R.id.tv_agreement2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_forget://忘记密码
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.tv_register://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_show://明文密文
                // The field counts as visible when its input type is exactly
                // InputType.TYPE_CLASS_TEXT, which the first branch sets. Any other type,
                // including the password combination, makes the tap switch to plain text, so each
                // tap flips between the two states and swaps the eye icon.
                if (etPwd.getInputType() != InputType.TYPE_CLASS_TEXT) {//展现
                    ivShow.setImageResource(R.mipmap.password_show);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {//隐藏
                    ivShow.setImageResource(R.mipmap.password_hidden);
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_agreement1:
                startActivity(new Intent(this, WebSimpleActivity.class).putExtra("agree",true).putExtra("key","user_xieyi"));
                break;
            case R.id.tv_agreement2:
                startActivity(new Intent(this, WebSimpleActivity.class).putExtra("agree",true).putExtra("key","user_yinsiplus"));
                break;
        }
    }

    private void login() {
        // Checks run in order and stop at the first failure. An empty field shows its own hint
        // text as the message, so the prompt follows the layout's hint.
        if (etPhone.getText().toString().length() == 0) {
            showToast(etPhone.getHint().toString());
        } else if (etPwd.getText().toString().length() == 0) {
            showToast(etPwd.getHint().toString());
        } else if (!cbAgreement.isChecked()) {
            showToast("请阅读并同意《隐私协议政策》");
        } else {
            // The request runs asynchronously and the activity stays open until onSuccess finishes
            // it. On error only the server message is shown, so the typed values remain for
            // another try.
            Client.getApi().loginUser(etPhone.getText().toString(), etPwd.getText().toString()).enqueue(new NetCallBack<LoginData>(this) {
                @Override
                protected void onSuccess(int total, LoginData data) {
                    // The token is stored before finish(), so screens resumed afterwards can
                    // already use it. data and data.user must be non-null here.
                    Client.setToken(mContext, data.token);
                    Client.setTestEndTime(mContext,data.user.evaluationTime);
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
