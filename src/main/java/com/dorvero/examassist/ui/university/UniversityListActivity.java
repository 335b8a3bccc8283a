/*
 * Shows a paged, filterable list of universities from the server, with pull-to-refresh and
 * load-more. The query state lives in the m* fields. The three dropdown popups, the screen
 * activity's result, refresh and load-more each change those fields and mPageNum, then call
 * getUniversityList. That method sends all the fields as one request and either replaces the list
 * (page 1) or appends to it. Area, nature and type option data are requested once in onCreate, and
 * each success drops the matching popup so it is rebuilt.
 */
package com.dorvero.examassist.ui.university;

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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AreaData;
import com.dorvero.examassist.network.data.UniversityData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;
import java.util.regex.Pattern;

public class UniversityListActivity extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.swp_fresh)
    SwipeToLoadLayout swpFresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;

    /**
     * Request code that links the screen activity's result back to onActivityResult; results with
     * any other code are ignored there.
     */
    private final int UNIVERSITY_SCREEN = 0x0100;

    /**
     * Option data for the popups; stays null until its request in onCreate succeeds, and a failed
     * request leaves it null.
     */
    private List<AreaData> mAreaList;
    private String mNatureData, mTypeData;
    private BaseQuickAdapter<UniversityData, BaseViewHolder> mAdapter;

    private AreaPopupWindow mAreaWin;
    private NaturePopupWindow mNatureWin;
    private TypePopupWindow mTypeWin;

    //查询参数
    private String mArea = null;
    /**
     * Each filter stays null until a popup confirm or the screen result sets it, and is passed to
     * baseCollegeList as it stands.
     */
    private String mNature = null;
    private String mType = null;
    private String mSearch = null;
    private String mZhuguanbumen = null;
    private String mYxcc = null;
    private String mCengci = null;
    /**
     * Starts at 1, and 1 is also the fallback when the screen result carries no "fzlzs" extra.
     */
    private int mFzlzs = 1;

    /**
     * 1-based page index: initView, refresh, every filter change and the screen result set it to
     * 1, and getUniversityList uses it both as the requested page and to choose replace versus
     * append.
     */
    private int mPageNum;

    @OnClick({R.id.ibtn_back, R.id.tv_city, R.id.tv_nature, R.id.tv_type, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_city:
                showCitySelect();
                break;
            case R.id.tv_nature:
                showNatureSelect();
                break;
            case R.id.tv_type:
                showTypeSelect();
                break;
            case R.id.tv_filter:
                // The current search and screen values are sent along so the screen activity can
                // start from them; its result comes back under the same keys.
                Intent intent = new Intent(mContext, UniversityScreenActivity.class);
                intent.putExtra("search", mSearch);
                intent.putExtra("zhuguan", mZhuguanbumen);
                intent.putExtra("yxcc", mYxcc);
                intent.putExtra("cengci", mCengci);
                intent.putExtra("fzlzs", mFzlzs);
                startActivityForResult(intent, UNIVERSITY_SCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request is applied, so a cancelled screen leaves every filter
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == UNIVERSITY_SCREEN) {
            mSearch = data.getStringExtra("search");
            mZhuguanbumen = data.getStringExtra("zhuguan");
            mYxcc = data.getStringExtra("yxcc");
            mCengci = data.getStringExtra("cengci");
            mFzlzs = data.getIntExtra("fzlzs", 1);

            // A new filter restarts at page 1 so the response replaces the list instead of
            // appending to it.
            mPageNum = 1;
            getUniversityList();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; a failed load-more steps it back in onError.
        mPageNum++;
        getUniversityList();
    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        // Load-more may have been switched off by reaching the last page, so refresh turns it back
        // on; onSuccess then sets it again from the new total.
        swpFresh.setLoadMoreEnabled(true);
        getUniversityList();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_university_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // The four requests run independently, so the list may show before the popup option data
        // arrives.
        getAreaList();
        getNatureList();
        getTypeList();
        getUniversityList();
    }

    /**
     * Connects the swipe layout's callbacks to this activity and builds the adapter; onCreate runs
     * it once before any request is sent.
     */
    private void initView() {
        swpFresh.setOnRefreshListener(this);
        swpFresh.setOnLoadMoreListener(this);

        mPageNum = 1;

        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<UniversityData, BaseViewHolder>(R.layout.item_university) {
            @Override
            protected void convert(BaseViewHolder helper, UniversityData item) {
                ImageView imageView = helper.getView(R.id.iv_image);
                // An empty logo name falls back to "mrlogo.jpg" under the same base URL.
                Glide.with(mContext).load(Client.LOGO_URL + (item.logo.length() == 0 ? "mrlogo.jpg" : item.logo)).into(imageView);

                helper.setText(R.id.tv_name, item.yxmc);
                helper.setText(R.id.tv_infor, item.yxdm + "/" + item.szd + "/" + item.naturename + "/" + item.type_name);

                TextView tvSign1 = helper.getView(R.id.tv_sign1);
                TextView tvSign2 = helper.getView(R.id.tv_sign2);
                TextView tvSign3 = helper.getView(R.id.tv_sign3);
                TextView tvSign4 = helper.getView(R.id.tv_sign4);

                // Each badge is set both ways because view holders are reused; a row without the
                // flag would otherwise keep the badge of the row it last showed. Only the value 1
                // shows a badge, and sign3 is always hidden.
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
                // Opens the detail screen for the tapped row, passing its yxdm under "code".
                startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mAdapter.getItem(position).yxdm));
            }
        });

        rvList.setAdapter(mAdapter);
    }

    private void showCitySelect() {
        // Each popup is built from whatever list data has arrived by the tap; list data that
        // arrives later makes the next tap build it again.
        if (mAreaWin == null) {
            mAreaWin = new AreaPopupWindow(this, mAreaList, new AreaPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    // Confirming a choice stores it, restarts at page 1 and reloads with the new
                    // filter.
                    mArea = data;
                    mPageNum = 1;
                    getUniversityList();
                }
            });
        }
        mAreaWin.showAsDropDown(tvCity, -5, 10);
    }

    private void showNatureSelect() {
        if (mNatureWin == null) {
            mNatureWin = new NaturePopupWindow(this, mNatureData, new NaturePopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    mNature = data;
                    mPageNum = 1;
                    getUniversityList();
                }
            });
        }
        mNatureWin.showAsDropDown(tvCity, -5, 10);
    }

    private void showTypeSelect() {
        if (mTypeWin == null) {
            mTypeWin = new TypePopupWindow(this, mTypeData, new TypePopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    mType = data;
                    mPageNum = 1;
                    getUniversityList();
                }
            });
        }
        mTypeWin.showAsDropDown(tvCity, -5, 10);
    }

    private void getAreaList() {
        Client.getApi().redisAreaList("zlk_yxcx_szd").enqueue(new NetCallBack<List<AreaData>>(this) {
            @Override
            protected void onSuccess(int total, List<AreaData> bean) {
                mAreaList = bean;
                mAreaWin = null;
            }

            // A failure is ignored, so the earlier data and popup stay in use.
            @Override
            protected void onError(int code, String message) {
            }
        });
    }

    private void getNatureList() {
        Client.getApi().redisTextList("zlk_yxcx_bxxz").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String bean) {
                mNatureData = bean;
                mNatureWin = null;
            }

            @Override
            protected void onError(int code, String message) {
            }
        });
    }

    private void getTypeList() {
        Client.getApi().redisTextList("zlk_yxcx_yxlx").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String bean) {
                mTypeData = bean;
                mTypeWin = null;
            }

            @Override
            protected void onError(int code, String message) {
            }
        });
    }

    private void getUniversityList() {
        // The search text goes into exactly one of these two parameters; with no search both stay
        // null.
        String schoolCode = null;
        String schoolName = null;
        // 纯数字按院校代码查询，否则按院校名称查询
        if (mSearch != null) {
            // matches() needs the whole text to be digits: "10001" is sent as schoolCode and
            // "abc1" as schoolName. "[0-9]*" also matches an empty string, so "" goes out as a
            // code.
            Pattern pattern = Pattern.compile("[0-9]*");
            if (pattern.matcher(mSearch).matches()) {
                schoolCode = mSearch;
            } else {
                schoolName = mSearch;
            }
        }

        // The page size of 20 here must match the 20 in onSuccess's load-more check.
        Client.getApi().baseCollegeList(mArea, mNature, mType, mZhuguanbumen, mYxcc, mCengci, schoolCode, schoolName, mFzlzs, mPageNum, 20).enqueue(new NetCallBack<List<UniversityData>>(this) {

            @Override
            protected void onSuccess(int total, List<UniversityData> list) {
                // unbind sets swpFresh and clEmpty to null, so a response that arrives afterwards
                // finds them null.
                if (swpFresh != null) {
                    swpFresh.setLoadingMore(false);
                    swpFresh.setRefreshing(false);
                }

                // total is the number of matching rows, so with 20 per page, page 3 of 45
                // rows gives 60 >= 45 and load-more is switched off. A total of exactly 40 also
                // stops after page 2. A new filter's first page switches it back on while more
                // rows remain.
                if (swpFresh != null) {
                    swpFresh.setLoadMoreEnabled(mPageNum * 20 < total);
                }

                // The empty view shows only when the first page has no rows; an empty later page
                // leaves the rows already loaded in view.
                if (total == 0 && mPageNum == 1) {
                    if (clEmpty != null) {
                        clEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (clEmpty != null) {
                        clEmpty.setVisibility(View.GONE);
                    }
                }

                // Page 1 replaces the adapter's data; higher pages append to it.
                if (mPageNum == 1) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                }
            }

            @Override
            protected void onError(int code, String message) {
                // A failed load-more steps back, so the next one asks for the same page again.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                if (swpFresh != null) {
                    swpFresh.setLoadingMore(false);
                    swpFresh.setRefreshing(false);
                }

                // Shows whatever message NetCallBack passes for the failed request.
                showToast(message);
            }
        });
    }
}
