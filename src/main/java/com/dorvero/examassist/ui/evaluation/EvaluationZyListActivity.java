/*
 * Lists the specialities reachable with one rank and opens the details of a tapped one. onCreate
 * reads the BatchData under "pm", fills the title and batch line, and builds an adapter whose rows
 * show zymc over zylmc and zyNmuber. It then sends one ZYGoToSee request with the batch's pcdm, pm
 * and fs. The reply replaces the adapter's data, and the click listener reads the tapped item back
 * from that data to build the detail intent.
 */
package com.dorvero.examassist.ui.evaluation;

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
import com.dorvero.examassist.network.data.EvaluationZyData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;

import java.util.List;

/**
 * Specialities the rank in "pm" (BatchData) can reach; a row opens the speciality's details.
 */
public class EvaluationZyListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private BaseQuickAdapter<EvaluationZyData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same BatchData drives both the header and the request, so the two always describe
        // one batch.
        BatchData batch = (BatchData) getIntent().getSerializableExtra("pm");
        tvTitle.setText("可报考专业");
        tvBatch.setText(batch.pcmc + " | 排名：" + batch.pm + " | 分数：" + batch.fs);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<EvaluationZyData, BaseViewHolder>(R.layout.item_speciality2) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluationZyData item) {
                helper.setText(R.id.tv_name, item.zymc);
                // For example, zylmc "X" and zyNmuber 12 give "X | 可报院校：12所".
                helper.setText(R.id.tv_number, item.zylmc + " | 可报院校：" + item.zyNmuber + "所");
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets the row's code and zymc as the extras "code" and "title";
                // the item is looked up by position in the adapter's current data.
                startActivity(new Intent(mContext, SpecialityInforActivity.class)
                        .putExtra("code", mAdapter.getItem(position).code)
                        .putExtra("title", mAdapter.getItem(position).zymc));
            }
        });
        rvList.setAdapter(mAdapter);
        getZyList(batch);
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    private void getZyList(BatchData batch) {
        showLoadingDialog();
        Client.getApi().ZYGoToSee(batch.pcdm, batch.pm, batch.fs).enqueue(new NetCallBack<List<EvaluationZyData>>(this) {
            @Override
            protected void onSuccess(int total, List<EvaluationZyData> data) {
                dismissLoadingDialog();
                // A null or empty reply is set as it is, with no message to the user, unlike the
                // error path.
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
