/*
 * Builds a filter form for a plan list. It reads the current filter values from the launching
 * intent, loads each option list from the server, marks the options that match those values, and
 * on confirm packs the chosen options back into a result intent under the same extra keys.
 * Selection state lives on the data objects themselves as isSelected flags, so the list adapters,
 * the selected-tag strips and confirmScreen all read the same flags. The speciality tree is
 * reloaded when the level changes, when search text settles for 1200 ms, or on clear. Intended
 * universities are kept as two parallel comma-joined strings that a picker activity can replace.
 */
package com.dorvero.examassist.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AreaData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.SelectData;
import com.dorvero.examassist.network.data.SpecialityData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.university.UniversitySelectListActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划--筛选
 */
public class PlanScreenActivity extends BaseActivity {

    //@formatter:off

    @BindView(R.id.ll_more1) LinearLayout llMore1;
    @BindView(R.id.rv_list_year) RecyclerView rvListYear;
    @BindView(R.id.rv_list_teacher) RecyclerView rvListTeacher;
    @BindView(R.id.et_search_speciality) EditText etSearchSpeciality;
    @BindView(R.id.rv_list_cengci) RecyclerView rvListCengci;
    @BindView(R.id.rv_list_speciality1) RecyclerView rvListSpeciality1;
    @BindView(R.id.rv_list_speciality2) RecyclerView rvListSpeciality2;
    @BindView(R.id.rv_list_speciality3) RecyclerView rvListSpeciality3;
    @BindView(R.id.ll_features) LinearLayout llFeatures;
    @BindView(R.id.tfl_list_features_selected) TagFlowLayout tflListFeaturesSelected;
    @BindView(R.id.rv_list_features1) RecyclerView rvListFeatures1;
    @BindView(R.id.rv_list_features2) RecyclerView rvListFeatures2;
    @BindView(R.id.et_money_min) EditText etMoneyMin;
    @BindView(R.id.et_money_max) EditText etMoneyMax;
    @BindView(R.id.et_search_university_code) EditText etSearchUniversityCode;
    @BindView(R.id.et_search_university_remarks) EditText etSearchUniversityRemarks;
    @BindView(R.id.ll_more2) LinearLayout llMore2;
    @BindView(R.id.ll_university) LinearLayout llUniversity;
    @BindView(R.id.et_search_speciality_code) EditText etSearchSpecialityCode;
    @BindView(R.id.et_search_speciality_remarks) EditText etSearchSpecialityRemarks;
    @BindView(R.id.tfl_list_university_selected) TagFlowLayout tflListUniversitySelected;
    @BindView(R.id.ll_art) LinearLayout llArt;
    @BindView(R.id.rv_list_art) RecyclerView rvListArt;
    @BindView(R.id.tfl_list_art_selected) TagFlowLayout tflListArtSelected;
    @BindView(R.id.ll_speciality) LinearLayout llSpeciality;
    @BindView(R.id.tfl_list_speciality_selected) TagFlowLayout tflListSpecialitySelected;

    //@formatter:on

    private final int SEARCH_MESSAGE = 0x100;
    /**
     * Request code for the university picker started from btn_university_add; onActivityResult
     * only acts on a result carrying this code.
     */
    private final int UNIVERSITY_SELECT = 0x201;

    /**
     * Read from the "type" extra with default 1. Values above 2 hide the two "more" sections in
     * initView, and values 2, 3 and 4 each pick their own year-list key in getYearList.
     */
    private int mType;

    private LayoutInflater mInflater;

    /**
     * Preset filter values from the launching intent, each null when its extra is absent. Several
     * hold comma-joined lists, and the load callbacks match them with indexOf, so an option counts
     * as preset when its name or code occurs anywhere in the string.
     */
    private String mShifanbj = null;
    private String mYear = null;
    private String mYszmh = null;
    private String mYxmc = null;
    private String mYxdm = null;
    private String mZydm = null;
    private String mDwmc = null;
    private String mXfStart = null;
    private String mXfEnd = null;
    private String mYxbh = null;
    private String mYxbz = null;
    private String mZydh = null;
    private String mZybz = null;

