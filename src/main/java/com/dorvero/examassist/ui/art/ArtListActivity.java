/*
 * Shows a paged list of art admission records in one of three modes picked by the "type" extra,
 * each with its own title, item layout and request. onCreate sets up the list and then fires four
 * option lookups (year, first choice, second subjects, batch) whose results only fill fields.
 * Tapping a filter label builds its popup once from those fields, and each confirm stores the
 * choice, resets to page 1 and calls getArtList. The filter screen returns its values through
 * onActivityResult, which replaces the request fields in the same way. getArtList reads every
 * filter field plus mPageNum, and its callback either replaces the adapter's rows (page 1) or
 * appends to them (later pages), and drives the refresh and load-more widget.
 */
package com.dorvero.examassist.ui.art;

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
import com.dorvero.examassist.network.data.ArtData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.network.retrofit.NetData;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.plan.BatchPopupWindow;
import com.dorvero.examassist.ui.plan.FirstPopupWindow;
import com.dorvero.examassist.ui.plan.SecondPopupWindow;
import com.dorvero.examassist.ui.plan.YearPopupWindow;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import java.util.List;

import retrofit2.Call;

/**
 * 功能描述：
 * 按选科查艺术一阶段录取
 */

public class ArtListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    //1 按选科查艺术一阶段录取，2 艺术一阶段专业录取查询，3 美术类一阶段院校录取查询
    private int mType;
    /**
     * Request code for the filter screen; onActivityResult acts only on a result that carries it
     * together with RESULT_OK.
     */
    private final int ART_SCREEN = 0x103;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    /**
     * Refresh and load-more container. Its spinners are stopped by getArtList's guard and by each
     * reply for the current page.
     */
    @BindView(R.id.swp_fresh)
    SwipeToLoadLayout swpFresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;
    /**
     * Empty-state view, shown only when the first page reports a total of 0.
     */
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;

    //首选数据
    private String mFirstData;
    //再选数据
    private List<KeyData> mZxkmList;
    //年份数据
    private String mYearData;
    //批次数据
    private String mBatchData;

    /**
     * Each popup is created on first use and then reused, so it keeps the option data and listener
     * it was built with.
     */
    private YearPopupWindow mYearWin;
    private FirstPopupWindow mFirstWin;
    private SecondPopupWindow mSecondWin;
    private BatchPopupWindow mBatchWin;

    //按选科查艺术一阶段录取 适配器
    private BaseQuickAdapter<ArtData, BaseViewHolder> mAdapter1;
    //艺术一阶段专业录取 适配器
    private BaseQuickAdapter<ArtData, BaseViewHolder> mAdapter2;
    //美术类一阶段院校录取 适配器
    private BaseQuickAdapter<ArtData, BaseViewHolder> mAdapter3;

    //请求参数

    //请求页数
    private int mPageNum;
    //年份
    private String mYear;
    //首选
    private String mFirst;
    //批次
    private String mBatch;
    //师范本科
    private String mShifanbj;
    //再选科目
    private String mZxkm;
    //投档成绩线代码
    private String mTkcjxdm;
    //院校代码，专业代码，专业特征，最低分范围
    private String mYxdm = null, mYxmc = null, mZydm = null, mDwmc = null, mZdfStart = null, mZdfEnd = null;

    /**
     * Layout resource for this screen, handed to BaseActivity through this override.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_art_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Modes 1 to 3 are handled below. A missing extra means mode 1; any other value leaves the
        // list without an adapter and getArtList without a request.
        mType = getIntent().getIntExtra("type", 1);
        // initView dereferences the bound views and sets mPageNum to 1, so it has to run before
        // the first getArtList; otherwise page 0 would be requested.
        initView();
        // These four lookups are asynchronous and their results are only stored. A popup opened
        // before its lookup has returned asks for it again and opens on a later tap.
        getYearList();
        getFirstList();
        getSecondList();
        getBatchList();
        // First load. In mode 1 no second subjects are chosen yet, so this only shows the prompt
        // toast and sends nothing.
        getArtList();
    }

    /**
     * One handler serves the back button and the four filter labels; the binding class routes
     * their clicks here.
     */
    @OnClick({R.id.ibtn_back, R.id.tv_batch, R.id.tv_first, R.id.tv_second, R.id.tv_filter})
    public void onViewClicked(View view) {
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
                // Outside mode 1 the second label is the year label (initView renames it), so the
                // same view opens a different popup.
                if(mType==1){
                    showSecondSelect();
                }else {
                    showYearSelect();
                }
                break;
            case R.id.tv_filter:
                // The current filter values go to the filter screen. Year is included only in mode
                // 1, because the other modes set mYear through the year popup.
                Intent intent = new Intent(mContext, ArtScreenActivity.class);
                intent.putExtra("type",mType);
                intent.putExtra("shifanbj", mShifanbj);
                if(mType==1){
                    intent.putExtra("year", mYear);
                }
                intent.putExtra("tkcjxdm", mTkcjxdm);
                intent.putExtra("yxdm", mYxdm);
                intent.putExtra("yxmc", mYxmc);
                intent.putExtra("zydm", mZydm);
                intent.putExtra("dwmc", mDwmc);
                intent.putExtra("zdfStart", mZdfStart);
                intent.putExtra("zdfEnd", mZdfEnd);
                startActivityForResult(intent, ART_SCREEN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled screen, leaves every filter and the
        // list as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == ART_SCREEN) {
                // Every field is overwritten. A value missing from the returned Intent becomes
                // null (getStringExtra's result for an absent key) rather than keeping the
                // previous choice.
                mShifanbj = data.getStringExtra("shifanbj");
                if (mType == 1) {
                    mYear = data.getStringExtra("year");
                }
                mTkcjxdm = data.getStringExtra("tkcjxdm");
                mYxdm = data.getStringExtra("yxdm");
                mYxmc = data.getStringExtra("yxmc");
                mZydm = data.getStringExtra("zydm");
                mDwmc = data.getStringExtra("dwmc");
                mZdfStart = data.getStringExtra("zdfStart");
                mZdfEnd = data.getStringExtra("zdfEnd");
                // New filters start a fresh list: with page 1, the reply replaces the adapter's
                // rows instead of appending.
                mPageNum = 1;
                getArtList();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is sent. A failed or refused load lowers it again,
        // so the next load-more asks for the same page.
        mPageNum++;
        getArtList();
    }

    /**
     * Pull-down refresh restarts from page 1.
     */
    @Override
    public void onRefresh() {
        mPageNum = 1;
        // Re-enabled before the request, so a list that had reached its end can page again; the
        // reply then sets it again from total.
        swpFresh.setLoadMoreEnabled(true);
        getArtList();
    }

    private void initView() {
        swpFresh.setOnRefreshListener(this);
        swpFresh.setOnLoadMoreListener(this);
        mPageNum = 1;
        // Modes 2 and 3 use the second label for the year choice instead of second subjects.
        if (mType > 1) {
            tvSecond.setText("年份");
        }
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Only the adapter field matching mType is ever created, and getArtList's reply fills that
        // same one.
        switch (mType) {
            case 1:
                tvTitle.setText("按选科查艺术一阶段录取");
                (mAdapter1 = new BaseQuickAdapter<ArtData, BaseViewHolder>(R.layout.item_art1) {
                    @Override
                    protected void convert(BaseViewHolder holder, ArtData item) {
                        holder.setText(R.id.tv_name, item.yxmc);
                        holder.setText(R.id.tv_year, item.nf);
                        holder.setText(R.id.tv_sign1, item.pcmc);
                        // Modes 1 and 2 share item_art1 and bind the same fields. Descriptive
                        // fields get a label prefix; codes and numbers are shown bare.
                        holder.setText(R.id.tv_sign2, "首选：" + item.klmc);
                        holder.setText(R.id.tv_sign3, "再选：" + item.zxkm);
                        holder.setText(R.id.tv_sign4, "专业特征：" + item.dwmc);
                        holder.setText(R.id.tv_speciality, "专业名称：" + item.zymc);
                        holder.setText(R.id.tv_infor, "专业备注：" + item.zybz);
                        holder.setText(R.id.tv_number, item.yxbh);
                        holder.setText(R.id.tv_speciality_number, item.zydh);
                        holder.setText(R.id.tv_speciality_code, item.tkcjxdm);
                        holder.setText(R.id.tv_person, item.rs);
                        holder.setText(R.id.tv_lowest, item.zdf);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the institution detail screen, passing the tapped record's yxdm as
                        // the "code" extra.
                        startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter1.getItem(position).yxdm));
                    }
                });
                rvList.setAdapter(mAdapter1);
                break;
            case 2:
                tvTitle.setText("艺术一阶段专业录取查询");
                (mAdapter2 = new BaseQuickAdapter<ArtData, BaseViewHolder>(R.layout.item_art1) {
                    @Override
                    protected void convert(BaseViewHolder holder, ArtData item) {
                        holder.setText(R.id.tv_name, item.yxmc);
                        holder.setText(R.id.tv_year, item.nf);
                        holder.setText(R.id.tv_sign1, item.pcmc);
                        holder.setText(R.id.tv_sign2, "首选：" + item.klmc);
                        holder.setText(R.id.tv_sign3, "再选：" + item.zxkm);
                        holder.setText(R.id.tv_sign4, "专业特征：" + item.dwmc);
                        holder.setText(R.id.tv_speciality, "专业名称：" + item.zymc);
                        holder.setText(R.id.tv_infor, "专业备注：" + item.zybz);
                        holder.setText(R.id.tv_number, item.yxbh);
                        holder.setText(R.id.tv_speciality_number, item.zydh);
                        holder.setText(R.id.tv_speciality_code, item.tkcjxdm);
                        holder.setText(R.id.tv_person, item.rs);
                        holder.setText(R.id.tv_lowest, item.zdf);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter2.getItem(position).yxdm));
                    }
                });
                rvList.setAdapter(mAdapter2);
                break;
            case 3:
                tvTitle.setText("美术类一阶段院校录取查询");
                (mAdapter3 = new BaseQuickAdapter<ArtData, BaseViewHolder>(R.layout.item_art2) {
                    @Override
                    protected void convert(BaseViewHolder holder, ArtData item) {
                        holder.setText(R.id.tv_name, item.yxmc);
                        holder.setText(R.id.tv_year, item.nf);
                        holder.setText(R.id.tv_sign1, item.pcmc);
                        holder.setText(R.id.tv_sign2, item.dwmc);
                        holder.setText(R.id.tv_sign3, item.klmc);
                        holder.setText(R.id.tv_national_code, item.yxdm);
                        holder.setText(R.id.tv_number, item.yxbh);
                        holder.setText(R.id.tv_lowest, item.zdf);
                    }
                }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter3.getItem(position).yxdm));
                    }
                });
                rvList.setAdapter(mAdapter3);
                break;
        }
    }

    /**
     * Stores the raw year options for the popup. Mode 3 reads the institution key. Modes 1, 2 and
     * any other value read the subject key, because default shares their branch.
     */
    private void getYearList() {
        //3 按院校查询，其余按选科查询
        String key = null;
        switch (mType) {
            case 1:
            case 2:
            default:
                key = "yslq_xk_nf";
                break;
            case 3:
                key = "yslq_yx_nf";
                break;
        }
        // Asynchronous: onCreate carries on at once, and the result arrives later through
        // onSuccess or onError.
        Client.getApi().redisTextList(key).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                // Failure leaves the field null; the popup is then not built until the data comes.
                mYearData = data;
            }

            @Override
            protected void onError(int code, String msg) {
                // Failure only shows the message. mYearData stays null, so the next year tap asks
                // again.
                showToast(msg);
            }
        });
    }

    /**
     * Same key choice as getYearList, here for the first-choice options.
     */
    private void getFirstList() {
        //3 按院校查询，其余按选科查询
        String key = null;
        switch (mType) {
            case 1:
            case 2:
            default:
                key = "yslq_xk_sx";
                break;
            case 3:
                key = "yslq_yx_sx";
                break;
        }
        Client.getApi().redisTextList(key).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mFirstData = data;
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Second-subject options come from one key for every mode and arrive as a KeyData list rather
     * than a raw string. Only mode 1 ever opens their popup.
     */
    private void getSecondList() {
        Client.getApi().redisKeyList("wnlq_zxkm").enqueue(new NetCallBack<List<KeyData>>(this) {
            @Override
            protected void onSuccess(int total, List<KeyData> data) {
                mZxkmList = data;
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Batch options, with the same mode-based key choice.
     */
    private void getBatchList() {
        //3 按院校查询，其余按选科查询
        String key = null;
        switch (mType) {
            case 1:
            case 2:
            default:
                key = "yslq_xk_pc";
                break;
            case 3:
                key = "yslq_yx_pc";
                break;
        }
        Client.getApi().redisTextList(key).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mBatchData = data;
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    //获取数据
    private void getArtList() {
        // Stays null for an mType outside 1 to 3, in which case nothing is sent.
        Call<NetData<List<ArtData>>> call = null;
        // For mType 1 at least one second-subject selection is required before any request is
        // sent, including refresh and load-more, which then stop their spinners and page.
        if (mType == 1 && mZxkm == null) {
            showToast("请选择两个再选科目");
            swpFresh.setLoadingMore(false);
            swpFresh.setRefreshing(false);
            // A page past the first is handed back, undoing the increment made by onLoadMore.
            if(mPageNum > 1){
                mPageNum--;
            }
            return;
        }
        switch (mType) {
            // Modes 1 and 2 send the same subject-based query with every filter. The page size is
            // 20, and the load-more check in the reply depends on it.
            case 1:
                //师范本科string	最低分string
                call = Client.getApi().yslqXk(mYear, mBatch, mFirst, mShifanbj, mZxkm, mZdfStart, mZdfEnd, mYxdm, mZydm, mDwmc, mTkcjxdm, mPageNum, 20);
                break;
            case 2:
                //师范本科string	最低分string
                call = Client.getApi().yslqXk(mYear, mBatch, mFirst, mShifanbj, mZxkm, mZdfStart, mZdfEnd, mYxdm, mZydm, mDwmc, mTkcjxdm, mPageNum, 20);
                break;
            case 3:
                //最低分string	最高分string
                call = Client.getApi().yslqMeishuYx(mYear, mBatch, mFirst, mZdfStart, mZdfEnd, mYxdm, mDwmc, mPageNum, 20);
                break;
        }
        if (call != null) {
            // The page this request asks for. A reply for a page since left (a new filter or a
            // refresh went out meanwhile) is dropped.
            final int pageNum = mPageNum;
            // The callback compares the page it captured with the live mPageNum before touching
            // any state.
            call.enqueue(new NetCallBack<List<ArtData>>(this) {
                @Override
                protected void onSuccess(int total, List<ArtData> data) {
                    // Stale reply: mPageNum has moved on, so neither the widget nor the list is
                    // touched.
                    if (pageNum != mPageNum) return;
                    swpFresh.setLoadingMore(false);
                    swpFresh.setRefreshing(false);
                    // total is the number of rows. Example: page 3 with 20 per page covers
                    // 60 rows, so a total of 55 disables load-more; a larger total enables it again.
                    swpFresh.setLoadMoreEnabled(mPageNum * 20 < total);
                    // A null body still stops the spinners and sets load-more above, but leaves
                    // the rows and the empty view unchanged.
                    if (data != null) {
                        // The empty state shows only for an empty first page; an empty later page
                        // keeps the rows already shown.
                        if (total == 0 && mPageNum == 1) {
                            clEmpty.setVisibility(View.VISIBLE);
                        } else {
                            clEmpty.setVisibility(View.GONE);
                        }
                        switch (mType) {
                            case 1:
                                // Page 1 replaces the rows, as after a refresh or a new filter;
                                // later pages append.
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
                protected void onError(int code, String msg) {
                    if (pageNum != mPageNum) return;
                    // A failed load-more gives its page back, so the next one asks for it again.
                    if(mPageNum > 1){
                        mPageNum--;
                    }
                    swpFresh.setLoadingMore(false);
                    swpFresh.setRefreshing(false);
                    showToast(msg);
                }
            });
        }
    }

    //年份筛选
    private void showYearSelect() {
        // Options not here yet (still on the way or failed): they are asked for again.
        if (mYearData == null) {
            getYearList();
            return;
        }
        if (mYearWin == null) {
            // Built lazily once with the data stored at that moment.
            mYearWin = new YearPopupWindow(this, mYearData, new YearPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String year) {
                    // Reached only in modes 2 and 3. The chosen year replaces mYear, and the list
                    // restarts from page 1.
                    mYear = year;
                    mPageNum = 1;
                    getArtList();
                }
            });
        }
        // Every filter popup drops down from tvBatch at the same offset, whichever label was
        // tapped.
        mYearWin.showAsDropDown(tvBatch, -5, 10);
    }

    //首选筛选
    private void showFirstSelect() {
        if (mFirstData == null) {
            getFirstList();
            return;
        }
        if (mFirstWin == null) {
            mFirstWin = new FirstPopupWindow(this, mFirstData, new FirstPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String first) {
                    // The first choice is stored and the list restarts from page 1.
                    mFirst = first;
                    mPageNum = 1;
                    getArtList();
                }
            });
        }
        mFirstWin.showAsDropDown(tvBatch, -5, 10);
    }

    //再选科目筛选
    private void showSecondSelect() {
        if (mZxkmList == null) {
            getSecondList();
            return;
        }
        if (mSecondWin == null) {
            // Built with 2 and the subject list. The confirmed string becomes mZxkm, which lifts
            // the mode 1 guard in getArtList.
            mSecondWin = new SecondPopupWindow(this, 2, mZxkmList, new SecondPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String second) {
                    mZxkm = second;
                    mPageNum = 1;
                    getArtList();
                }
            });
        }
        mSecondWin.showAsDropDown(tvBatch, -5, 10);
    }

    //批次筛选
    private void showBatchSelect() {
        if (mBatchData == null) {
            getBatchList();
            return;
        }
        if (mBatchWin == null) {
            mBatchWin = new BatchPopupWindow(this, mBatchData, new BatchPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String batch) {
                    // A confirmed batch resets to page 1, like the other popups.
                    mBatch = batch;
                    mPageNum = 1;
                    getArtList();
                }
            });
        }
        mBatchWin.showAsDropDown(tvBatch, -5, 10);
    }
}
