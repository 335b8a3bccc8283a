/*
 * Shows a paged list of plan rows fetched from the server in one of four modes, chosen by the
 * "type" extra, and each mode has its own title, row layout, request and detail screen. onCreate
 * builds the views and the adapter for that mode, starts four option requests whose results feed
 * the year, first, second and batch dropdowns, and then loads page 1, except in mode 2, which
 * fetches the user and waits for a second-subject choice. The filter values are member strings
 * shared by the dropdowns, the filter screen round trip and getPlanList. Every filter change
 * resets mPageNum to 1 and reloads, while pull-to-refresh and load-more page through the same
 * request.
 */
package com.dorvero.examassist.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.PlanData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.network.retrofit.NetData;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import java.util.List;

import retrofit2.Call;

/**
 * 筛选计划
 */
public class PlanListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Request code that links the filter screen, started from the filter button, to its result in
     * onActivityResult.
     */
    private final int PLAN_SCREEN = 0x101;
    /**
     * initView creates only the adapter for the current mode and the other three stay null, so
     * every use is switched on mType and must pick the same case.
     */
    private BaseQuickAdapter<PlanData, BaseViewHolder> mAdapter1, mAdapter2, mAdapter3, mAdapter4;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    /**
     * 类型，1=计划查询，2=按选科查，3=按院校统计，4=按专业统计
     */
    private int mType;
    /**
     * Page index starting at 1 and sent with each list request. Page 1 replaces the rows and later
     * pages append to them.
     */
    private int mPageNum;

    /**
     * Raw option text used to build the matching dropdown. It stays null until its request
     * succeeds.
     */
    private String mYearData, mFirstData, mBatchData;//年份、首选、批次数据
    /**
     * Options for the second-subject dropdown. Mode 1 requests them under its own key and the
     * other modes share a second key.
     */
    private List<KeyData> mZxkmList;//再选科目数据

    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.swp_fresh)
    SwipeToLoadLayout swpFresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;

    private YearPopupWindow mYearWin;
    private FirstPopupWindow mFirstWin;
    private SecondPopupWindow mSecondWin;
    private BatchPopupWindow mBatchWin;

    /**
     * Current filter values, all null at start and sent to the list request as they stand. The
     * dropdowns set year, first, batch and second subject, the filter screen result sets the rest,
     * and yxdm and yxmc may also come from the launching intent.
     */
    private String mYear;
    private String mFirst;
    private String mBatch;
    private String mShifanbj;
    private String mZxkm;
    private String mYszmh;
    private String mYxmc;
    private String mYxdm;
    private String mZydm;
    private String mDwmc;
    private String mXfStart;
    private String mXfEnd;
    private String mYxbh;
    private String mYxbz;
    private String mZydh;
    private String mZybz;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_plan_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The type falls back to 1 when the extra is missing. yxdm and yxmc go out with the first
        // request and are passed on to the filter screen.
        mType = intent.getIntExtra("type", 1);
        mYxdm = intent.getStringExtra("yxdm");
        mYxmc = intent.getStringExtra("yxmc");

        // initView has to run before any request, because the callbacks use the adapter and the
        // swipe layout that it sets up.
        initView();
        // The four option requests run alongside the list load. Their results only replace
        // dropdown data and never reload the list.
        getYearList();
        getFirstList();
        getSecondList();
        getBatchList();

        // Mode 2 skips the first load because getPlanList returns early until a second-subject
        // value is chosen, so its list starts empty.
        if (mType == 2) getUserInfor();
        else getPlanList();

    }

    @OnClick({R.id.ibtn_back, R.id.tv_first, R.id.tv_second, R.id.tv_batch, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_year:
                showYearSelect();
                break;
            case R.id.tv_first:
                showFirstSelect();
                break;
            case R.id.tv_second:
                // Modes 3 and 4 relabel this button as year in initView and use it to open the
                // year dropdown, so those modes offer no second-subject choice.
                if (mType > 2) showYearSelect();
                else showSecondSelect();
                break;
            case R.id.tv_batch:
                showBatchSelect();
                break;
            case R.id.tv_filter: {
                // Passes the current filter values so the filter screen can show them. Year is
                // sent only for modes 1 and 2, matching onActivityResult, which reads it back only
                // for those modes.
                Intent intent = new Intent(mContext, PlanScreenActivity.class)
                        .putExtra("type", mType)
                        .putExtra("shifanbj", mShifanbj);
                if (mType <= 2) intent.putExtra("year", mYear);
                intent.putExtra("yszmh", mYszmh)
                        .putExtra("yxdm", mYxdm)
                        .putExtra("yxmc", mYxmc)
                        .putExtra("zydm", mZydm)
                        .putExtra("dwmc", mDwmc)
                        .putExtra("xfStart", mXfStart)
                        .putExtra("xfEnd", mXfEnd)
                        .putExtra("yxbh", mYxbh)
                        .putExtra("yxbz", mYxbz)
                        .putExtra("zydh", mZydh)
                        .putExtra("zybz", mZybz);
                startActivityForResult(intent, PLAN_SCREEN);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed result overwrites each filter field it covers, and any extra it leaves out
        // becomes null through getStringExtra. The list then reloads from page 1.
        if (resultCode == RESULT_OK && requestCode == PLAN_SCREEN) {
            mShifanbj = data.getStringExtra("shifanbj");
            // Modes 3 and 4 keep the year picked from the dropdown, and the filter screen cannot
            // change it.
            if (mType <= 2) mYear = data.getStringExtra("year");
            mYszmh = data.getStringExtra("yszmh");
            mYxmc = data.getStringExtra("yxmc");
            mYxdm = data.getStringExtra("yxdm");
            mZydm = data.getStringExtra("zydm");
            mDwmc = data.getStringExtra("dwmc");
            mXfStart = data.getStringExtra("xfStart");
            mXfEnd = data.getStringExtra("xfEnd");
            mYxbh = data.getStringExtra("yxbh");
            mYxbz = data.getStringExtra("yxbz");
            mZydh = data.getStringExtra("zydh");
            mZybz = data.getStringExtra("zybz");
            mPageNum = 1;
            getPlanList();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances before the request so the callback appends this page. The page is rolled back
        // if the request fails.
        mPageNum++;
        getPlanList();
    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        // Turns load-more back on, since the last successful load may have turned it off after the
        // final page, and then fetches page 1 again.
        swpFresh.setLoadMoreEnabled(true);
        getPlanList();
    }

    private void initView() {
        swpFresh.setOnRefreshListener(this);
        swpFresh.setOnLoadMoreListener(this);

        mPageNum = 1;
        // In modes 3 and 4 this button opens the year dropdown, so its label changes to match.
        if (mType > 2) tvSecond.setText("年份");

        // In each mode a row click opens a detail screen keyed by a code taken from the clicked
        // row. Only mode 3 opens the university screen, and the other modes open the speciality
        // screen with the row's zymc as its title.
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        switch (mType) {
            case 1:
                tvTitle.setText("计划查询");
                // The name cell joins yxmc and yxbh in parentheses, e.g. yxmc "A" and yxbh "01"
                // show as "A(01)". Every other cell is a plain field of the row.
                mAdapter1 = new BaseQuickAdapter<PlanData, BaseViewHolder>(R.layout.item_plan1) {
                    @Override
                    protected void convert(BaseViewHolder helper, PlanData item) {
                        helper.setText(R.id.tv_name, item.yxmc + "(" + item.yxbh + ")")
                                .setText(R.id.tv_year, item.nf)
                                .setText(R.id.tv_speciality, item.zymc)
                                .setText(R.id.tv_remarks, item.zybz)
                                .setText(R.id.tv_batch, item.pcmc)
                                .setText(R.id.tv_features, item.dwmc)
                                .setText(R.id.tv_first, item.klmc)
                                .setText(R.id.tv_second, item.zxkm)
                                .setText(R.id.tv_code, item.zydh)
                                .setText(R.id.tv_count, item.zyjhs)
                                .setText(R.id.tv_cost, item.xf)
                                .setText(R.id.tv_time, item.xz);
                    }
                };
                mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startActivity(new Intent(mContext, SpecialityInforActivity.class)
                                .putExtra("code", mAdapter1.getItem(position).zydm)
                                .putExtra("title", mAdapter1.getItem(position).zymc));
                    }
                });
                rvList.setAdapter(mAdapter1);

                break;
            case 2:
                tvTitle.setText("按选科查");
                // Mode 2 binds exactly the same fields as mode 1 but inflates its own row layout.
                mAdapter2 = new BaseQuickAdapter<PlanData, BaseViewHolder>(R.layout.item_plan2) {
                    @Override
                    protected void convert(BaseViewHolder helper, PlanData item) {
                        helper.setText(R.id.tv_name, item.yxmc + "(" + item.yxbh + ")")
                                .setText(R.id.tv_year, item.nf)
                                .setText(R.id.tv_speciality, item.zymc)
                                .setText(R.id.tv_remarks, item.zybz)
                                .setText(R.id.tv_batch, item.pcmc)
                                .setText(R.id.tv_features, item.dwmc)
                                .setText(R.id.tv_first, item.klmc)
                                .setText(R.id.tv_second, item.zxkm)
                                .setText(R.id.tv_code, item.zydh)
                                .setText(R.id.tv_count, item.zyjhs)
                                .setText(R.id.tv_cost, item.xf)
                                .setText(R.id.tv_time, item.xz);
                    }
                };
                mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startActivity(new Intent(mContext, SpecialityInforActivity.class)
                                .putExtra("code", mAdapter2.getItem(position).zydm)
                                .putExtra("title", mAdapter2.getItem(position).zymc));
                    }
                });
                rvList.setAdapter(mAdapter2);
                break;
            case 3:
                tvTitle.setText("按院校统计");
                // Mode 3 rows join pcmc and dwmc with a slash, e.g. "X" and "Y" show as "X/Y", and
                // they also show yxdm and yxbh as separate cells.
                mAdapter3 = new BaseQuickAdapter<PlanData, BaseViewHolder>(R.layout.item_plan3) {
                    @Override
                    protected void convert(BaseViewHolder helper, PlanData item) {
                        helper.setText(R.id.tv_name, item.yxmc)
                                .setText(R.id.tv_year, item.nf)
                                .setText(R.id.tv_infor, item.pcmc + "/" + item.dwmc)
                                .setText(R.id.tv_national_code, item.yxdm)
                                .setText(R.id.tv_number, item.yxbh)
                                .setText(R.id.tv_first, item.klmc)
                                .setText(R.id.tv_plan, item.zyjhs);
                    }
                };
                mAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startActivity(new Intent(mContext, UniversityInforActivity.class)
                                .putExtra("code", mAdapter3.getItem(position).yxdm));
                    }
                });
                rvList.setAdapter(mAdapter3);
                break;
            case 4:
                tvTitle.setText("按专业统计");
                // Mode 4 shows zymc_bz as the row name, but its click passes zymc as the detail
                // title.
                mAdapter4 = new BaseQuickAdapter<PlanData, BaseViewHolder>(R.layout.item_plan4) {
                    @Override
                    protected void convert(BaseViewHolder helper, PlanData item) {
                        helper.setText(R.id.tv_name, item.zymc_bz)
                                .setText(R.id.tv_year, item.nf)
                                .setText(R.id.tv_infor, item.pcmc + "/" + item.dwmc)
                                .setText(R.id.tv_national_code, item.zydm)
                                .setText(R.id.tv_first, item.klmc)
                                .setText(R.id.tv_plan, item.zyjhs);
                    }
                };
                mAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startActivity(new Intent(mContext, SpecialityInforActivity.class)
                                .putExtra("code", mAdapter4.getItem(position).zydm)
                                .putExtra("title", mAdapter4.getItem(position).zymc));
                    }
                });
                rvList.setAdapter(mAdapter4);
                break;
        }
    }

    private void getYearList() {
        // The default key serves mode 1 and modes 2 to 4 each swap in their own. getFirstList and
        // getBatchList choose their keys the same way.
        String key = "cjh_jhcx_nf";
        switch (mType) {
            case 2:
                key = "cjh_axkc_nf";
                break;
            case 3:
                key = "cjh_ayxtj_nf";
                break;
            case 4:
                key = "cjh_azytj_nf";
                break;
        }
        Client.getApi().redisTextList(key).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                // Stored only for the year popup. A popup opened before the data arrived is built
                // again with it on the next open.
                mYearData = data;
                mYearWin = null;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void getFirstList() {
        String key = "cjh_jhcx_sx";
        switch (mType) {
            case 2:
                key = "cjh_axkc_sx";
                break;
            case 3:
                key = "cjh_ayxtj_sx";
                break;
            case 4:
                key = "cjh_azytj_sx";
                break;
        }
        Client.getApi().redisTextList(key).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                // As with the year data, storing the new data drops any popup already built, so
                // the next opening rebuilds it with this data.
                mFirstData = data;
                mFirstWin = null;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void getSecondList() {
        // The same result list is handed to the popup together with mType when the popup is built.
        Client.getApi().redisKeyList(mType == 1 ? "jh_zxkm" : "wnlq_zxkm").enqueue(new NetCallBack<List<KeyData>>(this) {
            @Override
            protected void onSuccess(int total, List<KeyData> data) {
                mZxkmList = data;
                mSecondWin = null;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void getBatchList() {
        String key = "cjh_jhcx_pc";
        switch (mType) {
            case 2:
                key = "cjh_axkc_pc";
                break;
            case 3:
                key = "cjh_ayxtj_pc";
                break;
            case 4:
                key = "cjh_azytj_pc";
                break;
        }
        Client.getApi().redisTextList(key).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mBatchData = data;
                mBatchWin = null;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void getUserInfor() {
        Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(this) {
            @Override
            protected void onSuccess(int total, LoginData.User data) {
                // The user is kept in a static field on MainActivity, so other screens reading it
                // see this value.
                MainActivity.mUser = data;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void getPlanList() {
        // Mode 2 needs a second-subject value. Without one, the refresh spinner stops, a toast
        // asks for two subjects and no request is sent.
        if (mType == 2 && mZxkm == null) {
            swpFresh.setRefreshing(false);
            showToast("请选择两个再选科目");
            return;
        }
        // Modes 1 and 2 send the full filter set with identical argument lists to different
        // endpoints. Modes 3 and 4 send a shorter set, and mode 4 also passes a fixed 1 before the
        // page. Every call asks for 20 rows, and any other type leaves call null so nothing is
        // sent.
        Call<NetData<List<PlanData>>> call = null;
        switch (mType) {
            case 1:
                call = Client.getApi().planQueryList(mYear, mBatch, mFirst, mShifanbj, mZxkm, mXfStart, mXfEnd, mYszmh,
                        mYxdm, mZydm, mZybz, mZydh, mYxbh, mYxbz, mDwmc, mPageNum, 20);
                break;
            case 2:
                call = Client.getApi().subjectList(mYear, mBatch, mFirst, mShifanbj, mZxkm, mXfStart, mXfEnd, mYszmh,
                        mYxdm, mZydm, mZybz, mZydh, mYxbh, mYxbz, mDwmc, mPageNum, 20);
                break;
            case 3:
                call = Client.getApi().ayxtjList(mYear, mBatch, mFirst, mZydm, mDwmc, mYxdm, mPageNum, 20);
                break;
            case 4:
                call = Client.getApi().azytjList(mYear, mBatch, mFirst, mZydm, mDwmc, mYxdm, 1, mPageNum, 20);
                break;
        }
        if (call != null) {
            call.enqueue(new NetCallBack<List<PlanData>>(this) {
                @Override
                protected void onSuccess(int total, List<PlanData> data) {
                    // Both indicators are stopped whether the request came from refresh, load-more
                    // or a filter change.
                    swpFresh.setLoadingMore(false);
                    swpFresh.setRefreshing(false);
                    // Paging is fixed at 20 rows per page, the same size passed to every list
                    // call. Load-more is switched off once the pages fetched cover the total, e.g.
                    // page 3 with total 55 gives 60 >= 55, so no further page is asked for.
                    swpFresh.setLoadMoreEnabled(mPageNum * 20 < total);

                    // A null list leaves the rows and the empty view as they were, although the
                    // indicators and the load-more state have already been updated.
                    if (data != null) {
                        // The empty view appears only when the server reports a total of 0 on page
                        // 1. A later page with total 0 hides it and keeps the rows already loaded.
                        if (total == 0 && mPageNum == 1) clEmpty.setVisibility(View.VISIBLE);
                        else clEmpty.setVisibility(View.GONE);
                        switch (mType) {
                            case 1:
                                // Page 1 replaces the adapter's rows, covering refresh and any
                                // filter change, while later pages append in the order they
                                // arrive.
                                if (mPageNum == 1) mAdapter1.setNewData(data);
                                else mAdapter1.addData(data);
                                break;
                            case 2:
                                if (mPageNum == 1) mAdapter2.setNewData(data);
                                else mAdapter2.addData(data);
                                break;
                            case 3:
                                if (mPageNum == 1) mAdapter3.setNewData(data);
                                else mAdapter3.addData(data);
                                break;
                            case 4:
                                if (mPageNum == 1) mAdapter4.setNewData(data);
                                else mAdapter4.addData(data);
                                break;
                        }
                    }
                }

                @Override
                protected void onError(int code, String msg) {
                    // On failure the indicators stop and the list keeps its previous rows; a
                    // failed load-more rolls the page back so it is asked for again.
                    if (mPageNum > 1) {
                        mPageNum--;
                    }
                    swpFresh.setLoadingMore(false);
                    swpFresh.setRefreshing(false);
                    showToast(msg);
                }
            });
        }
    }

    /**
     * The popups are built from whatever option data is stored when they are first opened, so
     * opening one before its request succeeds passes null data.
     */
    private void showYearSelect() {
        // Each popup is created lazily and reused, so it keeps its previous selection state
        // between openings; only the arrival of its data makes the next opening build it again.
        if (mYearWin == null) {
            mYearWin = new YearPopupWindow(this, mYearData, new YearPopupWindow.OnControlListener() {

                @Override
                public void onConfirm(String val) {
                    mYear = val;
                    mPageNum = 1;
                    getPlanList();
                }
            });
        }
        // All four dropdowns anchor below the batch label with the same offset, whichever button
        // was pressed.
        mYearWin.showAsDropDown(tvBatch, -5, 10);
    }

    private void showFirstSelect() {
        if (mFirstWin == null) {
            // Confirming a choice stores it, resets to page 1 and reloads. The other three pickers
            // follow the same steps.
            mFirstWin = new FirstPopupWindow(this, mFirstData, new FirstPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String val) {
                    mFirst = val;
                    mPageNum = 1;
                    getPlanList();
                }
            });
        }
        mFirstWin.showAsDropDown(tvBatch, -5, 10);
    }

    private void showSecondSelect() {
        if (mSecondWin == null) {
            // Unlike the other popups, this one gets a key list and the current mode instead of
            // raw text. Confirming stores a value in mZxkm, which is the value the mode 2 check in
            // getPlanList waits for.
            mSecondWin = new SecondPopupWindow(this, mType, mZxkmList, new SecondPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String val) {
                    mZxkm = val;
                    mPageNum = 1;
                    getPlanList();
                }
            });
        }
        mSecondWin.showAsDropDown(tvBatch, -5, 10);
    }

    private void showBatchSelect() {
        if (mBatchWin == null) {
            // A confirmed batch value goes straight into the list request for every mode. Like the
            // other pickers, it is not sent to the filter screen.
            mBatchWin = new BatchPopupWindow(this, mBatchData, new BatchPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String val) {
                    mBatch = val;
                    mPageNum = 1;
                    getPlanList();
                }
            });
        }
        mBatchWin.showAsDropDown(tvBatch, -5, 10);
    }
}
