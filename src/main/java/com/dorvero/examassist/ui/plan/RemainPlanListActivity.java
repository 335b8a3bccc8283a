/*
 * Shows a paged, filterable list of PlanRemainData rows from Client.getApi().pastYearsList, 20
 * rows per request, and opens RemainPlanInforActivity with the tapped row. On creation it starts
 * four requests: three fetch the option strings for the year, first and batch filter popups, and
 * one fetches page 1 of the list. Every list request reads the shared state mYear, mFirst, mBatch
 * and mPageNum. Pull-to-refresh, load-more and each popup's confirm change that state and then
 * call getRemainPlanList. Page 1 replaces the adapter's rows, while later pages are appended to
 * them.
 */
package com.dorvero.examassist.ui.plan;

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
import com.dorvero.examassist.network.data.PlanRemainData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

public class RemainPlanListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.swp_fresh)
    SwipeToLoadLayout swpFresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;


    /**
     * Page number sent with the next list request. It starts at 1, is reset to 1 by refresh and by
     * any filter confirm, and is raised by load-more.
     */
    private int mPageNum;
    /**
     * Raw option strings from redisTextList, passed to the popups when they are built; each stays
     * null until its request succeeds.
     */
    private String mYearData, mFirstData, mBatchData;
    /**
     * Each popup is created on its first opening and then kept; a successful option fetch clears
     * the matching popup so it is rebuilt with the fetched string.
     */
    private YearPopupWindow mYearWin;
    private FirstPopupWindow mFirstWin;
    private BatchPopupWindow mBatchWin;
    /**
     * Current filter values sent to pastYearsList; each stays null until the user confirms a
     * choice in the matching popup.
     */
    private String mYear = null, mFirst = null, mBatch = null;
    private BaseQuickAdapter<PlanRemainData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_plan_remain_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the listeners and mAdapter before any request is started, so the list callback
        // always finds the adapter in place.
        initView();
        // The three option lists load asynchronously; a popup opened before its list arrives is
        // built with a null data string, and is built again with the list once it arrives.
        getYearList();
        getFirstList();
        getBatchList();
        getRemainPlanList();
    }

    /**
     * One handler serves the three filter labels and the back button; the click wiring is done by
     * the view binding class.
     */
    @OnClick({R.id.tv_year, R.id.tv_first, R.id.tv_batch, R.id.ibtn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_year:
                showYearSelect();
                break;
            case R.id.tv_first:
                showFirstSelect();
                break;
            case R.id.tv_batch:
                showBatchSelect();
                break;
            case R.id.ibtn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page; if that request fails, onError rolls mPageNum back.
        mPageNum++;
        getRemainPlanList();
    }

    @Override
    public void onRefresh() {
        // Starts over at page 1 and re-enables load-more, which an earlier last page may have
        // switched off; page 1's success then replaces the adapter's rows.
        mPageNum = 1;
        swpFresh.setLoadMoreEnabled(true);
        getRemainPlanList();
    }

    private void initView() {
        swpFresh.setOnRefreshListener(this);
        swpFresh.setOnLoadMoreListener(this);
        mPageNum = 1;
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Each row binds PlanRemainData fields to the item views, and numeric fields are turned
        // into strings with String.valueOf first; zyjhs is shown twice, in tv_plan and in
        // tv_plan2.
        mAdapter = new BaseQuickAdapter<PlanRemainData, BaseViewHolder>(R.layout.item_plan_remain) {
            @Override
            protected void convert(BaseViewHolder helper, PlanRemainData data) {
                // Name and number are shown together as yxmc(yxbh), so values A and 101 give
                // "A(101)".
                helper.setText(R.id.tv_name, data.yxmc + "(" + data.yxbh + ")");
                helper.setText(R.id.tv_year, data.nf);
                helper.setText(R.id.tv_speciality, data.zymc);
                helper.setText(R.id.tv_features, data.dwmc);
                helper.setText(R.id.tv_batch, data.pcmc);
                helper.setText(R.id.tv_first, data.klmc);
                helper.setText(R.id.tv_second, data.zxkm);
                helper.setText(R.id.tv_plan, String.valueOf(data.zyjhs));
                helper.setText(R.id.tv_surplus, String.valueOf(data.syjhrs));
                helper.setText(R.id.tv_times, String.valueOf(data.zjcs));
                helper.setText(R.id.tv_speciality_code, data.zydh);
                helper.setText(R.id.tv_plan2, String.valueOf(data.zyjhs));
                helper.setText(R.id.tv_money, data.xf);
                helper.setText(R.id.tv_duration, data.xz);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row itself is passed as the "data" extra, which is why PlanRemainData
                // has to be a type that putExtra accepts.
                startActivity(new Intent(mContext, RemainPlanInforActivity.class).putExtra("data", mAdapter.getItem(position)));
            }
        });
        rvList.setAdapter(mAdapter);

    }

    /**
     * Fetches the year options; on success it stores the string and drops any popup built earlier,
     * so the next showYearSelect builds one with this data. A failure does nothing and leaves
     * mYearData as it was.
     */
    private void getYearList() {
        Client.getApi().redisTextList("cjh_clnsyjh_nf").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mYearData = data;
                mYearWin = null;
            }

            @Override
            protected void onError(int code, String error) {

            }
        });

    }

    /**
     * Same pattern as getYearList, for the first filter's options and mFirstWin.
     */
    private void getFirstList() {
        Client.getApi().redisTextList("cjh_clnsyjh_sx").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mFirstData = data;
                mFirstWin = null;
            }

            @Override
            protected void onError(int code, String error) {

            }
        });
    }

    /**
     * Same pattern as getYearList, for the batch options and mBatchWin.
     */
    private void getBatchList() {
        Client.getApi().redisTextList("cjh_clnsyjh_pc").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mBatchData = data;
                mBatchWin = null;
            }

            @Override
            protected void onError(int code, String error) {

            }
        });
    }

    /**
     * Requests page mPageNum of 20 rows with the current filters, and any filter still null is
     * passed as it is. Both outcomes stop the refresh and load-more spinners.
     */
    private void getRemainPlanList() {
        Client.getApi().pastYearsList(mYear, mFirst, mBatch, mPageNum, 20).enqueue(new NetCallBack<List<PlanRemainData>>(this) {
            @Override
            protected void onSuccess(int total, List<PlanRemainData> data) {
                swpFresh.setLoadingMore(false);
                swpFresh.setRefreshing(false);
                // With 20 rows per page, page 3 covers 60 rows; a total of 55 makes 60 >= 55 and
                // stops further load-more. A total of 0 stops it on page 1. A new filter's first
                // page switches it back on while more rows remain.
                swpFresh.setLoadMoreEnabled(mPageNum * 20 < total);
                // Page 1 comes from onCreate, a refresh or a filter confirm and replaces the list;
                // any later page is appended.
                if (mPageNum == 1) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
            }

            @Override
            protected void onError(int code, String error) {
                // A failed load-more rolls mPageNum back, so the next load-more asks for the same
                // page again.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                swpFresh.setLoadingMore(false);
                swpFresh.setRefreshing(false);
                // The error text handed over by NetCallBack is shown to the user as a toast.
                showToast(error);
            }
        });
    }


    //************************************************************** 以下筛选弹窗

    private void showYearSelect() {
        if (mYearWin == null) {
            // The popup is built with the year data as it was at that moment and is reused; the
            // year data arriving later makes the next opening build it again.
            mYearWin = new YearPopupWindow(this, mYearData, new YearPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    // Confirming restarts at page 1, so the filtered result replaces the list
                    // instead of extending it.
                    mYear = data;
                    mPageNum = 1;
                    getRemainPlanList();
                }
            });
        }
        mYearWin.showAsDropDown(tvYear, -5, 10);
    }

    private void showFirstSelect() {
        // Built on first opening like the year popup, with mFirstData as it is at that moment.
        if (mFirstWin == null) {
            mFirstWin = new FirstPopupWindow(this, mFirstData, new FirstPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    mFirst = data;
                    mPageNum = 1;
                    getRemainPlanList();
                }
            });
        }
        mFirstWin.showAsDropDown(tvYear, -5, 10);
    }

    private void showBatchSelect() {
        if (mBatchWin == null) {
            mBatchWin = new BatchPopupWindow(this, mBatchData, new BatchPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    // The chosen batch is then sent by every later request, load-more pages
                    // included, until another confirm changes it.
                    mBatch = data;
                    mPageNum = 1;
                    getRemainPlanList();
                }
            });
        }

        mBatchWin.showAsDropDown(tvYear, -5, 10);
    }


}
