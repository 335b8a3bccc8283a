/*
 * Shows a paged, pull-to-refresh list of subject assessment records filtered by subject,
 * assessment value and university. On creation it sets up the list, then starts three asynchronous
 * requests: two fetch option strings for the subject and assessment popups, and one fetches the
 * first page of records. Each filter change, whether confirmed in a popup or returned from the
 * university picker, sets the matching filter field, resets mPageNum to 1 and reloads, so the
 * result replaces the list instead of being appended. mPageNum and the filter fields are shared by
 * the click handlers, the swipe callbacks and the network callbacks.
 */
package com.dorvero.examassist.ui.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AssessmentData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;
import com.dorvero.examassist.ui.university.UniversitySelectListActivity;

import java.util.List;

public class AssessmentListActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener{


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_assessment_list;
    }

    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_assessment)
    TextView tvAssessment;
    @BindView(R.id.tv_university)
    TextView tvUniversity;

    @BindView(R.id.swp_fresh)
    SwipeToLoadLayout swpFresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;

    private BaseQuickAdapter<AssessmentData,BaseViewHolder> mAdapter;

    private SpecialityPopupWindow mSpecialityWin;
    private EvaluationPopupWindow mEvaluationWin;


    /**
     * Raw option strings from the server; they are null until their requests succeed and are
     * handed unchanged to the popup constructors.
     */
    private String mSpecialityData;
    private String mEvaluationData;

    /**
     * 院校
     */
    private final int UNIVERSITY_SELECT = 0x201;

    /**
     * Filter values sent with the list request; each stays null until the user makes a selection.
     * mYxmc is never sent with the request: it is only passed to the picker together with
     * mUniversity and read back from its result.
     */
    private String mSpeciality=null;
    private String mEvaluation=null;
    private String mUniversity = null;
    private String mYxmc = null;

    /**
     * One-based page index for the list request; page 1 replaces the adapter data and higher pages
     * append to it.
     */
    private int mPageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getSpecialityList();
        getEvaluationList();
        // The two option lists load asynchronously; a popup opened before its request returns is
        // built again once the list arrives.
        getAssessmentList();
    }

    @OnClick({R.id.ibtn_back, R.id.tv_subject,R.id.tv_assessment,R.id.tv_university})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_assessment:
                showEvaluationSelect();
                break;
            case R.id.tv_subject:
                showSpecialitySelect();
                break;
            case R.id.tv_university:
                // The current university code and name go to the picker, whose reply arrives in
                // onActivityResult under UNIVERSITY_SELECT.
                startActivityForResult(new Intent(mContext,UniversitySelectListActivity.class)
                        .putExtra("yxmc",mYxmc)
                        .putExtra("yxdm",mUniversity),UNIVERSITY_SELECT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker changes the filter; a cancelled picker leaves the list
        // and the page as they were.
        if(resultCode == RESULT_OK && requestCode == UNIVERSITY_SELECT){
            mUniversity = data.getStringExtra("yxdm");
            mYxmc = data.getStringExtra("yxmc");
            mPageNum = 1;
            getAssessmentList();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed request lowers it again.
        mPageNum++;
        getAssessmentList();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        mPageNum = 1;
        // Load more is switched back on because an earlier short page may have turned it off; the
        // response then decides again from its total.
        swpFresh.setLoadMoreEnabled(true);
        getAssessmentList();
    }

    private void initView()
    {
        //设置刷新监听
        swpFresh.setOnRefreshListener(this);
        //设置上拉加载更多监听
        swpFresh.setOnLoadMoreListener(this);
        //设置第一页
        mPageNum = 1;
        //设置RecycleView列表
        rvList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        //初始化适配器
        mAdapter = new BaseQuickAdapter<AssessmentData, BaseViewHolder>(R.layout.item_assessment) {
            @Override
            protected void convert(BaseViewHolder helper, AssessmentData item) {
                helper.setText(R.id.tv_name,item.yjxkmc);
                helper.setText(R.id.tv_infor,"院校："+item.yxmc+"/学科代码："+item.xkdm);
                helper.setText(R.id.tv_sign,item.pbjg);
                TextView tv = helper.getView(R.id.tv_sign);
                // The grade text picks one of three styles, and A is tested first: "A+" gets the
                // orange style, "B-" the blue one, "C" the gray one, and a value containing both A
                // and B takes the A style.
                if(item.pbjg.indexOf("A")>=0){
                    tv.setTextColor(0xffea7411);
                    tv.setBackgroundResource(R.drawable.bg_orange_light_r6);
                }
                else if(item.pbjg.indexOf("B")>=0){
                    tv.setTextColor(0xff004f99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                }
                else{
                    tv.setTextColor(0xff999999);
                    tv.setBackgroundResource(R.drawable.bg_gray_light_r6);
                }
            }
        };
        //设置监听器
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped record's university code, passed under
                // the extra key "code".
                startActivity(new Intent(mContext, UniversityInforActivity.class)
                        .putExtra("code",mAdapter.getItem(position).yxdm));
            }
        });
        //设置适配器
        rvList.setAdapter(mAdapter);
    }

    private void showSpecialitySelect()
    {
        // The popup is built once and then reused; its confirm callback stores the selection and
        // restarts the list from page 1.
        if(mSpecialityWin == null){
            // The popup is created with the subject data held now; it is dropped when the data
            // arrives, so one opened earlier is built again.
            mSpecialityWin = new SpecialityPopupWindow(this, mSpecialityData, new SpecialityPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String select) {
                    mSpeciality = select;
                    mPageNum = 1;
                    getAssessmentList();
                }
            });
        }
        mSpecialityWin.showAsDropDown(tvSubject,-5,10);
    }

    private void showEvaluationSelect()
    {
        if(mEvaluationWin == null){
            mEvaluationWin = new EvaluationPopupWindow(this, mEvaluationData, new EvaluationPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String select) {
                    mEvaluation = select;
                    mPageNum = 1;
                    getAssessmentList();
                }
            });
        }
        mEvaluationWin.showAsDropDown(tvSubject,-5,10);
    }

    /**
     * 获取学科类别
     */
    private void getSpecialityList()
    {
        // The response string is stored unchanged; on an error only a toast is shown, and
        // mSpecialityData stays null for any popup built later.
        Client.getApi().redisTextList("zlk_xkpg_xk").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mSpecialityData = data;
                mSpecialityWin = null;
            }

            @Override
            protected void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * 获取评估值
     */
    private void getEvaluationList()
    {
        Client.getApi().redisTextList("zlk_xkpg_pgz").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mEvaluationData = data;
                mEvaluationWin = null;
            }

            @Override
            protected void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * 获取学科评估列表
     */
    private void getAssessmentList()
    {
        // Page size shared by the request and by the load-more check in the success callback.
        int size = 20;
        Client.getApi().xkpbList(mEvaluation,mSpeciality,mUniversity,mPageNum,size).enqueue(new NetCallBack<List<AssessmentData>>(this) {
            @Override
            protected void onSuccess(int total, List<AssessmentData> data) {
                swpFresh.setLoadingMore(false);
                swpFresh.setRefreshing(false);

                // total is the record count. Example: page 3 with size 20
                // reaches 60, so a total of 55 disables further loading; a larger one enables it again.
                swpFresh.setLoadMoreEnabled(mPageNum*size < total);

                // Page 1 replaces the adapter contents, so a refresh or a filter change drops
                // earlier pages; every later page is appended.
                if(mPageNum == 1){
                    mAdapter.setNewData(data);
                }else{
                    mAdapter.addData(data);
                }
            }

            @Override
            protected void onError(int code, String message) {
                // Both loading indicators are stopped on failure as well, so the spinner never
                // stays visible, and a failed page is asked for again by the next load more.
                if(mPageNum > 1){
                    mPageNum--;
                }
                swpFresh.setLoadingMore(false);
                swpFresh.setRefreshing(false);
                showToast(message);
            }
        });
    }
}
