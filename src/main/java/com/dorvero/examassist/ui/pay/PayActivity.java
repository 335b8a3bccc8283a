/*
 * Creates a VIP order as soon as the screen opens and then queries that order's state. The confirm
 * button does two jobs: with no order yet it retries creation, and once an order exists it
 * re-queries that order's state. When the server reports the order as paid, the user record is
 * fetched again and stored in MainActivity.mUser, the shared user that other screens read.
 */
package com.dorvero.examassist.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.OrderData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;

/**
 * 开通VIP: creates a VIP order with the server, shows it and asks the server for its state. No
 * payment SDK is in the build, so the order is paid (or not) outside the app.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * OrderData.state of a paid order (inferred; any other value counts as unpaid).
     */
    private static final int STATE_PAID = 1;

    /**
     * Set only by a successful create that returns a non-null order; getOrderState reads its
     * orderNo, so it is called only after this is set.
     */
    private OrderData mOrder;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createOrder();
    }

    @OnClick({R.id.ibtn_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // Example: if creation failed and the text reads 订单创建失败, a tap retries creation;
                // once an order exists, each tap re-checks that same order instead of creating
                // another.
                if (mOrder == null) {
                    createOrder();
                } else {
                    getOrderState();
                }
                break;
        }
    }

    private void createOrder() {
        Client.getApi().createOrder().enqueue(new NetCallBack<OrderData>(this) {
            @Override
            protected void onSuccess(int total, OrderData data) {
                // A successful reply without data leaves mOrder null, so the next confirm tap
                // tries creation again.
                if (data != null) {
                    mOrder = data;
                    tvOrder.setText("订单号：" + data.orderNo);
                    // Queries the state right after creation, which shows the unpaid text until
                    // the order is paid.
                    getOrderState();
                }
            }

            @Override
            protected void onError(int code, String msg) {
                tvOrder.setText("订单创建失败");
                showToast(msg);
            }
        });
    }

    private void getOrderState() {
        Client.getApi().getOrderInfo(mOrder.orderNo).enqueue(new NetCallBack<OrderData>(this) {
            @Override
            protected void onSuccess(int total, OrderData data) {
                // A null reply is treated the same as an unpaid order.
                if (data != null && data.state == STATE_PAID) {
                    tvState.setText("支付状态：已支付");
                    // The VIP days shown elsewhere come from the reloaded user.
                    reloadUser();
                } else {
                    tvState.setText("支付状态：未支付");
                }
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void reloadUser() {
        Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(this) {
            @Override
            protected void onSuccess(int total, LoginData.User data) {
                // Replaces the shared user object; screens that already copied fields from the old
                // one keep showing them until they read it again.
                MainActivity.mUser = data;
            }

            // A failed reload shows nothing and leaves the previous MainActivity.mUser in place;
            // the next paid check reloads again.
            @Override
            protected void onError(int code, String msg) {
            }
        });
    }
}
