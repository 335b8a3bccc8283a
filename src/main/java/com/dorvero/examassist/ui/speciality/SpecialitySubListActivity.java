/*
 * Shows one speciality type passed in by the previous screen: a title, the type's name, its code
 * and speciality count, and a list of its specialities. Tapping a speciality opens
 * SpecialityInforActivity with its code and name.
 */
package com.dorvero.examassist.ui.speciality;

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
import com.dorvero.examassist.network.data.SpecialityData;
import com.dorvero.examassist.ui.base.BaseActivity;

public class SpecialitySubListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_infor)
    TextView tvInfor;
    @BindView(R.id.rv_list)
    RecyclerView rvList;


    /**
     * Read from the "data" extra; initView dereferences it right away, so the extra must be
     * present.
     */
    private SpecialityData.Type mData;
    private String mTitle;
    private BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_speciality_sublist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        // The cast expects the SpecialityData.Type that SpecialityListActivity puts under "data".
        mData = (SpecialityData.Type) getIntent().getSerializableExtra("data");
        // Runs after the extras are read because it displays them.
        initView();
    }



    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initView() {
        tvTitle.setText(mTitle);
        tvName.setText(mData.zylmc);
        // For example, zyldm "0101" with three entries in zyList gives "专业代码：0101   包含专业：3个".
        tvInfor.setText("专业代码：" + mData.zyldm + "   包含专业：" + mData.zyList.size() + "个");
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder>(R.layout.item_speciality2) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Speciality item) {
                helper.setText(R.id.tv_name, item.zymc);
                helper.setText(R.id.tv_number, "专业国标码：" + item.zydm);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int p) {
                // getItem(p) reads the adapter's data, which is mData.zyList, so code and title
                // come from the tapped speciality.
                startActivity(new Intent(mContext, SpecialityInforActivity.class).putExtra("code", mAdapter.getItem(p).zydm).putExtra("title", mAdapter.getItem(p).zymc));
            }
        });
        rvList.setAdapter(mAdapter);
        // The specialities are shown in the order of zyList, with no request made.
        mAdapter.setNewData(mData.zyList);
    }
}
