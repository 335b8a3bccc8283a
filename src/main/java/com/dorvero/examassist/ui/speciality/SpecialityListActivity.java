/*
 * Shows speciality categories filtered by level, type and search text, each with a nested list of
 * its types. On create it fetches a comma-separated level string, takes the first level as the
 * default, then requests the type list and the speciality list for that level. The level popup
 * resets the type filter and reloads both lists, the type popup reloads only the speciality list,
 * and typing reloads it after a 1200 ms pause. Both popups are cached and set to null whenever
 * their source data changes, so the next open builds them with current data.
 */
package com.dorvero.examassist.ui.speciality;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SpecialityData;
import com.dorvero.examassist.network.data.SpecialityTypeData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.common.MaxRecyclerView;

import java.util.List;

public class SpecialityListActivity extends BaseActivity {
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;

    /**
     * Handler variable
     */
    private final int SEARCH_MESSAGE = 256;

    /**
     * 显示窗口管理器
     */
    private LevelPopupWindow mLevelWin;
    /**
     * Cached type popup, rebuilt on the next open after getTypeList sets it to null.
     */
    private TypePopupWindow mTypeWin;
    /**
     * Raw comma-separated level string from the server, handed as is to LevelPopupWindow; null
     * until getLevelList succeeds.
     */
    private String mLevelData;
    /**
     * Null before the first type response and after a failed one; TypePopupWindow receives it as
     * it stands.
     */
    private List<SpecialityTypeData> mTypeList;
    /**
     * Outer adapter with one row per SpecialityData; each row carries its own nested list.
     */
    private BaseQuickAdapter<SpecialityData, BaseViewHolder> mAdapter;

