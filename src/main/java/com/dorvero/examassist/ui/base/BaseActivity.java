package com.dorvero.examassist.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dorvero.examassist.ui.common.LoadingDialog;
import com.dorvero.examassist.ui.login.LoginAcitvity;

/**
 * Base of every screen: sets the subclass's layout, binds its views and keeps the activity as
 * mContext for requests, toasts and the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    private LoadingDialog mLoadingDialog;

    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        mContext = this;
    }

    public void showToast(String msg) {
        if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }

    /**
     * Keeps emoji and other symbol characters out of a text field.
     */
    protected void setEditText(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) return "";
                }
                return null;
            }
        }});
    }

    /**
     * The server no longer accepts the token: the login screen clears it and the user.
     */
    public void logOut() {
        dismissLoadingDialog();
        startActivity(new Intent(this, LoginAcitvity.class).putExtra("isLogOut", true));
    }
}