    /**
     * Each adapter owns the list whose item flags hold the selection for its section; the tag
     * adapters are rebuilt from those flags on every change.
     */
    private BaseQuickAdapter<SelectData, BaseViewHolder> mYearAdapter;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mTeacherAdapter;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mCengciAdapter;
    private BaseQuickAdapter<SpecialityData, BaseViewHolder> mSpeciality1Adapter;
    private BaseQuickAdapter<SpecialityData.Type, BaseViewHolder> mSpeciality2Adapter;
    private BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder> mSpeciality3Adapter;
    private TagAdapter<SpecialityData.Speciality> mSpecialitySelectedAdapter;
    private BaseQuickAdapter<AreaData, BaseViewHolder> mFeatures1Adapter;
    private BaseQuickAdapter<AreaData.CityData, BaseViewHolder> mFeatures2Adapter;
    private TagAdapter<AreaData.CityData> mFeaturesSelectedAdapter;
    private TagAdapter<String> mUniversitySelectedAdapter;
    private BaseQuickAdapter<KeyData, BaseViewHolder> mArtAdapter;
    private TagAdapter<KeyData> mArtSelectedAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_plan_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 1);

        mShifanbj = intent.getStringExtra("shifanbj");
        mYear = intent.getStringExtra("year");
        mYszmh = intent.getStringExtra("yszmh");
        mYxmc = intent.getStringExtra("yxmc");
        mYxdm = intent.getStringExtra("yxdm");
        mZydm = intent.getStringExtra("zydm");
        mDwmc = intent.getStringExtra("dwmc");
        mXfStart = intent.getStringExtra("xfStart");
        mXfEnd = intent.getStringExtra("xfEnd");
        mYxbh = intent.getStringExtra("yxbh");
        mYxbz = intent.getStringExtra("yxbz");
        mZydh = intent.getStringExtra("zydh");
        mZybz = intent.getStringExtra("zybz");

        // initView must run before the fetches, because their callbacks call setNewData on
        // adapters created there, and getSpecialityList reads the level adapter.
        initView();

        // The four requests run independently and may finish in any order; the speciality tree is
        // not requested here but after the level list arrives, since it needs a selected level.
        getYearList();
        getCengciList();
        getFeaturesList();
        getArtList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced search so the handler does not start a speciality reload after
        // the activity is gone.
        mSearchHandler.removeMessages(SEARCH_MESSAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current university lists untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case UNIVERSITY_SELECT:
                // The picker returns complete replacement lists for both keys, starting from the
                // values handed to it when it was opened.
                mYxdm = data.getStringExtra("yxdm");
                mYxmc = data.getStringExtra("yxmc");
                showUniversitySelected();
                break;
            default:
                break;
        }
    }

    @OnClick({ R.id.ibtn_back, R.id.tv_speciality_clear, R.id.tv_features_clear, R.id.tv_university_clear,
            R.id.btn_university_add, R.id.tv_art_clear, R.id.btn_clear, R.id.btn_confirm })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirmScreen();
                break;

            case R.id.btn_clear:
                clearScreen();
                break;

            case R.id.btn_university_add:
                // The current codes and names go to the picker so it can start from the existing
                // choice; the result comes back through onActivityResult with UNIVERSITY_SELECT.
                startActivityForResult(new Intent(mContext, UniversitySelectListActivity.class)
                        .putExtra("yxmc", mYxmc)
                        .putExtra("yxdm", mYxdm), UNIVERSITY_SELECT);
                break;

            case R.id.ibtn_back:
                onBackPressed();
                break;

            case R.id.tv_art_clear:
                clearArtSelected();
                break;

            case R.id.tv_features_clear:
                clearFeaturesSelected();
                break;

            case R.id.tv_speciality_clear:
                clearSpecialitySelected();
                break;

            case R.id.tv_university_clear:
                clearUniversitySelected();
                break;

            default:
                break;
        }
    }

    /////////////////////////////// 初始化视图布局 //////////////////////////////

    private void initView() {
        // For types 3 and 4, and any higher value, both extra sections are hidden; their fields
        // are still read in confirmScreen.
        if (mType > 2) {
            llMore1.setVisibility(View.GONE);
            llMore2.setVisibility(View.GONE);
        }

        mInflater = LayoutInflater.from(mContext);


        //----- 年份 -----------//

        rvListYear.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        // Year grid of four columns; each click toggles one item, so any number of years may be
        // selected.
        mYearAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {

            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);

                TextView tvName = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tvName.setTextColor(0xFF004F99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xFF333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }

        };

        mYearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flipping the flag on the item itself is what confirmScreen later reads; only the
                // clicked row is redrawn.
                mYearAdapter.getItem(position).isSelected = !mYearAdapter.getItem(position).isSelected;
                mYearAdapter.notifyItemChanged(position);
            }

        });
        rvListYear.setAdapter(mYearAdapter);


        //----- 教师 -----------//

        rvListTeacher.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // Teacher-type grid behaves as a radio group that can also be left empty.
        mTeacherAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {

            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);

                TextView tvName = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tvName.setTextColor(0xFF004F99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xFF333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }

        };

        mTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the selected entry clears it, leaving none selected; clicking the other
                // clears all and selects only the clicked one. With [师范类 selected, 非师范类 not] a
                // click on index 1 gives [false, true], and a second click on index 1 gives
                // [false, false].
                if (mTeacherAdapter.getItem(position).isSelected) {
                    mTeacherAdapter.getItem(position).isSelected = false;
                    mTeacherAdapter.notifyItemChanged(position);
                } else {
                    for (int index = 0; index < mTeacherAdapter.getData().size(); index++) {
                        if (index == position) {
                            mTeacherAdapter.getData().get(index).isSelected = true;
                        } else {
                            mTeacherAdapter.getData().get(index).isSelected = false;
                        }
                    }
                    mTeacherAdapter.notifyDataSetChanged();
                }
            }

        });
        rvListTeacher.setAdapter(mTeacherAdapter);

        List<SelectData> list = new ArrayList<>();

        SelectData data = new SelectData();
        data.name = "师范类";
        // The preset "1" selects the first entry and "2" the second; any other non-null value
        // leaves both unselected, and a null preset leaves the flag at its default.
        if (mShifanbj != null) {
            data.isSelected = "1".equals(mShifanbj);
        }
        list.add(data);

        data = new SelectData();
        data.name = "非师范类";
        if (mShifanbj != null) {
            data.isSelected = "2".equals(mShifanbj);
        }
        list.add(data);

        // Only these two fixed entries exist; confirmScreen maps the selected name back to "1" or
        // "2".
        mTeacherAdapter.setNewData(list);


        //----- 专业 -----------//

        setEditText(etSearchSpeciality);
        etSearchSpeciality.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing change
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: every text change removes the pending message and schedules a new one
                // 1200 ms ahead. Typing three characters 500 ms apart therefore sends one reload,
                // 1200 ms after the last character.
                mSearchHandler.removeMessages(SEARCH_MESSAGE);
                mSearchHandler.sendEmptyMessageDelayed(SEARCH_MESSAGE, 1200);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // nothing change
            }

        });
        rvListCengci.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        // Level grid is strictly single-select with no way to deselect, so once the list has
        // loaded exactly one level is selected.
        mCengciAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {

            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);

                TextView tvName = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tvName.setTextColor(0xFF004F99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xFF333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }

        };

        mCengciAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int index = 0; index < mCengciAdapter.getData().size(); index++) {
                    if (index == position) {
                        mCengciAdapter.getData().get(index).isSelected = true;
                    } else {
                        mCengciAdapter.getData().get(index).isSelected = false;
                    }
                }
                mCengciAdapter.notifyDataSetChanged();
                // Every click reloads the tree for the clicked level, even when it was already
                // selected.
                getSpecialityList();
            }

        });
        rvListCengci.setAdapter(mCengciAdapter);

        rvListSpeciality1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // First column of the speciality tree lists categories; the opened one gets a white
        // background and a visible sign view.
        mSpeciality1Adapter = new BaseQuickAdapter<SpecialityData, BaseViewHolder>(R.layout.item_select1) {

            @Override
            protected void convert(BaseViewHolder helper, SpecialityData item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.mlmc);
                tvName.setBackgroundResource(item.isSelected
                        ? R.color.white
                        : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }

        };

        mSpeciality1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one category is open at a time; the flags here mark which category is
                // shown, not what is chosen.
                for (int index = 0; index < mSpeciality1Adapter.getData().size(); index++) {
                    if (index == position) {
                        mSpeciality1Adapter.getItem(index).isSelected = true;
                    } else {
                        mSpeciality1Adapter.getItem(index).isSelected = false;
                    }
                }
                mSpeciality1Adapter.notifyDataSetChanged();

                // Opening a category always opens its first subcategory, so every category is
                // expected to have at least one; one opened there earlier is closed.
                for (SpecialityData.Type type : mSpeciality1Adapter.getItem(position).zylList) {
                    type.isSelected = false;
                }
                mSpeciality1Adapter.getItem(position).zylList.get(0).isSelected = true;
                // The second and third columns are swapped to the clicked category's lists.
                // Speciality objects are shared with the tree, so choices made under other
                // categories keep their flags and stay in the tag strip.
                mSpeciality2Adapter.setNewData(mSpeciality1Adapter.getItem(position).zylList);
                mSpeciality3Adapter.setNewData(mSpeciality1Adapter.getItem(position).zylList.get(0).zyList);
            }

        });
        rvListSpeciality1.setAdapter(mSpeciality1Adapter);

        rvListSpeciality2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Second column lists the subcategories of the open category, with single selection by the
        // same flag pattern.
        mSpeciality2Adapter = new BaseQuickAdapter<SpecialityData.Type, BaseViewHolder>(R.layout.item_select1) {

            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Type item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.zylmc);
                tvName.setBackgroundResource(item.isSelected
                        ? R.color.white
                        : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }

        };

        mSpeciality2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int index = 0; index < mSpeciality2Adapter.getData().size(); index++) {
                    if (index == position) {
                        mSpeciality2Adapter.getItem(index).isSelected = true;
                    } else {
                        mSpeciality2Adapter.getItem(index).isSelected = false;
                    }
                }
                mSpeciality2Adapter.notifyDataSetChanged();

                // The third column switches to the clicked subcategory's specialities; their flags
                // carry over from earlier visits.
                mSpeciality3Adapter.setNewData(mSpeciality2Adapter.getItem(position).zyList);
            }

        });
        rvListSpeciality2.setAdapter(mSpeciality2Adapter);

        rvListSpeciality3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Third column lists leaf specialities with a check icon; these flags are the real choice
        // sent by confirmScreen.
        mSpeciality3Adapter = new BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder>(R.layout.item_select2) {

            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Speciality item) {
                helper.setText(R.id.tv_name, item.zymc);

                helper.getView(R.id.iv_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }

        };

        mSpeciality3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggling is multi-select; the tag strip is then rebuilt from the whole tree, so
                // selections under other categories remain listed.
                mSpeciality3Adapter.getItem(position).isSelected = !mSpeciality3Adapter.getItem(position).isSelected;
                mSpeciality3Adapter.notifyItemChanged(position);

                showSpecialitySelected();
            }

        });
        rvListSpeciality3.setAdapter(mSpeciality3Adapter);

        tflListSpecialitySelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // The tag adapter holds the same objects as the tree, so clearing the flag here
                // deselects it in the tree; refreshing the third column updates its icon if that
                // speciality is on screen.
                mSpecialitySelectedAdapter.getItem(position).isSelected = false;

                mSpeciality3Adapter.notifyDataSetChanged();

                showSpecialitySelected();

                return true;
            }

        });


        //----- 地理区位 -----------//

        rvListFeatures1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Province column, single-select, that decides which cities the second column shows.
        mFeatures1Adapter = new BaseQuickAdapter<AreaData, BaseViewHolder>(R.layout.item_select1) {

            @Override
            protected void convert(BaseViewHolder helper, AreaData item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.province);
                tvName.setBackgroundResource(item.isSelected
                        ? R.color.white
                        : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }

        };

        mFeatures1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int index = 0; index < mFeatures1Adapter.getData().size(); index++) {
                    if (index == position) {
                        mFeatures1Adapter.getItem(index).isSelected = true;
                    } else {
                        mFeatures1Adapter.getItem(index).isSelected = false;
                    }
                }
                mFeatures1Adapter.notifyDataSetChanged();

                // The city column is replaced by the clicked province's list; city flags are kept
                // on the shared objects, so picks in other provinces survive.
                mFeatures2Adapter.setNewData(mFeatures1Adapter.getItem(position).cityList);
            }

        });
        rvListFeatures1.setAdapter(mFeatures1Adapter);

        rvListFeatures2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // City column is multi-select with a check icon; these flags are what confirmScreen joins
        // into "dwmc".
        mFeatures2Adapter = new BaseQuickAdapter<AreaData.CityData, BaseViewHolder>(R.layout.item_select2) {

            @Override
            protected void convert(BaseViewHolder helper, AreaData.CityData item) {
                helper.setText(R.id.tv_name, item.city);

                helper.getView(R.id.iv_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }

        };

        mFeatures2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mFeatures2Adapter.getItem(position).isSelected = !mFeatures2Adapter.getItem(position).isSelected;
                mFeatures2Adapter.notifyItemChanged(position);

                showFeaturesSelected();
            }

        });
        rvListFeatures2.setAdapter(mFeatures2Adapter);

        tflListFeaturesSelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // Same shared-object scheme as the speciality tags: clearing the flag also
                // deselects the city in its list.
                mFeaturesSelectedAdapter.getItem(position).isSelected = false;

                mFeatures2Adapter.notifyDataSetChanged();

                showFeaturesSelected();

                return true;
            }

        });


        //----- 意向院校 -----------//

        if (mYxmc != null) {
            showUniversitySelected();
        }
        tflListUniversitySelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // The tag text is the university name, and removal is done by name.
                String yxmc = mUniversitySelectedAdapter.getItem(position);

                // Names and codes are parallel lists: index i of one belongs to index i of the
                // other. Both are rebuilt while skipping every name equal to the clicked tag. For
                // names "A,B,C" and codes "1,2,3", clicking B gives "A,C" and "1,3". Names with
                // the same text are all removed, and names without a matching code index
                // contribute no code.
                String[] yxdmArr = mYxdm.split(",");
                String[] yxmcArr = mYxmc.split(",");

                mYxdm = null;
                mYxmc = null;

                for (int index = 0; index < yxmcArr.length; index++) {
                    String name = yxmcArr[index];
                    if (name.equals(yxmc)) {
                        continue;
                    }

                    // A null mYxmc marks the first kept entry; later entries are appended with a
                    // comma. If no entry is kept, both stay null and showUniversitySelected hides
                    // the section.
                    if (mYxmc == null) {
                        if (index < yxdmArr.length) {
                            mYxdm = yxdmArr[index];
                        }
                        mYxmc = name;
                    } else {
                        if (index < yxdmArr.length) {
                            mYxdm += "," + yxdmArr[index];
                        }
                        mYxmc += "," + name;
                    }
                }

                showUniversitySelected();

                return true;
            }

        });


        //----- 艺术类 -----------//

        rvListArt.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // Art grid of two columns, multi-select; the label shows value while confirmScreen sends
        // key.
        mArtAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_select3) {

            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                helper.setText(R.id.tv_name, item.value);

                TextView tvName = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tvName.setTextColor(0xFF004F99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xFF333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }

        };

        mArtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggle and rebuild the tag strip from every flag in the list.
                mArtAdapter.getItem(position).isSelected = !mArtAdapter.getItem(position).isSelected;
                mArtAdapter.notifyItemChanged(position);

                showArtSelected();
            }

        });
        rvListArt.setAdapter(mArtAdapter);

        tflListArtSelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                // Clears the shared KeyData object, so the grid and the strip agree after the full
                // refresh.
                mArtSelectedAdapter.getItem(position).isSelected = false;

                mArtAdapter.notifyDataSetChanged();

                showArtSelected();

                return true;
            }

        });


        //----- 自由搜索筛选 -----------//

        setEditText(etSearchUniversityCode);
        setEditText(etSearchUniversityRemarks);
        setEditText(etSearchSpecialityCode);
        setEditText(etSearchSpecialityRemarks);

        // The fee and code fields are only prefilled when the caller passed a value; otherwise
        // they keep whatever the layout gives them.
        if (mXfStart != null) etMoneyMin.setText(mXfStart);
        if (mXfEnd != null) etMoneyMax.setText(mXfEnd);

        if (mYxbh != null) etSearchUniversityCode.setText(mYxbh);
        if (mYxbz != null) etSearchUniversityRemarks.setText(mYxbz);
        if (mZydh != null) etSearchSpecialityCode.setText(mZydh);
        if (mZybz != null) etSearchSpecialityRemarks.setText(mZybz);
    }

    /////////////////////////////// 搜索处理 //////////////////////////////

    private Handler mSearchHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // The handler is created while the activity is constructed, so it runs on that
            // thread's looper; it receives only the debounced SEARCH_MESSAGE and answers it with a
            // speciality reload.
            getSpecialityList();

            return true;
        }

    });

    /////////////////////////////// 获取数据列表 //////////////////////////////

    private void getYearList() {
        // Type 1 and any value outside 2 to 4 use the first key; 2, 3 and 4 each have their own
        // key.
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
            default:
                break;
        }

        Client.getApi().redisTextList(key).enqueue(new NetCallBack<String>(this) {

            @Override
            protected void onSuccess(int total, String data) {
                List<SelectData> list = new ArrayList<>();

                // The server returns one comma-separated string. Each part becomes an option,
                // preselected when its name occurs inside the preset year string.
                String[] array = data.split(",");
                for (String item : array) {
                    SelectData selectData = new SelectData();
                    selectData.name = item;
                    if (mYear != null && mYear.indexOf(selectData.name) >= 0) {
                        selectData.isSelected = true;
                    } else {
                        selectData.isSelected = false;
                    }
                    list.add(selectData);
                }

                mYearAdapter.setNewData(list);
            }

            // Errors are ignored, so on a failed request the section stays empty and confirm sends
            // null for it.
            @Override
            protected void onError(int code, String error) {
            }

        });
    }

    private void getCengciList() {
        // Levels come as one comma-separated string; the first is selected by default so the tree
        // request always has a level once this list exists.
        Client.getApi().redisTextList("zlk_yxcx_bxcc").enqueue(new NetCallBack<String>(this) {

            @Override
            protected void onSuccess(int total, String data) {
                List<SelectData> list = new ArrayList<>();

                String[] array = data.split(",");
                for (String item : array) {
                    SelectData selectData = new SelectData();
                    selectData.name = item;
                    selectData.isSelected = false;
                    list.add(selectData);
                }
                if (list.size() > 0) {
                    list.get(0).isSelected = true;
                }

                mCengciAdapter.setNewData(list);

                // This runs after setNewData because getSpecialityList reads the selected level
                // from the adapter.
                getSpecialityList();
            }

            @Override
            protected void onError(int code, String error) {
            }

        });
    }

    private void getSpecialityList() {
        // bxcc stays null when no level is selected, for example when the search debounce fires
        // before the level list has loaded.
        String bxcc = null;
        for (SelectData item : mCengciAdapter.getData()) {
            if (item.isSelected) {
                bxcc = item.name;
                break;
            }
        }

        Client.getApi().zybtmcParam(bxcc, etSearchSpeciality.getText().toString(), 2).enqueue(new NetCallBack<List<SpecialityData>>(PlanScreenActivity.this) {

            @Override
            protected void onSuccess(int total, List<SpecialityData> list) {
                // A null or empty response leaves the previous tree and tag strip in place.
                if (list != null && list.size() > 0) {
                    // The response holds new objects, so only specialities whose code occurs in
                    // the preset mZydm are marked; choices made on this screen since it opened are
                    // not carried into the new tree.
                    if (mZydm != null) {
                        for (SpecialityData category : list) {
                            for (SpecialityData.Type type : category.zylList) {
                                for (SpecialityData.Speciality speciality : type.zyList) {
                                    if (mZydm.indexOf(speciality.zydm) >= 0) {
                                        speciality.isSelected = true;
                                    }
                                }
                            }
                        }
                    }

                    // Opens the first category and its first subcategory; this needs the first
                    // category to have at least one subcategory.
                    list.get(0).isSelected = true;
                    mSpeciality1Adapter.setNewData(list);
                    list.get(0).zylList.get(0).isSelected = true;
                    mSpeciality2Adapter.setNewData(list.get(0).zylList);
                    mSpeciality3Adapter.setNewData(list.get(0).zylList.get(0).zyList);

                    // Rebuilds the tag strip from the new tree; with no matches the section is
                    // hidden.
                    showSpecialitySelected();
                }
            }

            @Override
            protected void onError(int code, String error) {
            }

        });
    }

    private void getFeaturesList() {
        // Provinces with their cities; a city is preselected when its name occurs in the preset
        // dwmc string.
        Client.getApi().redisAreaList("wnlq_zytz").enqueue(new NetCallBack<List<AreaData>>(this) {

            @Override
            protected void onSuccess(int total, List<AreaData> list) {
                if (mDwmc != null) {
                    for (AreaData area : list) {
                        for (AreaData.CityData cityData : area.cityList) {
                            if (mDwmc.indexOf(cityData.city) >= 0) {
                                cityData.isSelected = true;
                            }
                        }
                    }
                }

                mFeatures1Adapter.setNewData(list);
                // The first province is opened and its cities shown, which needs a non-empty list.
                list.get(0).isSelected = true;
                mFeatures1Adapter.setNewData(list);
                mFeatures2Adapter.setNewData(list.get(0).cityList);

                showFeaturesSelected();
            }

            @Override
            protected void onError(int code, String error) {
            }

        });
    }

    private void getArtList() {
        // Art options are key and value pairs; a preset match is done on the key, the same field
        // confirmScreen sends back.
        Client.getApi().redisKeyList("yslq_yszmh").enqueue(new NetCallBack<List<KeyData>>(this) {

            @Override
            protected void onSuccess(int total, List<KeyData> list) {
                if (mYszmh != null) {
                    for (KeyData item : list) {
                        if (mYszmh.indexOf(item.key) >= 0) {
                            item.isSelected = true;
                        }
                    }
                }

                mArtAdapter.setNewData(list);

                showArtSelected();
            }

            @Override
            protected void onError(int code, String error) {
            }

        });
    }

    //////////////////////// 显示已选项目 ///////////////////////////////

    private void clearSpecialitySelected() {
        // Clears every speciality flag in the whole tree, not just the visible column; the
        // category and subcategory flags only mark what is open, so they are left alone.
        for (SpecialityData category : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : category.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    speciality.isSelected = false;
                }
            }
        }
        mSpeciality3Adapter.notifyDataSetChanged();
        // The preset codes are dropped too, so a later reload of the tree does not select them
        // again.
        mZydm = null;

        // The section is hidden directly; the old tag adapter is not rebuilt, but it is no longer
        // visible.
        llSpeciality.setVisibility(View.GONE);
    }

    private void showSpecialitySelected() {
        // Collects selections in tree order, category by category, then subcategory, then
        // speciality.
        List<SpecialityData.Speciality> list = new ArrayList<>();
        for (SpecialityData category : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : category.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    if (speciality.isSelected) {
                        list.add(speciality);
                    }
                }
            }
        }

        llSpeciality.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

        // A new adapter is built each time; tag positions index into this list, which the tag
        // click listener relies on.
        mSpecialitySelectedAdapter = new TagAdapter<SpecialityData.Speciality>(list) {

            @Override
            public View getView(FlowLayout parent, int position, SpecialityData.Speciality item) {
                TextView tvName = (TextView) mInflater.inflate(R.layout.item_selected, null);
                tvName.setText(item.zymc);

                return tvName;
            }

        };
        tflListSpecialitySelected.setAdapter(mSpecialitySelectedAdapter);
    }

    private void clearFeaturesSelected() {
        // Clears every city flag; the opened province stays as it was.
        for (AreaData area : mFeatures1Adapter.getData()) {
            for (AreaData.CityData cityData : area.cityList) {
                cityData.isSelected = false;
            }
        }
        mFeatures2Adapter.notifyDataSetChanged();

        llFeatures.setVisibility(View.GONE);
    }

    private void showFeaturesSelected() {
        List<AreaData.CityData> list = new ArrayList<>();
        for (AreaData area : mFeatures1Adapter.getData()) {
            for (AreaData.CityData cityData : area.cityList) {
                if (cityData.isSelected) {
                    list.add(cityData);
                }
            }
        }

        llFeatures.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

        mFeaturesSelectedAdapter = new TagAdapter<AreaData.CityData>(list) {

            @Override
            public View getView(FlowLayout parent, int position, AreaData.CityData item) {
                TextView tvName = (TextView) mInflater.inflate(R.layout.item_selected, null);
                tvName.setText(item.city);

                return tvName;
            }

        };
        tflListFeaturesSelected.setAdapter(mFeaturesSelectedAdapter);
    }

    private void clearUniversitySelected() {
        // Both lists are cleared together so the names and codes stay parallel.
        mYxdm = null;
        mYxmc = null;

        llUniversity.setVisibility(View.GONE);
    }

    private void showUniversitySelected() {
        // Null or empty hides the section; otherwise each comma-separated name becomes one tag.
        if (mYxmc == null || mYxmc.length() == 0) {
            llUniversity.setVisibility(View.GONE);
            return;
        }

        llUniversity.setVisibility(View.VISIBLE);

        String[] array = mYxmc.split(",");
        mUniversitySelectedAdapter = new TagAdapter<String>(array) {

            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView tvName = (TextView) mInflater.inflate(R.layout.item_selected, null);
                tvName.setText(name);

                return tvName;
            }

        };
        tflListUniversitySelected.setAdapter(mUniversitySelectedAdapter);
    }

    private void clearArtSelected() {
        for (KeyData item : mArtAdapter.getData()) {
            item.isSelected = false;
        }

        mArtAdapter.notifyDataSetChanged();

        llArt.setVisibility(View.GONE);
    }

    private void showArtSelected() {
        List<KeyData> list = new ArrayList<>();
        for (KeyData item : mArtAdapter.getData()) {
            if (item.isSelected) {
                list.add(item);
            }
        }

        llArt.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

        mArtSelectedAdapter = new TagAdapter<KeyData>(list) {

            @Override
            public View getView(FlowLayout parent, int position, KeyData item) {
                TextView tvName = (TextView) mInflater.inflate(R.layout.item_selected, null);
                tvName.setText(item.value);

                return tvName;
            }

        };
        tflListArtSelected.setAdapter(mArtSelectedAdapter);
    }

    /////////////////////////////// 筛选处理 ////////////////////////////////////////

    private void clearScreen() {
        // Setting the text fires the TextWatcher, which schedules a debounced reload in addition
        // to the direct call below.
        etSearchSpeciality.setText("");

        // The fee range is reset to these fixed bounds rather than left blank.
        etMoneyMin.setText("-3");
        etMoneyMax.setText("999999");
        etSearchUniversityCode.setText("");
        etSearchUniversityRemarks.setText("");
        etSearchSpecialityCode.setText("");
        etSearchSpecialityRemarks.setText("");

        llSpeciality.setVisibility(View.GONE);
        llFeatures.setVisibility(View.GONE);
        llUniversity.setVisibility(View.GONE);
        llArt.setVisibility(View.GONE);
        // mZydm is cleared before getSpecialityList so the reload does not restore the preset
        // specialities.
        mYxdm = null;
        mYxmc = null;
        mZydm = null;

        for (SelectData item : mYearAdapter.getData()) {
            item.isSelected = false;
        }
        mYearAdapter.notifyDataSetChanged();

        for (SelectData item : mTeacherAdapter.getData()) {
            item.isSelected = false;
        }
        mTeacherAdapter.notifyDataSetChanged();

        for (SelectData item : mCengciAdapter.getData()) {
            item.isSelected = false;
        }
        // The level is reset to the first entry, matching the initial load, so the reload has a
        // level when the list is loaded.
        if (mCengciAdapter.getData().size() > 0) {
            mCengciAdapter.getData().get(0).isSelected = true;
        }
        mCengciAdapter.notifyDataSetChanged();

        // Reloads the tree for the first level with empty search text; the fresh objects come back
        // unselected.
        getSpecialityList();

        // Province open flags and city flags are reset; the first province is reopened only if the
        // list has loaded.
        for (AreaData area : mFeatures1Adapter.getData()) {
            area.isSelected = false;
            for (AreaData.CityData cityData : area.cityList) {
                cityData.isSelected = false;
            }
        }
        if (mFeatures1Adapter.getData().size() > 0) {
            mFeatures1Adapter.getItem(0).isSelected = true;
            mFeatures1Adapter.notifyDataSetChanged();
            mFeatures2Adapter.setNewData(mFeatures1Adapter.getItem(0).cityList);
        }

        // Art flags are cleared; the teacher grid was cleared above and now has no selection.
        for (KeyData item : mArtAdapter.getData()) {
            item.isSelected = false;
        }
        mArtAdapter.notifyDataSetChanged();
    }

    private void confirmScreen() {
        Intent intent = new Intent();

        // The last selected name wins, though the click handler keeps at most one. 师范类 is sent as
        // "1", the other name as "2", and no selection as null.
        String shifanbj = null;
        for (SelectData item : mTeacherAdapter.getData()) {
            if (item.isSelected) {
                shifanbj = item.name;
            }
        }
        intent.putExtra("shifanbj", shifanbj == null ? null
                : "师范类".equals(shifanbj) ? "1" : "2");


        // Selected years are joined in grid order; with the second and fourth of four selected,
        // "B" and "D", the extra is "B,D". None selected sends null.
        String year = null;
        for (SelectData item : mYearAdapter.getData()) {
            if (item.isSelected) {
                if (year == null) {
                    year = item.name;
                } else {
                    year += "," + item.name;
                }
            }
        }
        intent.putExtra("year", year);

        // Art keys, not display values, are joined, matching how the preset is matched on load.
        String yszmh = null;
        for (KeyData item : mArtAdapter.getData()) {
            if (item.isSelected) {
                if (yszmh == null) {
                    yszmh = item.key;
                } else {
                    yszmh += "," + item.key;
                }
            }
        }
        intent.putExtra("yszmh", yszmh);

        // University lists are passed through as kept, null after a clear.
        intent.putExtra("yxmc", mYxmc);
        intent.putExtra("yxdm", mYxdm);

        // Codes are joined in tree order, so selections from any category are included, not only
        // the one shown.
        String zydm = null;
        for (SpecialityData category : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : category.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    if (speciality.isSelected) {
                        if (zydm == null) {
                            zydm = speciality.zydm;
                        } else {
                            zydm += "," + speciality.zydm;
                        }
                    }
                }
            }
        }
        intent.putExtra("zydm", zydm);

        String dwmc = null;
        for (AreaData area : mFeatures1Adapter.getData()) {
            for (AreaData.CityData cityData : area.cityList) {
                if (cityData.isSelected) {
                    if (dwmc == null) {
                        dwmc = cityData.city;
                    } else {
                        dwmc += "," + cityData.city;
                    }
                }
            }
        }
        intent.putExtra("dwmc", dwmc);

        // Text fields are sent as their text, so an empty field becomes an empty string while list
        // filters with no selection send null.
        intent.putExtra("xfStart", etMoneyMin.getText().toString());
        intent.putExtra("xfEnd", etMoneyMax.getText().toString());
        intent.putExtra("yxbh", etSearchUniversityCode.getText().toString());
        intent.putExtra("yxbz", etSearchUniversityRemarks.getText().toString());
        intent.putExtra("zydh", etSearchSpecialityCode.getText().toString());
        intent.putExtra("zybz", etSearchSpecialityRemarks.getText().toString());

        // The extra keys match those read in onCreate, so the caller can reopen this screen with
        // the returned values.
        setResult(RESULT_OK, intent);
        finish();
    }

}
