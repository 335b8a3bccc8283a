/*
 * Shows the wish forecast for one rank. onCreate reads the BatchData under "pm" and six filter
 * strings from the intent, prints the batch line, and sets up an adapter that renders each
 * EvaluationData row with a colored sign. It then sends one yuceOfpm request whose result replaces
 * the list. The two static Activity fields are shared with the input screens; only the finish
 * button reads and clears them, and the back button leaves them alone.
 */
package com.dorvero.examassist.ui.evaluation;

import android.app.Activity;
import android.content.Intent;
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
import com.dorvero.examassist.network.data.BatchData;
import com.dorvero.examassist.network.data.EvaluationData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

/**
 * Wishes forecast for the rank in "pm" (BatchData) under the filters chosen on the input screens.
 */
public class EvaluationWishListActivity extends BaseActivity {

    /**
     * The two input screens (rank, then filters) set themselves here before starting the next
     * step; "完成" finishes them. Either may be null or already finished.
     */
    public static Activity firstActivity;
    public static Activity secondActivity;

    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private BaseQuickAdapter<EvaluationData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_wish_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra must be present: its fields are read here for the header and again when the
        // request is built.
        BatchData batch = (BatchData) intent.getSerializableExtra("pm");
        tvBatch.setText(batch.pcmc + " | 排名：" + batch.pm + " | 分数：" + batch.fs);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<EvaluationData, BaseViewHolder>(R.layout.item_evaluation_wish) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluationData item) {
                // The row number is the layout position plus one, joined to the university name,
                // so the first row reads 1/ followed by its yxmc.
                helper.setText(R.id.tv_name, (helper.getLayoutPosition() + 1) + "/" + item.yxmc);
                helper.setText(R.id.tv_speciality, "专业名称：" + item.zymc);
                helper.setText(R.id.tv_infor, "院校代码：" + item.yxbh + "  专业代码：" + item.zydh
                        + "  计划数：" + item.zyjhs + "  选科：" + item.zxkm);
                // Three lines, each pairing an nf value with the matching zybz value, in index
                // order 1 to 3.
                helper.setText(R.id.tv_history, item.nf1 + "  " + item.zybz1 + "\n" + item.nf2 + "  " + item.zybz2
                        + "\n" + item.nf3 + "  " + item.zybz3);
                TextView tvSign = helper.getView(R.id.tv_sign);
                tvSign.setText(item.flagstr);
                // Only flag values 1 to 4 choose a background, and any other value sets none;
                // flagstr is shown whatever the flag is.
                switch (item.flag) {
                    case 1:
                        tvSign.setBackgroundResource(R.drawable.bg_sign2_red);
                        break;
                    case 2:
                        tvSign.setBackgroundResource(R.drawable.bg_sign2_orange);
                        break;
                    case 3:
                        tvSign.setBackgroundResource(R.drawable.bg_sign2_green);
                        break;
                    case 4:
                        tvSign.setBackgroundResource(R.drawable.bg_sign2_blue);
                        break;
                }
            }
        };
        rvList.setAdapter(mAdapter);
        // The six filters go to the request in the same order as getWishList's parameters, and a
        // missing extra is passed as null.
        getWishList(batch, intent.getStringExtra("nature"), intent.getStringExtra("teacher"), intent.getStringExtra("area"),
                intent.getStringExtra("university"), intent.getStringExtra("speciality"), intent.getStringExtra("charge"));
    }

    @OnClick({R.id.ibtn_back, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_finish:
                // Done: close the input screens too, and let go of them.
                if (firstActivity != null) {
                    firstActivity.finish();
                }
                if (secondActivity != null) {
                    secondActivity.finish();
                }
                firstActivity = null;
                secondActivity = null;
                // This screen finishes last, after both input screens have been asked to finish.
                finish();
                break;
        }
    }

    private void getWishList(BatchData batch, String nature, String teacher, String area, String university,
                             String speciality, String charge) {
        showLoadingDialog();
        Client.getApi().yuceOfpm(batch.pcdm, batch.pm, batch.fs, nature, teacher, area, university, speciality, charge)
                .enqueue(new NetCallBack<List<EvaluationData>>(this) {
                    @Override
                    protected void onSuccess(int total, List<EvaluationData> data) {
                        dismissLoadingDialog();
                        // Whatever the server returns, including an empty list, replaces the
                        // adapter's data without any message to the user.
                        mAdapter.setNewData(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });
    }
}
