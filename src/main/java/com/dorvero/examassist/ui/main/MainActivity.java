package com.dorvero.examassist.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

/**
 * The start: restores the saved session, then shows the home with an entry for each screen and
 * the "mine" tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static LoginData.User mUser;

    private View svHome;
    private View flMine;
    private View tvTabHome;
    private View tvTabMine;
    private LinearLayout llHome;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        svHome = findViewById(R.id.sv_home);
        flMine = findViewById(R.id.fl_mine);
        llHome = findViewById(R.id.ll_home);
        tvTabHome = findViewById(R.id.tv_tab_home);
        tvTabMine = findViewById(R.id.tv_tab_mine);
        tvTabHome.setOnClickListener(this);
        tvTabMine.setOnClickListener(this);
        showTab(true);

        // The token is read before the first request, so the client sends it.
        if (Client.getToken(this) != null) {
            Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(this) {
                @Override
                protected void onSuccess(int code, LoginData.User data) {
                    mUser = data;
                }

                @Override
                protected void onError(int code, String msg) {
                }
            });
        }
    }

    private void addEntry(String name, Intent intent) {
        Button button = new Button(this);
        button.setText(name);
        button.setTag(intent);
        button.setOnClickListener(this);
        llHome.addView(button);
    }

    private void showTab(boolean home) {
        svHome.setVisibility(home ? View.VISIBLE : View.GONE);
        flMine.setVisibility(home ? View.GONE : View.VISIBLE);
        tvTabHome.setSelected(home);
        tvTabMine.setSelected(!home);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Intent) {
            startActivity((Intent) view.getTag());
        } else {
            showTab(view == tvTabHome);
        }
    }
}
