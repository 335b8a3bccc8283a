/*
 * Lists plan entries matching filters handed over in the launching intent, and opens
 * UniversityInforActivity for a tapped entry. onCreate copies eight intent extras into fields,
 * initView builds the list and its click handler, and then getWishPlanList sends those fields as
 * query arguments in one asynchronous call. Its success handler writes a summary line from the
 * response code and the first record's jhzs, then replaces the list data; a failure only shows a
 * toast.
 */
package com.dorvero.examassist.ui.wish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.WishPlan;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import java.util.List;

/**
 * 志愿计划列表
 */
public class WishPlanListActivity extends BaseActivity {

    @BindView(R.id.tv_infor)
    TextView tvInfor;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private BaseQuickAdapter<WishPlan,BaseViewHolder> mAdapter;
    //查询参数
    private String mPcdm;
    private String mShifanbjs;
    private int mFjianbao;
    private String mSzd;
    private String mNaturename;
    private String mYxdm;
    private String mZydm;
    private String mDwmc;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wish_plan_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mPcdm = intent.getStringExtra("pcdm");
        mShifanbjs = intent.getStringExtra("shifanbjs");
        // The one int filter defaults to 1 when the extra is absent, whereas missing string
        // filters stay null and are passed on as null.
        mFjianbao = intent.getIntExtra("fjianbao",1);
        mSzd = intent.getStringExtra("szd");
        mNaturename = intent.getStringExtra("naturename");
        mYxdm = intent.getStringExtra("yxdm");
        mZydm = intent.getStringExtra("zydm");
        mDwmc = intent.getStringExtra("dwmc");

        initView();
        getWishPlanList();
    }

    @OnClick({R.id.ibtn_back})
    public void onViewClicked() {
        onBackPressed();
    }

    private void initView(){
        rvList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mAdapter = new BaseQuickAdapter<WishPlan, BaseViewHolder>(R.layout.item_wish_plan) {
            @Override
            protected void convert(BaseViewHolder helper, WishPlan item) {
                helper.setText(R.id.tv_name,item.yxmc);
                helper.setText(R.id.tv_first,"首选："+item.klmc);
                helper.setText(R.id.tv_second,"再选："+item.zxkm);
                helper.setText(R.id.tv_feature,"专业特征："+item.dwmc);
                helper.setText(R.id.tv_speciality_name,"专业名称："+item.zymc);
                helper.setText(R.id.tv_speciality_remarks,"专业备注："+item.zybz);
                helper.setText(R.id.tv_university_code,item.yxbh);
                helper.setText(R.id.tv_speciality_code,item.zydh);
                helper.setText(R.id.tv_plan,item.zyjhs);
                helper.setText(R.id.tv_money,item.xf);
                helper.setText(R.id.tv_time,item.xz);
            }
        };
        // position indexes the adapter's current data, so the yxdm sent under "code" belongs to
        // the row that was tapped.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, UniversityInforActivity.class)
                        .putExtra("code",mAdapter.getItem(position).yxdm));
            }
        });
        rvList.setAdapter(mAdapter);
    }

    /** 获取计划列表 */
    private void getWishPlanList(){
        // Arguments are positional in this order; the trailing 1 and 100 are fixed and no further
        // request is made, so the list shows only this single response.
        Client.getApi().contentPlans(mPcdm,mShifanbjs,mFjianbao,mSzd,mNaturename,
                mYxdm,mZydm,mDwmc,1,100)
                .enqueue(new NetCallBack<List<WishPlan>>(this){

                    @Override
                    protected void onSuccess(int total, List<WishPlan> data) {
                        // 总计划数随每条记录返回，取第一条
                        int jhzs = (data == null || data.isEmpty()) ? 0 : Integer.parseInt(data.get(0).jhzs);
                        // The response total is shown as the row total beside the plan total; e.g.
                        // total 42 and a first jhzs of "350" give 总条数：42， 总计划数：350. Because parsing
                        // happens first, a jhzs that is null or not a decimal integer throws
                        // before the text or the list changes.
                        tvInfor.setText("总条数："+total+"， 总计划数："+jhzs);
                        mAdapter.setNewData(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        showToast(msg);
                    }
                });
    }
}
