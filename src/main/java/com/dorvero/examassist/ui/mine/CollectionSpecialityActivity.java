/*
 * Shows the list of majors the signed-in user follows. onCreate builds a vertical list and an
 * adapter that fills each row from a CollectionSpecialityData item, then starts one request
 * through Client.getApi().myAttentionZy(). The request's callback switches the empty panel on or
 * off and hands the returned list to the adapter. Tapping a row opens SpecialityInforActivity for
 * that item. The bound view fields are used right after the super call, so they must already be
 * set when it returns.
 */
package com.dorvero.examassist.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.CollectionSpecialityData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;

import java.util.List;

public class CollectionSpecialityActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Created in onCreate and read by both the row click listener and the network callback, so it
     * must exist before the request is enqueued.
     */
    private BaseQuickAdapter<CollectionSpecialityData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collection_speciality;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate because rvList is only usable once the views have been
        // bound.
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        (mAdapter = new BaseQuickAdapter<CollectionSpecialityData, BaseViewHolder>(
                R.layout.item_speciality) {
            @Override
            protected void convert(BaseViewHolder helper, CollectionSpecialityData item) {
                helper.setText(R.id.tv_name, item.zymc);
                // The level and category rows use fixed Chinese labels. The category line joins
                // zylmc and mlmc with '>', so values A and B show as 'A>B'.
                helper.setText(R.id.tv_level, "学历层次：" + item.ccmc);
                helper.setText(R.id.tv_type, "专业类别：" + item.zylmc + ">" + item.mlmc);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends zydm as "code" and zymc as "title". The item is looked up by its adapter
                // position at click time.
                startActivity(new Intent(mContext, SpecialityInforActivity.class).
                        putExtra("code", mAdapter.getItem(position).zydm).putExtra("title", mAdapter.getItem(position).zymc));
            }
        });
        rvList.setAdapter(mAdapter);
        tvEmpty.setText("当前用户没有关注的专业");
        // Runs only once, from onCreate, so the list does not reload when the user returns to this
        // screen.
        getSpecialityList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ibtn_back})
    public void onViewClicked() {
        onBackPressed();
    }

    private void getSpecialityList() {
        Client.getApi().myAttentionZy().enqueue(new NetCallBack<List<CollectionSpecialityData>>(this) {
            @Override
            protected void onSuccess(int total, List<CollectionSpecialityData> data) {
                // A total of 0 shows the empty panel and any other total hides it. The list is
                // replaced with data in both cases.
                if (total == 0) {
                    clEmpty.setVisibility(View.VISIBLE);
                } else {
                    clEmpty.setVisibility(View.GONE);
                }
                mAdapter.setNewData(data);
            }

            @Override
            protected void onError(int code, String message) {
                showToast(message);
            }

        });
    }

}
