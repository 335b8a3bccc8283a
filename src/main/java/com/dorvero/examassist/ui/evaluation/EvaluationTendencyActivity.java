/*
 * Shows the user's rank history as a numbered list. onCreate sets the fixed title and caption,
 * attaches an adapter that labels each row by its position, and then starts one careerTrends
 * request. The callback hides the loading dialog on either outcome. It then either fills the
 * adapter with the returned list or shows a toast, so the adapter stays empty until a non-empty
 * reply arrives.
 */
package com.dorvero.examassist.ui.evaluation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.EvaluationTendencyData;
import com.dorvero.examassist.network.data.TendencyNode;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

/**
 * 学业生涯趋势: the user's recorded ranks (qspm), oldest first, one row each.
 */
public class EvaluationTendencyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private BaseQuickAdapter<TendencyNode, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base class must have inflated the
        // layout and bound them by then.
        super.onCreate(savedInstanceState);
        tvTitle.setText("学业生涯趋势");
        tvBatch.setText("您每次的年级排名换算的全省排名");
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<TendencyNode, BaseViewHolder>(R.layout.item_speciality2) {
            @Override
            protected void convert(BaseViewHolder helper, TendencyNode item) {
                // The label comes from the row's position, not from the data, so the server's list
                // order is the order of the rounds; the first row reads 第1次 and the third 第3次.
                helper.setText(R.id.tv_name, "第" + (helper.getLayoutPosition() + 1) + "次");
                helper.setText(R.id.tv_number, "排名：" + item.getQspm());
            }
        };
        rvList.setAdapter(mAdapter);
        getTendency();
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    private void getTendency() {
        showLoadingDialog();
        Client.getApi().careerTrends().enqueue(new NetCallBack<EvaluationTendencyData>(this) {
            @Override
            protected void onSuccess(int total, EvaluationTendencyData data) {
                dismissLoadingDialog();
                // A null body, a null list and an empty list are treated alike: the toast appears
                // and the adapter keeps what it held, which on this screen is nothing.
                if (data == null || data.getxList() == null || data.getxList().size() == 0) {
                    showToast("暂无排名记录");
                    return;
                }
                mAdapter.setNewData(data.getxList());
            }

            @Override
            protected void onError(int code, String msg) {
                dismissLoadingDialog();
                showToast(msg);
            }
        });
    }
}
