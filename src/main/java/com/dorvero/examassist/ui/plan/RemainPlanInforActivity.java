/*
 * Shows one PlanRemainData record, passed in as the Serializable intent extra "data", in a
 * read-only screen of thirteen text views. onCreate reads the extra and fills the views at once,
 * and the back button returns through onBackPressed.
 */
package com.dorvero.examassist.ui.plan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.PlanRemainData;
import com.dorvero.examassist.ui.base.BaseActivity;

public class RemainPlanInforActivity extends BaseActivity {

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_university)
    TextView tvUniversity;
    @BindView(R.id.tv_speciality_code)
    TextView tvSpecialityCode;
    @BindView(R.id.tv_speciality)
    TextView tvSpeciality;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_features)
    TextView tvFeatures;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_system)
    TextView tvSystem;

    /**
     * Set once in onCreate and never refreshed, so the screen does not react to later changes.
     */
    private PlanRemainData mData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_plan_remain_infor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "data" extra is missing, mData stays null and showPlanInfor throws a
        // NullPointerException. An extra of another class throws ClassCastException here.
        mData=(PlanRemainData)getIntent().getSerializableExtra("data");
        showPlanInfor();
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void showPlanInfor(){
        tvYear.setText(mData.nf);
        tvBatch.setText(mData.pcmc);
        tvCode.setText(mData.yxbh);
        tvUniversity.setText(mData.yxmc);
        tvSpecialityCode.setText(mData.zydm);
        tvSpeciality.setText(mData.zymc);
        // If these three values are ints, String.valueOf keeps them from reaching setText(int),
        // which would treat the number as a string resource id.
        tvPlan.setText(String.valueOf(mData.zyjhs));
        tvSurplus.setText(String.valueOf(mData.syjhrs));
        tvCollect.setText(String.valueOf(mData.zjcs));
        tvFeatures.setText(mData.dwmc);
        tvSecond.setText(mData.zxkm);
        tvCost.setText(mData.xf);
        tvSystem.setText(mData.xz);
    }
}
