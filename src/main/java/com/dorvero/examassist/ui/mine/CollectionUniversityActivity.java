/*
 * Shows the list of universities the signed-in user follows. onCreate sets up a vertical list
 * whose adapter fills each row from a UniversityData item with a logo, a name, an info line and up
 * to three visible badges. It then requests the list once through Client.getApi().myAttentionYx().
 * The callback switches the empty panel on or off and replaces the adapter's data. Tapping a row
 * opens UniversityInforActivity with that item's yxdm as "code". The view fields must be bound
 * before onCreate uses them.
 */
package com.dorvero.examassist.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.UniversityData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import java.util.List;

public class CollectionUniversityActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Built in onCreate and shared by the click listener and the network callback. The request is
     * started only after it exists.
     */
    private BaseQuickAdapter<UniversityData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collection_university;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate because rvList must already be bound.
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        (mAdapter = new BaseQuickAdapter<UniversityData, BaseViewHolder>(
                R.layout.item_university) {
            @Override
            protected void convert(BaseViewHolder helper, UniversityData item) {
                ImageView iv = helper.getView(R.id.iv_image);
                // logo must not be null because its length is read. An empty logo falls back to
                // mrlogo.jpg. Any other value is appended to the fixed logo path, so 'x.png' loads
                // x.png from that path.
                Glide.with(mContext).load(Client.LOGO_URL + (item.logo.length() == 0 ? "mrlogo.jpg" : item.logo)).into(iv);
                helper.setText(R.id.tv_name, item.yxmc);
                // Joins yxdm, szd, naturename and type_name with '/', so 1, A, B, C shows as
                // '1/A/B/C'.
                helper.setText(R.id.tv_infor, item.yxdm + "/" + item.szd + "/" + item.naturename + "/" + item.type_name);
                TextView tvSign1 = helper.getView(R.id.tv_sign1);
                TextView tvSign2 = helper.getView(R.id.tv_sign2);
                TextView tvSign3 = helper.getView(R.id.tv_sign3);
                TextView tvSign4 = helper.getView(R.id.tv_sign4);
                // Each badge shows only when its flag is exactly 1. The else branches are needed
                // because rows are reused, and a reused row would otherwise keep the visibility
                // set for an earlier item.
                if (item.f985 == 1) {
                    tvSign1.setVisibility(View.VISIBLE);
                } else {
                    tvSign1.setVisibility(View.GONE);
                }
                if (item.f211 == 1) {
                    tvSign2.setVisibility(View.VISIBLE);
                } else {
                    tvSign2.setVisibility(View.GONE);
                }
                // tvSign3 is hidden for every item, whatever the data.
                tvSign3.setVisibility(View.GONE);
                if (item.fdepartment == 1) {
                    tvSign4.setVisibility(View.VISIBLE);
                } else {
                    tvSign4.setVisibility(View.GONE);
                }
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only yxdm is passed, as "code". No title extra is sent.
                startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code",
                        mAdapter.getItem(position).yxdm));
            }
        });
        rvList.setAdapter(mAdapter);
        tvEmpty.setText("当前用户没有关注的大学");
        // Called only from onCreate, so following or unfollowing elsewhere shows up only when the
        // screen is opened again.
        getUniversityList();
    }

    @OnClick({R.id.ibtn_back})
    public void onViewClicked() {
        onBackPressed();
    }

    private void getUniversityList() {
        Client.getApi().myAttentionYx().enqueue(new NetCallBack<List<UniversityData>>(this) {
            @Override
            protected void onSuccess(int total, List<UniversityData> data) {
                // A total of 0 shows the empty panel and any other total hides it. The adapter gets
                // data either way.
                if (total == 0) {
                    clEmpty.setVisibility(View.VISIBLE);
                } else {
                    clEmpty.setVisibility(View.GONE);
                }
                mAdapter.setNewData(data);
            }

            @Override
            protected void onError(int code, String message) {
                // On failure only a toast appears. The list and the empty panel keep their
                // previous state.
                showToast(message);
            }

        });
    }

}
