/*
 * Shows a paged list of HistoryData or HistoryMoreData rows in one of six modes chosen by the
 * "type" extra, and each mode has its own title, row layout, adapter, option-list keys and request
 * endpoint. onCreate builds the adapter for the mode and sends four asynchronous option-list
 * requests, whose results feed the batch, first, second and year popups. Popup confirmations and
 * the HistoryScreenActivity result write into the shared filter fields, reset mPageNum to 1 and
 * call getHistoryList, which sends every filter with a page size of 20. Pull-to-refresh and
 * load-more move mPageNum and use the same request path. Replies replace the adapter's rows on
 * page 1 and append them on later pages.
 */
package com.dorvero.examassist.ui.history;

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
import com.dorvero.examassist.network.data.HistoryData;
import com.dorvero.examassist.network.data.HistoryMoreData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.network.retrofit.NetData;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.plan.BatchPopupWindow;
import com.dorvero.examassist.ui.plan.FirstPopupWindow;
import com.dorvero.examassist.ui.plan.SecondPopupWindow;
import com.dorvero.examassist.ui.plan.YearPopupWindow;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import java.util.List;

import retrofit2.Call;

/**
 * The activity is both the refresh and the load-more listener of swpFresh; initView registers it
 * for both before any request is sent.
 */
public class HistoryListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Shown only when a reply on the HistoryData path reports total 0 for page 1, and hidden by
     * any other reply on that path; the type-3 path never touches it.
     */
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swp_fresh)
    SwipeToLoadLayout swpFresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;
    /**
     * Besides opening the batch popup, this view is the anchor that all four popups drop down
     * from.
     */
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    /**
     * Relabelled for types 2 and 6, where it opens the year popup instead of the mZxkm popup;
     * hidden for type 3.
     */
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    /**
     * Request code that pairs the filter screen launch in onViewClicked with the check in
     * onActivityResult; any other request code is ignored there.
     */
    private final int HISTORY_SCREEN = 0x102;

    /**
     * Chosen once from the intent, default 1. It selects the title, row layout, adapter, option
     * keys, endpoint and which popup tvSecond opens. A value outside 1 to 6 builds no adapter and
     * sends no list request.
     */
    private int mType;
    /**
     * Raw option payload as the server returned it, null until its request succeeds; the popup
     * builders check for null before using it.
     */
    private String mYearData;
    private String mFirstData;
    private String mBatchData;
    /**
     * Options for the mZxkm popup, loaded as a KeyData list rather than a raw string like the
     * other three.
     */
    private List<KeyData> mZxkmList;
    /**
     * Each popup is built on first use from the option data present at that moment and then
     * reused, so it keeps that data.
     */
    private BatchPopupWindow mBatchWin;
    private FirstPopupWindow mFirstWin;
    private SecondPopupWindow mSecondWin;
    private YearPopupWindow mYearWin;

    /**
     * Filter values; null means nothing chosen, and nulls are passed to the endpoint as they are.
     * mYear is set by the filter screen for types 1, 4 and 5 and by the year popup for types 2 and
     * 6.
     */
    private String mYear = null;
    private String mFirst = null;
    private String mBatch = null;
    private String mShifanbj = null;
    /**
     * Set only by the mZxkm popup's confirm. While it is null, getHistoryList refuses to send for
     * types 1, 4 and 5.
     */
    private String mZxkm = null;
    /**
     * mYxmc and mYxdm start from the intent extras and can later be replaced by the filter
     * screen's result.
     */
    private String mYxmc = null;
    private String mYxdm = null;
    private String mZydm = null;
    private String mDwmc = null;
    private String mZdfStart = null;
    private String mZdfEnd = null;
    private String mZdpmStart = null;
    private String mZdpmEnd = null;
    private String mPjfStart = null;
    private String mPjfEnd = null;
    private String mPjpmStart = null;
    private String mPjpmEnd = null;
    /**
     * One-based page of the list currently shown or being loaded. It is 1 for a fresh load, raised
     * by onLoadMore and lowered again when a later page fails or is refused.
     */
    private int mPageNum;

    /**
     * Only the adapter for mType is created, and the others stay null. Types 1 and 6 both use
     * mAdapter1 with different row layouts, so getHistoryList handles them in one branch.
     */
    private BaseQuickAdapter<HistoryData, BaseViewHolder> mAdapter1;
    private BaseQuickAdapter<HistoryData, BaseViewHolder> mAdapter2;
    private BaseQuickAdapter<HistoryMoreData, BaseViewHolder> mAdapter3;
    private BaseQuickAdapter<HistoryData, BaseViewHolder> mAdapter4;
    private BaseQuickAdapter<HistoryData, BaseViewHolder> mAdapter5;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // A missing "type" extra falls back to mode 1.
        mType = intent.getIntExtra("type", 1);
        mYxdm = intent.getStringExtra("yxdm");
        mYxmc = intent.getStringExtra("yxmc");

        initView();
        // The four option lists load asynchronously and are kept as soon as they arrive. A popup
        // opened before its list has arrived asks for it again and opens on a later tap.
        getYearList();
        getFirstList();
        getSecondList();
        getBatchList();
        // Types 1, 4 and 5 skip the first list load because getHistoryList would refuse it while
        // mZxkm is still null; they fetch the user record instead and wait for a mZxkm choice.
        if (mType == 1 || mType == 4 || mType == 5) {
            getUserInfor();
        } else {
            getHistoryList();
        }
    }

    @OnClick({R.id.ibtn_back, R.id.tv_batch, R.id.tv_filter, R.id.tv_first, R.id.tv_second})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_batch:
                showBatchSelect();
                break;
            case R.id.tv_first:
                showFirstSelect();
                break;
            case R.id.tv_second:
                // Types 2 and 6 show a year picker on this view, matching the label set in
                // initView; the other types pick mZxkm here.
                if (mType == 2 || mType == 6) {
                    showYearSelect();
                } else {
                    showSecondSelect();
                }
                break;
            case R.id.tv_filter:
                // The current filter values go out as extras and come back through
                // onActivityResult, which replaces them all. The year goes out only for the types
                // whose year is chosen on that screen.
                final Intent intent = new Intent(mContext, HistoryScreenActivity.class);
                intent.putExtra("type", mType);
                intent.putExtra("shifanbj", mShifanbj);
                if (mType == 1 || mType == 4 || mType == 5) {
                    intent.putExtra("year", mYear);
                }
                intent.putExtra("yxdm", mYxdm);
                intent.putExtra("yxmc", mYxmc);
                intent.putExtra("zydm", mZydm);
                intent.putExtra("dwmc", mDwmc);
                intent.putExtra("zdfStart", mZdfStart);
                intent.putExtra("zdfEnd", mZdfEnd);
                intent.putExtra("zdpmStart", mZdpmStart);
                intent.putExtra("zdpmEnd", mZdpmEnd);
                intent.putExtra("pjfStart", mPjfStart);
                intent.putExtra("pjfEnd", mPjfEnd);
                intent.putExtra("pjpmStart", mPjpmStart);
                intent.putExtra("pjpmEnd", mPjpmEnd);
                startActivityForResult(intent, HISTORY_SCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or another request code leaves every filter and the list unchanged.
        if (resultCode == RESULT_OK && requestCode == HISTORY_SCREEN) {
            // Every filter is overwritten, and an extra missing from the result becomes null,
            // which clears that filter. mYear is left alone for types 2 and 6, so their year popup
            // choice survives.
            mShifanbj = data.getStringExtra("shifanbj");
            if (mType == 1 || mType == 4 || mType == 5) {
                mYear = data.getStringExtra("year");
            }
            mYxdm = data.getStringExtra("yxdm");
            mYxmc = data.getStringExtra("yxmc");
            mZydm = data.getStringExtra("zydm");
            mDwmc = data.getStringExtra("dwmc");
            mZdfStart = data.getStringExtra("zdfStart");
            mZdfEnd = data.getStringExtra("zdfEnd");
            mZdpmStart = data.getStringExtra("zdpmStart");
            mZdpmEnd = data.getStringExtra("zdpmEnd");
            mPjfStart = data.getStringExtra("pjfStart");
            mPjfEnd = data.getStringExtra("pjfEnd");
            mPjpmStart = data.getStringExtra("pjpmStart");
            mPjpmEnd = data.getStringExtra("pjpmEnd");
            // Back to page 1, so the reply replaces the rows instead of appending to them.
            mPageNum = 1;
            getHistoryList();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. If the request fails or is refused, mPageNum
        // goes back, so the next load-more asks for the same page.
        mPageNum++;
        getHistoryList();
    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        // Load-more is turned back on because an earlier reply may have turned it off at the last
        // page; the page-1 reply then sets it from the new total.
        swpFresh.setLoadMoreEnabled(true);
        getHistoryList();
    }

    private void initView() {
        swpFresh.setOnRefreshListener(this);
        swpFresh.setOnLoadMoreListener(this);
        mPageNum = 1;
        // For types 2 and 6 the tvSecond slot becomes a year picker, so its label changes to
        // match.
        if (mType == 2 || mType == 6) {
            tvSecond.setText("年份");
        }
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Builds only this mode's adapter with its row layout and item click target. Each
        // converter copies fields of the row item into the layout's views, some with a label
        // prefix.
        switch (mType) {
            case 1:
                tvTitle.setText("按选科查询");
                (mAdapter1 = new BaseQuickAdapter<HistoryData, BaseViewHolder>(R.layout.item_history1) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final HistoryData item) {
                        helper.setText(R.id.tv_name, item.yxmc + "(" + item.yxbh + ")");
                        helper.setText(R.id.tv_year, item.nf);
                        helper.setText(R.id.tv_sign1, item.pcmc);
                        helper.setText(R.id.tv_sign2, "首选：" + item.klmc);
                        helper.setText(R.id.tv_sign3, "再选：" + item.zxkm);
                        helper.setText(R.id.tv_sign4, "专业代号：" + item.zydh);
                        helper.setText(R.id.tv_sign5, "专业特征：" + item.dwmc);
                        helper.setText(R.id.tv_infor, "专业名称：" + item.zymc);
                        helper.setText(R.id.tv_person, item.rs);
                        helper.setText(R.id.tv_lowest, item.zdf);
                        helper.setText(R.id.tv_lowest_rank, item.zdpm);
                        helper.setText(R.id.tv_average, item.pjf);
                        helper.setText(R.id.tv_average_rank, item.pjpm);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                        // Types 1, 2, 4 and 6 open UniversityInforActivity with the row's yxdm as
                        // "code"; the item is read from the adapter by the clicked position.
                        startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter1.getItem(position).yxdm));
                    }
                });
                rvList.setAdapter(mAdapter1);
                break;
            case 2:
                tvTitle.setText("院校录取查询");
                (mAdapter2 = new BaseQuickAdapter<HistoryData, BaseViewHolder>(R.layout.item_history2) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final HistoryData item) {
                        helper.setText(R.id.tv_name, item.yxmc);
                        helper.setText(R.id.tv_year, item.nf);
                        helper.setText(R.id.tv_sign1, item.pcmc);
                        helper.setText(R.id.tv_sign2, "首选：" + item.klmc);
                        helper.setText(R.id.tv_sign3, "专业特征：" + item.dwmc);
                        // Only zdfbz is replaced by an empty string when null, so the row shows
                        // the label with nothing after it.
                        helper.setText(R.id.tv_sign4, "备注：" + (item.zdfbz == null ? "" : item.zdfbz));
                        helper.setText(R.id.tv_national_code, item.yxdm);
                        helper.setText(R.id.tv_number, item.yxbh);
                        helper.setText(R.id.tv_lowest, item.zdf);
                        helper.setText(R.id.tv_lowest_rank, item.zdpm);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                        startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter2.getItem(position).yxdm));
                    }
                });
                rvList.setAdapter(mAdapter2);
                break;
            case 3:
                tvTitle.setText("专业录取历年对比");
                // With tvSecond gone, type 3 has no way to open the year or mZxkm popup.
                tvSecond.setVisibility(View.GONE);
                (mAdapter3 = new BaseQuickAdapter<HistoryMoreData, BaseViewHolder>(R.layout.item_history3) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final HistoryMoreData item) {
                        // A HistoryMoreData row carries four numbered column sets (nf1 to nf4 and
                        // so on), each filling its own numbered views.
                        helper.setText(R.id.tv_name, item.yxmc + "(" + item.yxbh + ")");
                        helper.setText(R.id.tv_plan, "计划数：" + item.zyjhs);
                        helper.setText(R.id.tv_sign1, item.pcmc);
                        helper.setText(R.id.tv_sign2, "首选：" + item.klmc);
                        helper.setText(R.id.tv_sign3, "再选：" + item.zxkm);
                        helper.setText(R.id.tv_sign4, "专业代号：" + item.zydh);
                        helper.setText(R.id.tv_sign5, "专业特征：" + item.dwmc);
                        helper.setText(R.id.tv_sign6, "学费：" + item.xf);
                        helper.setText(R.id.tv_infor, "专业名称：" + item.zymc);
                        helper.setText(R.id.tv_year1, item.nf1);
                        helper.setText(R.id.tv_person1, item.rs1);
                        helper.setText(R.id.tv_lowest1, item.zdf1);
                        helper.setText(R.id.tv_lowest_rank1, item.zdpm1);
                        helper.setText(R.id.tv_average1, item.pjf1);
                        helper.setText(R.id.tv_average_rank1, item.pjpm1);
                        helper.setText(R.id.tv_year2, item.nf2);
                        helper.setText(R.id.tv_person2, item.rs2);
                        helper.setText(R.id.tv_lowest2, item.zdf2);
                        helper.setText(R.id.tv_lowest_rank2, item.zdpm2);
                        helper.setText(R.id.tv_average2, item.pjf2);
                        helper.setText(R.id.tv_average_rank2, item.pjpm2);
                        helper.setText(R.id.tv_year3, item.nf3);
                        helper.setText(R.id.tv_person3, item.rs3);
                        helper.setText(R.id.tv_lowest3, item.zdf3);
                        helper.setText(R.id.tv_lowest_rank3, item.zdpm3);
                        helper.setText(R.id.tv_average3, item.pjf3);
                        helper.setText(R.id.tv_average_rank3, item.pjpm3);
                        helper.setText(R.id.tv_year4, item.nf4);
                        helper.setText(R.id.tv_person4, item.rs4);
                        helper.setText(R.id.tv_lowest4, item.zdf4);
                        helper.setText(R.id.tv_lowest_rank4, item.zdpm4);
                        helper.setText(R.id.tv_average4, item.pjf4);
                        helper.setText(R.id.tv_average_rank4, item.pjpm4);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                        // Types 3 and 5 open SpecialityInforActivity with the row's zydm as "code"
                        // and zymc as "title".
                        startActivity(new Intent(mContext, SpecialityInforActivity.class)
                                .putExtra("code", mAdapter3.getItem(position).zydm)
                                .putExtra("title", mAdapter3.getItem(position).zymc));
                    }
                });
                rvList.setAdapter(mAdapter3);
                break;
            case 4:
                tvTitle.setText("按选科汇总院校");
                (mAdapter4 = new BaseQuickAdapter<HistoryData, BaseViewHolder>(R.layout.item_history4) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final HistoryData item) {
                        helper.setText(R.id.tv_name, item.yxmc);
                        helper.setText(R.id.tv_year, item.nf);
                        helper.setText(R.id.tv_sign1, item.pcmc);
                        helper.setText(R.id.tv_sign2, item.klmc);
                        helper.setText(R.id.tv_number, item.yxbh);
                        helper.setText(R.id.tv_person, item.rs);
                        helper.setText(R.id.tv_lowest, item.zdf);
                        helper.setText(R.id.tv_lowest_rank, item.zdpm);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                        startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter4.getItem(position).yxdm));
                    }
                });
                rvList.setAdapter(mAdapter4);
                break;
            case 5:
                tvTitle.setText("按选科汇总专业");
                (mAdapter5 = new BaseQuickAdapter<HistoryData, BaseViewHolder>(R.layout.item_history5) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final HistoryData item) {
                        helper.setText(R.id.tv_name, item.zymc);
                        helper.setText(R.id.tv_year, item.nf);
                        helper.setText(R.id.tv_sign1, item.pcmc);
                        helper.setText(R.id.tv_sign2, item.dwmc);
                        helper.setText(R.id.tv_first, item.klmc);
                        helper.setText(R.id.tv_person, item.rs);
                        helper.setText(R.id.tv_lowest, item.zdf);
                        helper.setText(R.id.tv_lowest_rank, item.zdpm);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                        startActivity(new Intent(mContext, SpecialityInforActivity.class)
                                .putExtra("code", mAdapter5.getItem(position).zydm)
                                .putExtra("title", mAdapter5.getItem(position).zymc));
                    }
                });
                rvList.setAdapter(mAdapter5);
                break;
            case 6:
                tvTitle.setText("专业录取查询");
                (mAdapter1 = new BaseQuickAdapter<HistoryData, BaseViewHolder>(R.layout.item_history6) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final HistoryData item) {
                        helper.setText(R.id.tv_name, item.yxmc + "(" + item.yxbh + ")");
                        helper.setText(R.id.tv_year, item.nf);
                        helper.setText(R.id.tv_sign1, item.pcmc);
                        helper.setText(R.id.tv_sign2, "首选：" + item.klmc);
                        helper.setText(R.id.tv_sign3, "再选：" + item.zxkm);
                        helper.setText(R.id.tv_sign4, "专业代号：" + item.zydh);
                        helper.setText(R.id.tv_sign5, "专业特征：" + item.dwmc);
                        helper.setText(R.id.tv_infor, "专业名称：" + item.zymc);
                        helper.setText(R.id.tv_person, item.rs);
                        helper.setText(R.id.tv_lowest, item.zdf);
                        helper.setText(R.id.tv_lowest_rank, item.zdpm);
                        helper.setText(R.id.tv_average, item.pjf);
                        helper.setText(R.id.tv_average_rank, item.pjpm);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                        startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter1.getItem(position).yxdm));
                    }
                });
                rvList.setAdapter(mAdapter1);
                break;
            default:
                break;
        }
    }

    private void getYearList() {
        // Only type 2 has its own year key; type 3 and any unlisted type keep the initial key.
        String redisKey = "wnlq_nf";
        switch (mType) {
            case 1:
                redisKey = "wnlq_nf";
                break;
            case 2:
                redisKey = "wnlq_yxlq_nf";
                break;
            case 4:
                redisKey = "wnlq_nf";
                break;
            case 5:
                redisKey = "wnlq_nf";
                break;
            case 6:
                redisKey = "wnlq_nf";
                break;
        }
        // On failure mYearData stays null and the error is shown; the year popup is not built
        // from null.
        Client.getApi().redisTextList(redisKey).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(final int total, final String data) {
                mYearData = data;
            }

            @Override
            protected void onError(final int code, final String msg) {
                showToast(msg);
            }
        });
    }

    private void getFirstList() {
        // Types 2 and 3 have their own key; types 4, 5 and 6 and any unlisted type keep the
        // initial key.
        String redisKey = "wnlq_sx";
        switch (mType) {
            case 1:
                redisKey = "wnlq_sx";
                break;
            case 2:
                redisKey = "wnlq_yxlq_sx";
                break;
            case 3:
                redisKey = "wnlq_lndb_sx";
                break;
        }
        Client.getApi().redisTextList(redisKey).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(final int total, final String data) {
                mFirstData = data;
            }

            @Override
            protected void onError(final int code, final String msg) {
                showToast(msg);
            }
        });
    }

    private void getSecondList() {
        // The same key is used for every type, and the reply is a KeyData list rather than a
        // string.
        Client.getApi().redisKeyList("wnlq_zxkm").enqueue(new NetCallBack<List<KeyData>>(this) {
            @Override
            protected void onSuccess(final int total, final List<KeyData> data) {
                mZxkmList = data;
            }

            @Override
            protected void onError(final int code, final String msg) {
                showToast(msg);
            }
        });
    }

    private void getBatchList() {
        // Types 2 and 3 use their own keys, and every other type keeps the initial key.
        String redisKey = "wnlq_pc";
        switch (mType) {
            case 1:
                redisKey = "wnlq_pc";
                break;
            case 2:
                redisKey = "wnlq_yxlq_pc";
                break;
            case 3:
                redisKey = "wnlq_lndb_pc";
                break;
            case 4:
                redisKey = "wnlq_pc";
                break;
            case 5:
                redisKey = "wnlq_pc";
                break;
            case 6:
                redisKey = "wnlq_pc";
                break;
        }
        Client.getApi().redisTextList(redisKey).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(final int total, final String data) {
                mBatchData = data;
            }

            @Override
            protected void onError(final int code, final String msg) {
                showToast(msg);
            }
        });
    }

    private void getUserInfor() {
        // Stores the reply in the static MainActivity.mUser so other screens can read it. A
        // failure is ignored, with no toast and no retry.
        Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(this) {
            @Override
            protected void onSuccess(final int total, final LoginData.User data) {
                MainActivity.mUser = data;
            }

            @Override
            protected void onError(final int code, final String msg) {

            }
        });
    }

    private void getHistoryList() {
        // Types 1, 4 and 5 need the elective-subject filter. Until it is set, no request is sent,
        // the spinners stop and a load-more gives its page back.
        if ((mType == 1 || mType == 4 || mType == 5) && mZxkm == null) {
            showToast("请选择两个再选科目");
            swpFresh.setLoadingMore(false);
            swpFresh.setRefreshing(false);
            if (mPageNum > 1) {
                mPageNum--;
            }
            return;
        }

        // Only one of these is set: call2 for type 3, whose reply is HistoryMoreData, and call1
        // for the other known types. An unknown type leaves both null, so nothing is sent.
        Call<NetData<List<HistoryData>>> call1 = null;
        Call<NetData<List<HistoryMoreData>>> call2 = null;
        switch (mType) {
            case 1:
                // Types 1 and 6 share this endpoint and send the same arguments; they differ only
                // in row layout and in how tvSecond is used.
                call1 = Client.getApi().lastYearXk(mYear, mBatch, mFirst, mZxkm, mZydm, mDwmc, mYxdm, mShifanbj, mZdfStart, mZdfEnd, mZdpmStart, mZdpmEnd, mPjfStart, mPjfEnd, mPjpmStart, mPjpmEnd, mPageNum, 20);
                break;
            case 2:
                // Type 2 sends fewer filters: mZxkm, mZydm, mShifanbj and the pjf and pjpm ranges
                // are not part of this call.
                call1 = Client.getApi().lastYearYxlq(mYear, mBatch, mFirst, mDwmc, mYxdm, mZdfStart, mZdfEnd, mZdpmStart, mZdpmEnd, mPageNum, 20);
                break;
            case 3:
                call2 = Client.getApi().zylqHaojiNian(mYear, mBatch, mFirst, mZydm, mDwmc, mYxdm, mShifanbj, mZdfStart, mZdfEnd, mZdpmStart, mZdpmEnd, mPjfStart, mPjfEnd, mPjpmStart, mPjpmEnd, mPageNum, 20);
                break;
            case 4:
                // Types 4 and 5 call the same endpoint and differ only in the literal 1 or 2
                // before the page number. Neither sends the pjf or pjpm ranges.
                call1 = Client.getApi().lastYearHz(mYear, mBatch, mFirst, mZxkm, mZydm, mDwmc, mYxdm, mShifanbj, mZdfStart, mZdfEnd, mZdpmStart, mZdpmEnd, 1, mPageNum, 20);
                break;
            case 5:
                call1 = Client.getApi().lastYearHz(mYear, mBatch, mFirst, mZxkm, mZydm, mDwmc, mYxdm, mShifanbj, mZdfStart, mZdfEnd, mZdpmStart, mZdpmEnd, 2, mPageNum, 20);
                break;
            case 6:
                call1 = Client.getApi().lastYearXk(mYear, mBatch, mFirst, mZxkm, mZydm, mDwmc, mYxdm, mShifanbj, mZdfStart, mZdfEnd, mZdpmStart, mZdpmEnd, mPjfStart, mPjfEnd, mPjpmStart, mPjpmEnd, mPageNum, 20);
                break;
        }

        // The page this request asks for. A reply for a page since left (a filter change or a
        // refresh went out meanwhile) is dropped.
        final int pageNum = mPageNum;
        if (call1 != null) {
            call1.enqueue(new NetCallBack<List<HistoryData>>(this) {
                @Override
                protected void onSuccess(final int total, final List<HistoryData> data) {
                    if (pageNum != mPageNum) {
                        return;
                    }
                    // The views are checked for null before each use, so a reply that arrives with
                    // no bound views skips the view updates.
                    if (swpFresh != null) {
                        swpFresh.setLoadingMore(false);
                        swpFresh.setRefreshing(false);
                    }
                    // Load-more stops once this page reaches the total. For example, total 45
                    // gives page 3 at 60 ≥ 45, so page 3 is the last. A total of 0 stops it on
                    // page 1. A first page of a wider filter turns it back on.
                    if (swpFresh != null) {
                        swpFresh.setLoadMoreEnabled(mPageNum * 20 < total);
                    }
                    // A null list leaves the rows as they were, although the spinners and
                    // load-more have already been updated above.
                    if (data != null) {
                        // The empty view appears only when page 1 reports a total of 0. A later
                        // page with a total of 0 hides it and keeps the rows already shown.
                        if (total == 0 && mPageNum == 1) {
                            if (clEmpty != null) {
                                clEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (clEmpty != null) {
                                clEmpty.setVisibility(View.GONE);
                            }
                        }
                        // Page 1 replaces the adapter's rows and later pages append; type 3 never
                        // comes through here because its reply goes to call2.
                        switch (mType) {
                            case 1:
                            case 6:
                                if (mPageNum == 1) {
                                    mAdapter1.setNewData(data);
                                } else {
                                    mAdapter1.addData(data);
                                }
                                break;
                            case 2:
                                if (mPageNum == 1) {
                                    mAdapter2.setNewData(data);
                                } else {
                                    mAdapter2.addData(data);
                                }
                                break;
                            case 4:
                                if (mPageNum == 1) {
                                    mAdapter4.setNewData(data);
                                } else {
                                    mAdapter4.addData(data);
                                }
                                break;
                            case 5:
                                if (mPageNum == 1) {
                                    mAdapter5.setNewData(data);
                                } else {
                                    mAdapter5.addData(data);
                                }
                                break;
                        }
                    }
                }

                @Override
                protected void onError(final int code, final String msg) {
                    if (pageNum != mPageNum) {
                        return;
                    }
                    // Only a later page is given back; a failed page 1 stays at 1, so the next
                    // refresh or load-more starts from a valid page.
                    if (mPageNum > 1) {
                        mPageNum--;
                    }
                    if (swpFresh != null) {
                        swpFresh.setLoadingMore(false);
                        swpFresh.setRefreshing(false);
                    }
                    showToast(msg);
                }
            });
        } else if (call2 != null) {
            call2.enqueue(new NetCallBack<List<HistoryMoreData>>(this) {
                @Override
                protected void onSuccess(final int total, final List<HistoryMoreData> data) {
                    if (pageNum != mPageNum) {
                        return;
                    }
                    // Type 3 uses the same stop-and-enable steps but touches swpFresh without a
                    // null check and never shows or hides clEmpty.
                    swpFresh.setLoadingMore(false);
                    swpFresh.setRefreshing(false);
                    // Same last-page rule as the other path, with the page size of 20 that the
                    // zylqHaojiNian call sends.
                    swpFresh.setLoadMoreEnabled(mPageNum * 20 < total);
                    if (data != null) {
                        switch (mType) {
                            case 3:
                                if (mPageNum == 1) {
                                    mAdapter3.setNewData(data);
                                } else {
                                    mAdapter3.addData(data);
                                }
                                break;
                        }
                    }
                }

                @Override
                protected void onError(final int code, final String msg) {
                    if (pageNum != mPageNum) {
                        return;
                    }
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

    private void showYearSelect() {
        // Options that have not arrived (still on the way or failed) are asked for again, and the
        // popup waits for them.
        if (mYearData == null) {
            getYearList();
            return;
        }
        // The popup is built once, with the option data, and is reused on later clicks. Its
        // onConfirm resets to page 1 and reloads.
        if (mYearWin == null) {
            mYearWin = new YearPopupWindow(this, mYearData, new YearPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(final String year) {
                    mYear = year;
                    mPageNum = 1;
                    getHistoryList();
                }
            });
        }
        // Every popup drops down from tvBatch, shifted 5 pixels left and 10 down, whichever view
        // was tapped.
        mYearWin.showAsDropDown(tvBatch, -5, 10);
    }

    private void showFirstSelect() {
        if (mFirstData == null) {
            getFirstList();
            return;
        }
        if (mFirstWin == null) {
            // Confirming a first choice replaces mFirst and reloads from page 1; the other filters
            // are kept.
            mFirstWin = new FirstPopupWindow(this, mFirstData, new FirstPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(final String first) {
                    mFirst = first;
                    mPageNum = 1;
                    getHistoryList();
                }
            });
        }
        mFirstWin.showAsDropDown(tvBatch, -5, 10);
    }

    private void showSecondSelect() {
        if (mZxkmList == null) {
            getSecondList();
            return;
        }
        if (mSecondWin == null) {
            // Built with the literal 2 and the loaded KeyData list. Its confirm is the first point
            // at which types 1, 4 and 5 can load a list, because it is the only place that sets
            // mZxkm.
            mSecondWin = new SecondPopupWindow(this, 2, mZxkmList, new SecondPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(final String second) {
                    mZxkm = second;
                    mPageNum = 1;
                    getHistoryList();
                }
            });
        }
        mSecondWin.showAsDropDown(tvBatch, -5, 10);
    }

    private void showBatchSelect() {
        if (mBatchData == null) {
            getBatchList();
            return;
        }
        if (mBatchWin == null) {
            // Confirming a batch replaces mBatch and reloads from page 1 with all other filters
            // unchanged.
            mBatchWin = new BatchPopupWindow(this, mBatchData, new BatchPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(final String batch) {
                    mBatch = batch;
                    mPageNum = 1;
                    getHistoryList();
                }
            });
        }
        mBatchWin.showAsDropDown(tvBatch, -5, 10);
    }
}
