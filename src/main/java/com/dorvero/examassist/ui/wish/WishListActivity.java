/*
 * Lists the signed-in user's wish tables in a vertical RecyclerView. onCreate builds an empty
 * adapter once, and each onResume fetches the tables from the server, replaces the adapter's data
 * and toggles the empty text. Row buttons start other screens carrying the row's WishData. The
 * back and add taps arrive through the binding class, which calls onViewClicked.
 */
package com.dorvero.examassist.ui.wish;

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
import com.dorvero.examassist.network.data.WishData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

/**
 * 我的志愿表: the user's wish tables. Each row opens the table to look at, to edit or to analyse,
 * passing the row as "data"; "新建" opens an empty edit form. The list reloads on every resume,
 * because those screens save and finish without a result.
 */
public class WishListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created in initView() during onCreate, which always precedes onResume, so getWishList()
     * always finds it set.
     */
    private BaseQuickAdapter<WishData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wish_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWishList();
    }

    @OnClick({R.id.ibtn_back, R.id.tv_add})
    public void onViewClicked(View view) {
        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                // Started without a "data" extra, unlike the row's edit button.
                startActivity(new Intent(mContext, WishEditActivity.class));
                break;
        }
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<WishData, BaseViewHolder>(R.layout.item_wish_list) {
            @Override
            protected void convert(BaseViewHolder helper, final WishData item) {
                helper.setText(R.id.tv_name, item.beizhu);
                // A null batch name shows as 全部, e.g. pcmc == null gives "批次：全部".
                helper.setText(R.id.tv_batch, "批次：" + (item.pcmc == null ? "全部" : item.pcmc));
                // fs and fspm are joined as they are; a null value prints as "null", e.g. "总分：null
                // 排名：null".
                helper.setText(R.id.tv_infor, "总分：" + item.fs + "    排名：" + item.fspm);
                helper.setText(R.id.tv_time, item.updatetime);
                helper.getView(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's object travels in the intent under "data", so WishData has to
                        // be Serializable or Parcelable for this putExtra call to compile.
                        startActivity(new Intent(mContext, WishLookActivity.class).putExtra("data", item));
                    }
                });
                helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, WishEditActivity.class).putExtra("data", item));
                    }
                });
                helper.getView(R.id.tv_analyse).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(mContext, WishAnalyseActivity.class).putExtra("data", item));
                    }
                });
            }
        };
        rvList.setAdapter(mAdapter);
    }

    /** 获取自己的志愿表 */
    private void getWishList() {
        // NetCallBack is constructed with this activity; onSuccess receives a total, unused here,
        // and the list.
        Client.getApi().searchKsList().enqueue(new NetCallBack<List<WishData>>(this) {
            @Override
            protected void onSuccess(int total, List<WishData> data) {
                // setNewData replaces the data instead of appending, so repeated resumes never
                // duplicate rows.
                mAdapter.setNewData(data);
                // The check reads the adapter's list after the replacement: zero rows show
                // tv_empty, and any row hides it.
                tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onError(int code, String msg) {
                // On failure the previous rows stay on screen, and only a toast with the message
                // appears.
                showToast(msg);
            }
        });
    }
}
