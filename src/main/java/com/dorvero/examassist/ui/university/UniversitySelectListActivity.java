/*
 * Shows a paged list of universities that the user can filter and multi-select, then returns the
 * picked names and codes to the caller. Filters come from three drop-down popups (area, nature,
 * type) and from a separate screen opened for a result. Each filter change resets to page 1,
 * clears the select-all box and reloads. The picks live in mYxmc and mYxdm as parallel
 * comma-joined strings. Row taps, the select-all box and each loaded page all read and write them,
 * so rows already picked show as selected on any page. The popups' option data are fetched once in
 * onCreate, and each popup is built on its first tap.
 */
package com.dorvero.examassist.ui.university;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 院校选择-列表页
 */
public class UniversitySelectListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_select)
    TextView tvSelect;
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
    @BindView(R.id.cb_all)
    CheckBox cbAll;

    /**
     * Request code that routes the filter screen's result to the matching case in
     * onActivityResult.
     */
    private final int UNIVERSITY_SCREEN = 256;//院校筛选

    /**
     * Comes from the caller and is passed on to the filter screen; a value of 3 picks the other
     * pair of keys when the nature and type options are fetched.
     */
    private int mSign;
    /**
     * One-based page index; reset to 1 on every filter change or refresh, which makes the next
     * response replace the list instead of appending to it.
     */
    private int mPageNum;
    /**
     * Comma-joined names of the picks, null when nothing is picked; entries line up by index with
     * the codes in mYxdm.
     */
    private String mYxmc;//院校名称
    private String mYxdm;//院校代码
    private String mTypeData;//筛选类型-数据
    private String mNatureData;//筛选性质-数据
    private List<AreaData> mAreaList;//城市列表-数据
    private BaseQuickAdapter<UniversityData, BaseViewHolder> mAdapter;

    private TypePopupWindow mTypeWin;
    private NaturePopupWindow mNatureWin;
    private AreaPopupWindow mAreaWin;

    /**
     * Filter values sent with every list request; null leaves a filter unset, and clearScreen puts
     * all of these back to null.
     */
    private String mArea = null;//区域
    private String mNature = null;//性质
    private String mType = null;//类型
    private String mSearch = null;//搜索词
    private String mZhuguanbumen = null;//主管部门
    private String mYxcc = null;//院校层次
    private String mCengci = null;//学历层次
    /**
     * Sent with every request; the filter screen's result sets it, and clearScreen restores 1.
     */
    private int mFzlzs = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller may pass earlier picks as comma-joined yxmc and yxdm strings, which seed the
        // selection and the label.
        mSign = getIntent().getIntExtra("sign", 0);
        mYxmc = getIntent().getStringExtra("yxmc");
        mYxdm = getIntent().getStringExtra("yxdm");
        // Views and the adapter are set up before the requests below are sent, because the list
        // callback writes to swpFresh and mAdapter.
        initView();
        getAreaList();
        getNatureList();
        getTypeList();
        getUniversityList();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_university_select_list;
    }

    @OnClick({R.id.ibtn_back, R.id.tv_city, R.id.tv_nature, R.id.tv_type, R.id.tv_filter, R.id.btn_clear, R.id.btn_confirm})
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
                // The filter screen gets mSign and answers through onActivityResult under
                // UNIVERSITY_SCREEN.
                Intent intent = new Intent(mContext, UniversityScreenActivity.class);
                intent.putExtra("sign", mSign);
                startActivityForResult(intent, UNIVERSITY_SCREEN);
                break;
            case R.id.btn_clear:
                clearScreen();
                break;
            case R.id.btn_confirm:
                confirmScreen();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the filters and the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UNIVERSITY_SCREEN://院校筛选
                    mSearch = data.getStringExtra("search");
                    mZhuguanbumen = data.getStringExtra("zhuguan");
                    mYxcc = data.getStringExtra("yxcc");
                    mCengci = data.getStringExtra("cengci");
                    // A missing fzlzs extra falls back to 1, the same value clearScreen uses.
                    mFzlzs = data.getIntExtra("fzlzs", 1);
                    //重置
                    mPageNum = 1;
                    cbAll.setChecked(false);
                    // Only the label is cleared; mYxmc and mYxdm keep the other picks, so rows on
                    // the new page that match them come back selected.
                    tvSelect.setText("");
                    getUniversityList();
                    break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so getUniversityList asks for the next one; its
        // error path undoes this.
        mPageNum++;
        getUniversityList();
    }

    @Override
    public void onRefresh() {
        //重置
        mPageNum = 1;
        // Unchecking select-all before the reload fires its listener only if the box was checked,
        // and that listener drops the old rows from the picks.
        cbAll.setChecked(false);
        tvSelect.setText("");
        // Enabled up front; the first page's response sets it again from the returned total.
        swpFresh.setLoadMoreEnabled(true);
        getUniversityList();
    }

    private void initView() {
        swpFresh.setOnRefreshListener(this);
        swpFresh.setOnLoadMoreListener(this);
        //设置列表
        mPageNum = 1;
        // Shows the picks passed in by the caller until the first filter change or refresh clears
        // the label.
        if (mYxmc != null) {
            tvSelect.setText(mYxmc);
        }
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<UniversityData, BaseViewHolder>(R.layout.item_university_select) {
            @Override
            protected void convert(BaseViewHolder helper, UniversityData data) {
                ImageView ivSelect = helper.getView(R.id.iv_select);
                // The radio icon follows isSelected, so a change to the flag shows only after the
                // row is redrawn.
                ivSelect.setImageResource(data.isSelected ? R.mipmap.radio_select : R.mipmap.radio);
                ImageView ivImage = helper.getView(R.id.iv_image);
                // An empty logo name falls back to a default image file under the same base URL.
                String url = Client.LOGO_URL +
                        (data.logo.length() == 0 ? "mrlogo.jpg" : data.logo);
                Glide.with(mContext).load(url).into(ivImage);
                helper.setText(R.id.tv_name, data.yxmc);
                // The summary line joins code, szd, naturename and type_name with slashes in that
                // order.
                String infor = data.yxdm + "/" + data.szd + "/" +
                        data.naturename + "/" + data.type_name;
                helper.setText(R.id.tv_infor, infor);

                //标签
                TextView tvSign1 = helper.getView(R.id.tv_sign1);
                TextView tvSign2 = helper.getView(R.id.tv_sign2);
                TextView tvSign3 = helper.getView(R.id.tv_sign3);
                TextView tvSign4 = helper.getView(R.id.tv_sign4);
                // Each tag is shown when its flag is 1 and hidden otherwise; rows are recycled, so
                // both branches are needed to reset a reused row.
                if (data.f985 == 1) {
                    tvSign1.setVisibility(View.VISIBLE);
                } else {
                    tvSign1.setVisibility(View.GONE);
                }
                if (data.f211 == 1) {
                    tvSign2.setVisibility(View.VISIBLE);
                } else {
                    tvSign2.setVisibility(View.GONE);
                }
                // The third tag is hidden for every row.
                tvSign3.setVisibility(View.GONE);
                if (data.fdepartment == 1) {
                    tvSign4.setVisibility(View.VISIBLE);
                } else {
                    tvSign4.setVisibility(View.GONE);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is flipped before showUniversitySelected, which reads it to decide
                // between adding and removing the row.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
                showUniversitySelected(mAdapter.getItem(position));
            }
        });
        rvList.setAdapter(mAdapter);
        //全选监听
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only rows loaded so far are touched; rows on later pages come back selected when
                // they load if their names are in mYxmc.
                for (UniversityData data : mAdapter.getData()) {
                    data.isSelected = isChecked;
                    // Unchecking takes each loaded row out of mYxmc and mYxdm as a row tap does.
                    if (!isChecked) showUniversitySelected(data);
                }
                mAdapter.notifyDataSetChanged();
                // Checking adds the loaded rows to the picks in one pass after all flags are set.
                if (isChecked) showUniversityAllSelected();
            }
        });
    }

    /**
     * 显示城市
     */
    private void showCitySelect() {
        // The popup is built with whatever list data has arrived by then; data that arrives
        // later makes the next tap build it again.
        if (mAreaWin == null) {
            mAreaWin = new AreaPopupWindow(this, mAreaList, new AreaPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    mArea = data;
                    //重置
                    mPageNum = 1;
                    cbAll.setChecked(false);
                    tvSelect.setText("");
                    getUniversityList();
                }
            });
        }
        mAreaWin.showAsDropDown(tvCity, -5, 10);
    }

    /**
     * 显示性质
     */
    private void showNatureSelect() {
        if (mNatureWin == null) {
            // The option text from getNatureList is passed as it stands and is null if that fetch
            // has not succeeded yet.
            mNatureWin = new NaturePopupWindow(this, mNatureData, new NaturePopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    mNature = data;
                    //重置
                    mPageNum = 1;
                    cbAll.setChecked(false);
                    tvSelect.setText("");
                    getUniversityList();
                }
            });
        }
        mNatureWin.showAsDropDown(tvCity, -5, 10);
    }

    /**
     * 显示类型
     */
    private void showTypeSelect() {
        if (mTypeWin == null) {
            // The option text from getTypeList is passed as it stands and is null if that fetch
            // has not succeeded yet.
            mTypeWin = new TypePopupWindow(this, mTypeData, new TypePopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    mType = data;
                    //重置
                    mPageNum = 1;
                    cbAll.setChecked(false);
                    tvSelect.setText("");
                    getUniversityList();
                }
            });
        }
        mTypeWin.showAsDropDown(tvCity, -5, 10);
    }

    /**
     * 清除筛选
     */
    private void clearScreen() {
        // Resets every filter, including those set by the filter screen, but leaves the picks in
        // mYxmc and mYxdm.
        mArea = null;
        mNature = null;
        mType = null;
        mSearch = null;
        mZhuguanbumen = null;
        mYxcc = null;
        mCengci = null;
        mFzlzs = 1;
        //重置
        mPageNum = 1;
        cbAll.setChecked(false);
        tvSelect.setText("");
        getUniversityList();
    }

    /**
     * 确认筛选
     */
    private void confirmScreen() {
        Intent intent = new Intent();
        // Returns the picks as comma-joined strings; an extra is null when its field is null.
        intent.putExtra("yxmc", mYxmc);
        intent.putExtra("yxdm", mYxdm);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 显示单个选中动态信息
     */
    private void showUniversitySelected(UniversityData data) {
        // Picking appends the row's name and code to both strings, or starts them when nothing is
        // picked yet.
        if (data.isSelected) {
            if (mYxmc == null) {
                mYxmc = data.yxmc;
                mYxdm = data.yxdm;
            } else {
                mYxmc += "," + data.yxmc;
                mYxdm += "," + data.yxdm;
            }
        } else {
            if (mYxmc != null && mYxdm != null) {
                // Unpicking rebuilds both strings without every entry whose name matches, pairing
                // codes by index. For example, A,B,C with codes 1,2,3 minus B gives A,C and 1,3.
                String[] yxdms = mYxdm.split(",");
                String[] yxmcs = mYxmc.split(",");
                mYxdm = null;
                mYxmc = null;
                String name;
                for (int i = 0; i < yxmcs.length; i++) {
                    name = yxmcs[i];
                    if (!name.equals(data.yxmc)) {
                        if (mYxmc == null) {
                            mYxmc = name;
                            // A code is copied only when the code list reaches that index.
                            if (i < yxdms.length) {
                                mYxdm = yxdms[i];
                            }
                        } else {
                            mYxmc += "," + name;
                            if (i < yxdms.length) {
                                mYxdm += "," + yxdms[i];
                            }
                        }
                    }
                }
            }
        }
        // Removing the last pick leaves both strings null, and the label is emptied.
        tvSelect.setText(mYxmc == null ? "" : mYxmc);
    }

    /**
     * 显示全选动态信息
     */
    private void showUniversityAllSelected() {
        if (mAdapter.getData() != null) {
            if (mAdapter.getData().size() > 0) {
                // With nothing picked yet, the first loaded row seeds both strings so the loop
                // below has something to append to.
                if (mYxdm == null && mYxmc == null) {
                    mYxdm = mAdapter.getItem(0).yxdm;
                    mYxmc = mAdapter.getItem(0).yxmc;
                }
                for (UniversityData data : mAdapter.getData()) {
                    // A name is skipped only when it is already one of the chosen names.
                    if (!Arrays.asList(mYxmc.split(",")).contains(data.yxmc)) {
                        // Codes are appended in step with names. For example, with nothing picked
                        // and rows A and B, A seeds both strings, is then skipped, and B makes
                        // them A,B and their two codes.
                        mYxdm += "," + data.yxdm;
                        mYxmc += "," + data.yxmc;
                    }
                }
            }
        }
        tvSelect.setText(mYxmc == null ? "" : mYxmc);
    }

    /**
     * 获取省份列表
     */
    private void getAreaList() {
        // Fetches the area options for the city popup; a failure leaves mAreaList as it was.
        Client.getApi().redisAreaList("zlk_yxcx_szd")
                .enqueue(new NetCallBack<List<AreaData>>(this) {
                    @Override
                    protected void onSuccess(int total, List<AreaData> data) {
                        mAreaList = data;
                        mAreaWin = null;
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 获取办学性质列表
     */
    private void getNatureList() {
        // An mSign of 3 selects a different key for the nature options; a failure leaves
        // mNatureData as it was.
        Client.getApi().redisTextList(mSign == 3 ? "yslq_yxcx_bxxz" : "zlk_yxcx_bxxz")
                .enqueue(new NetCallBack<String>(this) {
                    @Override
                    protected void onSuccess(int total, String data) {
                        mNatureData = data;
                        mNatureWin = null;
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 获取院校类型列表
     */
    private void getTypeList() {
        // An mSign of 3 selects a different key for the type options; a failure leaves mTypeData
        // as it was.
        Client.getApi().redisTextList(mSign == 3 ? "yslq_yxcx_yxlx" : "zlk_yxcx_yxlx")
                .enqueue(new NetCallBack<String>(this) {
                    @Override
                    protected void onSuccess(int total, String data) {
                        mTypeData = data;
                        mTypeWin = null;
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
    }

    /**
     * 获取院校列表
     */
    private void getUniversityList() {
        String yxdm = null, yxmc = null;
        // A search made only of digits is sent as a code and anything else as a name: "10001" goes
        // as yxdm and "abc" as yxmc. An empty string also matches the pattern and goes as yxdm.
        if (mSearch != null) {
            Pattern pattern = Pattern.compile("[0-9]*");
            if (pattern.matcher(mSearch).matches()) {
                yxdm = mSearch;
            } else {
                yxmc = mSearch;
            }
        }
        // Requests 20 rows of page mPageNum with every current filter.
        Client.getApi().baseCollegeList(mArea, mNature, mType, mZhuguanbumen, mYxcc,
                mCengci, yxdm, yxmc, mFzlzs, mPageNum, 20)
                .enqueue(new NetCallBack<List<UniversityData>>(this) {
                    @Override
                    protected void onSuccess(int total, List<UniversityData> data) {
                        // Both spinners are stopped, whichever gesture started the load.
                        swpFresh.setLoadingMore(false);
                        swpFresh.setRefreshing(false);
                        // The total returned with the list is the row count: with 20 per
                        // page, page 3 against a total of 45 covers 60, so load-more is switched
                        // off. A new filter's first page switches it back on while more rows remain.
                        swpFresh.setLoadMoreEnabled(mPageNum * 20 < total);
                        //选中状态处理
                        if (mYxmc != null) {
                            // Rows whose names are among the picks arrive selected, so the
                            // selection survives paging and filter changes.
                            for (UniversityData universityData : data) {
                                if (Arrays.asList(mYxmc.split(",")).contains(universityData.yxmc)) {
                                    universityData.isSelected = true;
                                }
                            }
                        }
                        // Page 1 replaces the adapter's list and later pages append to it.
                        if (mPageNum == 1) {
                            mAdapter.setNewData(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // A failed load-more steps back, so the next one asks for the same page again.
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
