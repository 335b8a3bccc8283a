/*
 * Shows one page of universities that match the province, rmyxdm and ranking values passed in the
 * launching Intent. onCreate reads those extras, builds the list adapter in initView and then
 * calls getUniversityList, whose result replaces the adapter's contents. Each row shows the
 * school's logo, name, a slash-joined info line and up to three badges set from its flags. Tapping
 * a row opens UniversityInforActivity with that school's yxdm as the "code" extra.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.UniversityData;
import com.dorvero.examassist.network.data.YxmcListData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import java.util.List;

public class EvaluationSoBigUniversityListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView rvList;

    /**
     * Created in initView and filled only by getUniversityList's success callback, so it must
     * exist before any response arrives.
     */
    private BaseQuickAdapter<UniversityData, BaseViewHolder> mAdapter;

    private int mPageNum;
    private final int UNIVERSITY_SCREEN = 256;

    private String province;
    private String rmyxdm;
    private String ranking;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_sobig_university_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra comes back as null and is passed to the query unchanged.
        province = getIntent().getStringExtra("province");
        rmyxdm = getIntent().getStringExtra("rmyxdm");
        ranking = getIntent().getStringExtra("ranking");

        // initView has to run first because the request's callback calls mAdapter.setNewData and
        // would find mAdapter unset otherwise.
        initView();

        getUniversityList();
    }


    @OnClick({R.id.ibtn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
        }
    }

    private void initView() {

        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<UniversityData, BaseViewHolder>(R.layout.item_university) {
            @Override
            protected void convert(BaseViewHolder helper, UniversityData item) {
                // item.logo must be non-null, since its length is read to pick the file name.
                ImageView ivImage = helper.getView(R.id.iv_image);
                // Schools without a logo fall back to the default image
                Glide.with(mContext).load(Client.LOGO_URL + ((item.logo.length() == 0) ? "mrlogo.jpg" : item.logo)).into(ivImage);
                helper.setText(R.id.tv_name, item.yxmc);
                // The four fields are joined with "/", so values A, B, C and D read "A/B/C/D".
                helper.setText(R.id.tv_infor, item.yxdm + "/" + item.szd + "/" + item.naturename + "/" + item.type_name);

                TextView tvSign1 = helper.getView(R.id.tv_sign1);
                TextView tvSign2 = helper.getView(R.id.tv_sign2);
                TextView tvSign3 = helper.getView(R.id.tv_sign3);
                TextView tvSign4 = helper.getView(R.id.tv_sign4);

                // Each badge is shown only when its flag equals exactly 1. Both branches set
                // visibility because row views are recycled and would otherwise keep a previous
                // row's badge.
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
                // This badge is hidden for every row whatever the item holds.
                tvSign3.setVisibility(View.GONE);

                if (item.fdepartment == 1) {
                    tvSign4.setVisibility(View.VISIBLE);
                } else {
                    tvSign4.setVisibility(View.GONE);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The school's yxdm is sent as "code" and becomes the key for the detail screen.
                startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter.getItem(position).yxdm));
            }
        });
        rvList.setAdapter(mAdapter);
    }

    private void getUniversityList() {
        // The dialog is closed in both callbacks, so it never stays up after a reply.
        showLoadingDialog();

        Client.getApi().SchoolsQueriedByProvince(province, rmyxdm, ranking).enqueue(new NetCallBack<List<YxmcListData>>(this) {
            @Override
            protected void onSuccess(int total, List<YxmcListData> data) {
                dismissLoadingDialog();
                // Only the first element's yxmcList is shown, and it replaces the whole list
                // rather than adding to it; any later elements are ignored, and none empties it.
                mAdapter.setNewData(data.isEmpty() ? null : data.get(0).yxmcList);
            }

            @Override
            protected void onError(int code, String msg) {
                dismissLoadingDialog();
                // On failure the list keeps whatever it showed before and the server's message is
                // shown as a toast.
                showToast(msg);
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