    /**
     * 搜索条件
     */
    private String mLevel = null;
    /**
     * Comma-joined mldm codes from TypePopupWindow, or null for no type filter; passed to zyList
     * together with mLevel and the search text.
     */
    private String mType = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_speciality_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because the network callbacks started next write into mAdapter
        // and read etSearch.
        initView();
        getLevelList();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending debounced search so getSpecialityList is not started after the
        // activity is gone.
        mSearchHandler.removeMessages(SEARCH_MESSAGE);
    }

    /**
     * One handler serves all three views; the click wiring lives in
     * SpecialityListActivity_ViewBinding.
     */
    @OnClick({R.id.ibtn_back, R.id.tv_level, R.id.tv_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_level:
                showLevelSelect();
                break;
            case R.id.tv_type:
                showTypeSelect();
                break;
        }
    }

    /**
     * 初始化界面组件
     */
    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Every bind of an outer row builds a fresh child adapter and listener, because the click
        // listener must capture that row's item.
        mAdapter = new BaseQuickAdapter<SpecialityData, BaseViewHolder>(R.layout.item_speciality_complex) {
            @Override
            protected void convert(BaseViewHolder helper, final SpecialityData item) {
                helper.setText(R.id.tv_name, item.mlmc);
                // For example, zylnum 3 and zynum 12 produce "3 个专业类，12 个专业".
                helper.setText(R.id.tv_statistics, item.zylnum + " 个专业类，" + item.zynum + " 个专业");
                MaxRecyclerView mrvChild = helper.getView(R.id.mrv_list);
                mrvChild.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                BaseQuickAdapter<SpecialityData.Type, BaseViewHolder> adChild;
                adChild = new BaseQuickAdapter<SpecialityData.Type, BaseViewHolder>(R.layout.item_speciality3) {

                    @Override
                    protected void convert(BaseViewHolder helper, SpecialityData.Type item) {
                        helper.setText(R.id.tv_name, item.zylmc);
                    }
                };
                adChild.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                        // Title is the outer item's mlmc and data is the clicked Type at position
                        // p; SpecialitySubListActivity reads both back under the same keys.
                        startActivity(new Intent(mContext, SpecialitySubListActivity.class).putExtra("title", item.mlmc).putExtra("data", item.zylList.get(p)));
                    }
                });
                mrvChild.setAdapter(adChild);
                // The child list is set after the adapter is attached, so the nested rows show the
                // row's zylList as given.
                adChild.setNewData(item.zylList);
            }
        };
        rvList.setAdapter(mAdapter);
        setEditText(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending search and schedules a new one, so typing
                // "abc" quickly sends one request 1200 ms after the last key.
                mSearchHandler.removeMessages(SEARCH_MESSAGE);
                mSearchHandler.sendEmptyMessageDelayed(SEARCH_MESSAGE, 1200);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void getLevelList() {
        Client.getApi().redisTextList("zlk_zycx_bxcc").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mLevelData = data;
                // A popup opened before the levels arrived is built again with them.
                mLevelWin = null;
                // A string such as "A,B" gives ["A","B"]; an empty string still gives one empty
                // element, so the branch below runs.
                String[] dataList = data.split(",");
                if(dataList.length > 0){
                    // Views can be null once bindings are cleared, and this callback may arrive
                    // after that.
                    if(tvLevel!=null){
                        tvLevel.setText(dataList[0]);
                    }
                    // Only fills mLevel when no level has been chosen yet.
                    if(mLevel==null){
                        mLevel = dataList[0];
                    }
                    // Both requests read mLevel, so they are started only after it is set; they
                    // run independently.
                    getTypeList();
                    getSpecialityList();
                }
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void getTypeList() {
        Client.getApi().zymlOfbxcc(mLevel).enqueue(new NetCallBack<List<SpecialityTypeData>>(this) {
            @Override
            protected void onSuccess(int total, List<SpecialityTypeData> data) {
                mTypeList = data;
                // Setting the popup to null makes showTypeSelect build it again with the new list.
                mTypeWin = null;
            }

            @Override
            protected void onError(int code, String msg) {
                // The previous level's types no longer apply.
                mTypeList = null;
                mTypeWin = null;
                showToast(msg);
            }
        });
    }

    /**
     * 显示层次选择窗口
     */
    private void showLevelSelect() {
        // Built once and reused until getLevelList sets it to null.
        if (mLevelWin == null) {
            mLevelWin = new LevelPopupWindow(this, mLevelData, new LevelPopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    mLevel = data;
                    tvLevel.setText(data);
                    // Type codes belong to the previous level's list, so the filter is cleared and
                    // a new type list is requested.
                    mType = null;
                    getTypeList();
                    getSpecialityList();
                }
            });
        }
        // Opens below tvLevel, shifted 5 px left and 10 px down.
        mLevelWin.showAsDropDown(tvLevel, -5, 10);
    }

    /**
     * 显示类型选择窗口
     */
    private void showTypeSelect() {
        if (mTypeWin == null) {
            // mTypeList can still be null here if the type request has not finished or has failed.
            mTypeWin = new TypePopupWindow(this, mTypeList, new TypePopupWindow.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    // data is null when nothing is ticked, which removes the type filter.
                    mType = data;
                    getSpecialityList();
                }
            });
        }
        // Anchored to tvLevel with the same offsets as the level popup.
        mTypeWin.showAsDropDown(tvLevel, -5, 10);
    }

    /**
     * 获取专业列表
     */
    private void getSpecialityList() {
        // name stays null for empty text, so the request carries no name filter.
        String name = null;
        if (etSearch != null && etSearch.getText().toString().length() > 0) {
            name = etSearch.getText().toString();
        }
        Client.getApi().zyList(mLevel, mType, name).enqueue(new NetCallBack<List<SpecialityData>>(this) {
            @Override
            protected void onSuccess(int total, List<SpecialityData> data) {
                // A null or empty result shows the empty view; the adapter still receives the
                // result.
                if(data==null || data.size()==0){
                    clEmpty.setVisibility(View.VISIBLE);
                }else if (clEmpty!=null){
                    clEmpty.setVisibility(View.GONE);
                }
                mAdapter.setNewData(data);
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Created during construction on the main thread, so it runs on the main looper; returning
     * true marks the search message as handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mSearchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getSpecialityList();
            return true;
        }
    });
}
