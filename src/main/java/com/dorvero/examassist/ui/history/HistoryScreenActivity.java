/*
 * Runs a filter screen that collects search criteria and returns them to the caller as result
 * extras. The criteria are years, one of two fixed options, a level, specialities from a
 * three-column tree, cities grouped by province, chosen universities and score and ranking bounds.
 * onCreate reads earlier choices from the launching intent, wires every list in initView, then
 * loads years, levels and areas from the server; the level load in turn starts the speciality
 * load, which level taps and a debounced search box also start. Choices live as isSelected flags
 * on the data objects themselves, so chip rows and the final result are rebuilt by walking the
 * full data held by the first-column adapters. confirmScreen packs everything under the same keys
 * onCreate reads and finishes the screen.
 */
package com.dorvero.examassist.ui.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class HistoryScreenActivity extends BaseActivity {
    @BindView(R.id.rv_list_year)
    RecyclerView rvListYear;
    @BindView(R.id.rv_list_teacher)
    RecyclerView rvListTeacher;
    @BindView(R.id.et_search_speciality)
    EditText etSearchSpeciality;
    @BindView(R.id.rv_list_cengci)
    RecyclerView rvListCengci;
    @BindView(R.id.rv_list_speciality1)
    RecyclerView rvListSpeciality1;
    @BindView(R.id.rv_list_speciality2)
    RecyclerView rvListSpeciality2;
    @BindView(R.id.rv_list_speciality3)
    RecyclerView rvListSpeciality3;
    @BindView(R.id.tfl_list_speciality_selected)
    TagFlowLayout tflListSpecialitySelected;
    @BindView(R.id.rv_list_features1)
    RecyclerView rvListFeatures1;
    @BindView(R.id.rv_list_features2)
    RecyclerView rvListFeatures2;
    @BindView(R.id.tfl_list_features_selected)
    TagFlowLayout tflListFeaturesSelected;
    @BindView(R.id.tfl_list_university_selected)
    TagFlowLayout tflListUniversitySelected;
    @BindView(R.id.et_min)
    EditText etMin;
    @BindView(R.id.et_max)
    EditText etMax;
    @BindView(R.id.et_min_ranking)
    EditText etMinRanking;
    @BindView(R.id.et_max_ranking)
    EditText etMaxRanking;
    @BindView(R.id.et_average_min)
    EditText etAverageMin;
    @BindView(R.id.et_average_max)
    EditText etAverageMax;
    @BindView(R.id.et_average_min_ranking)
    EditText etAverageMinRanking;
    @BindView(R.id.et_average_max_ranking)
    EditText etAverageMaxRanking;
    @BindView(R.id.ll_year)
    LinearLayout llYear;
    @BindView(R.id.ll_speciality_all)
    LinearLayout llSpecialityAll;
    @BindView(R.id.ll_average)
    LinearLayout llAverage;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.ll_speciality)
    LinearLayout llSpeciality;
    @BindView(R.id.ll_features)
    LinearLayout llFeatures;
    @BindView(R.id.ll_university)
    LinearLayout llUniversity;
    /**
     * What marks the delayed search message; it is removed before each new post and in onDestroy,
     * so at most one reload is ever pending.
     */
    private final int SEARCH_MESSAGE = 0x100;
    /**
     * Request code for the university picker; onActivityResult acts only on a RESULT_OK reply
     * carrying this code.
     */
    private final int UNIVERSITY_SELECT = 0x201;
    private LayoutInflater mInflater;
    /**
     * Screen variant from the "type" extra, default 1. Value 2 hides the year, teacher, speciality
     * and average sections and switches the year key; 3 and 6 hide only the year section; any
     * other value shows every section.
     */
    private int mType;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mYearAdapter;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mTeacherAdapter;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mCengciAdapter;
    private BaseQuickAdapter<SpecialityData, BaseViewHolder> mSpeciality1Adapter;
    private BaseQuickAdapter<SpecialityData.Type, BaseViewHolder> mSpeciality2Adapter;
    private BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder> mSpeciality3Adapter;
    /**
     * The chip adapters are replaced by a new instance on every show call, and the tag click
     * listeners read whichever instance is current, so a tapped position always matches the list
     * last drawn.
     */
    private TagAdapter<SpecialityData.Speciality> mSpecialitySelectedAdapter;
    private BaseQuickAdapter<AreaData, BaseViewHolder> mFeatures1Adapter;
    private BaseQuickAdapter<AreaData.CityData, BaseViewHolder> mFeatures2Adapter;
    private TagAdapter<AreaData.CityData> mFeaturesSelectedAdapter;
    private TagAdapter<String> mUniversitySelectedAdapter;
    //上一页面传值
    private String mShifanbj = null;
    /**
     * Preselection for years: a server year is flagged when its text occurs anywhere inside this
     * string, so a value of "x,z" flags both x and z.
     */
    private String mYear = null;
    /**
     * Chosen university names and codes are kept as two parallel comma-joined strings where the
     * n-th name belongs to the n-th code; both are null when nothing is chosen, and every edit
     * here rewrites the two together.
     */
    private String mYxmc = null;
    private String mYxdm = null;
    /**
     * Preselected speciality codes, matched by substring each time getSpecialityList receives a
     * tree; only onCreate and clearScreen assign it.
     */
    private String mZydm = null;
    /**
     * Preselected city names, matched by substring once when the areas load.
     */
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
     * Debounces the speciality search: the only message posted to it is the delayed search
     * message, and handling it reloads the speciality tree on the thread that created the
     * activity.
     */
    private Handler mSearchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            getSpecialityList();
            return true;
        }
    });

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_history_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every extra is read before initView, which uses them to prefill the bounds, the two
        // fixed options and the university chips; a missing string extra simply leaves its field
        // null.
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 1);
        mShifanbj = intent.getStringExtra("shifanbj");
        mYear = intent.getStringExtra("year");
        mYxdm = intent.getStringExtra("yxdm");
        mYxmc = intent.getStringExtra("yxmc");
        mZydm = intent.getStringExtra("zydm");
        mDwmc = intent.getStringExtra("dwmc");
        mZdfStart = intent.getStringExtra("zdfStart");
        mZdfEnd = intent.getStringExtra("zdfEnd");
        mZdpmStart = intent.getStringExtra("zdpmStart");
        mZdpmEnd = intent.getStringExtra("zdpmEnd");
        mPjfStart = intent.getStringExtra("pjfStart");
        mPjfEnd = intent.getStringExtra("pjfEnd");
        mPjpmStart = intent.getStringExtra("pjpmStart");
        mPjpmEnd = intent.getStringExtra("pjpmEnd");
        // initView has to run before the three loads, because their callbacks fill adapters
        // created there.
        initView();
        getYearList();
        getCengciList();
        getFeaturesList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending search so the handler does not start a request after the screen has
        // been destroyed.
        mSearchHandler.removeMessages(SEARCH_MESSAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed reply from the university picker is handled, and the returned name and
        // code lists replace the current ones completely rather than being merged into them.
        if ((resultCode == RESULT_OK) && (requestCode == UNIVERSITY_SELECT)) {
            mYxdm = data.getStringExtra("yxdm");
            mYxmc = data.getStringExtra("yxmc");
            showUniversitySelected();
        }
    }

    @OnClick({R.id.ibtn_back, R.id.btn_clear, R.id.btn_confirm, R.id.tv_speciality_clear, R.id.tv_features_clear, R.id.tv_university_clear, R.id.btn_university_add})
    public void onViewClicked(View view) {
        // Each section's clear button touches only that section, while btn_clear resets the whole
        // screen and btn_confirm ends it with a result.
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_clear://清空
                clearScreen();
                break;
            case R.id.btn_confirm://确认
                confirmScreen();
                break;
            case R.id.tv_speciality_clear://清空学科
                clearSpecialitySelected();
                break;
            case R.id.tv_features_clear://清空地域
                clearFeaturesSelected();
                break;
            case R.id.tv_university_clear://清空院校
                clearUniversitySelected();
                break;
            case R.id.btn_university_add://添加院校
                // The picker receives the current name and code lists so it can start from them;
                // its answer returns through onActivityResult under UNIVERSITY_SELECT.
                Intent intentUniversity = new Intent(mContext, UniversitySelectListActivity.class);
                intentUniversity.putExtra("yxmc", mYxmc);
                intentUniversity.putExtra("yxdm", mYxdm);
                startActivityForResult(intentUniversity, UNIVERSITY_SELECT);
                break;
            default:
                break;
        }
    }

    /*初始化*/
    private void initView() {
        // Sections that do not apply to this variant are hidden before the lists are wired; hidden
        // lists are still built and filled, and their values still go into the result.
        switch (mType) {
            case 2:
                llYear.setVisibility(View.GONE);
                llTeacher.setVisibility(View.GONE);
                llSpecialityAll.setVisibility(View.GONE);
                llAverage.setVisibility(View.GONE);
                break;
            case 3:
            case 6:
                llYear.setVisibility(View.GONE);
                break;
        }
        mInflater = LayoutInflater.from(mContext);
        // Years show four per row, and any number of them may be selected at once.
        rvListYear.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        mYearAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView tvName = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tvName.setTextColor(0xff004f99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xff333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mYearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips only this year's flag and redraws that single row.
                mYearAdapter.getItem(position).isSelected = !mYearAdapter.getItem(position).isSelected;
                mYearAdapter.notifyItemChanged(position);
            }
        });
        rvListYear.setAdapter(mYearAdapter);

        // Two fixed options shown three per row; at most one is selected, and the selected one can
        // be turned off again.
        rvListTeacher.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mTeacherAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView tvName = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tvName.setTextColor(0xff004f99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xff333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected option clears it and leaves none; tapping the other one
                // selects it and unflags the rest, so the whole list is redrawn.
                if (mTeacherAdapter.getItem(position).isSelected) {
                    mTeacherAdapter.getItem(position).isSelected = false;
                    mTeacherAdapter.notifyItemChanged(position);
                } else {
                    for (int i = 0; i < mTeacherAdapter.getData().size(); i++) {
                        if (i == position) {
                            mTeacherAdapter.getData().get(i).isSelected = true;
                        } else {
                            mTeacherAdapter.getData().get(i).isSelected = false;
                        }
                    }
                    mTeacherAdapter.notifyDataSetChanged();
                }
            }
        });
        rvListTeacher.setAdapter(mTeacherAdapter);
        // Both options are built locally rather than loaded: a passed value of "1" preselects the
        // first, "2" the second, and any other or missing value leaves both off.
        List<SelectData> list1 = new ArrayList<>();
        SelectData selectData1 = new SelectData();
        selectData1.name = "师范类";
        if (mShifanbj != null) {
            selectData1.isSelected = "1".equals(mShifanbj);
        }
        list1.add(selectData1);
        SelectData selectData2 = new SelectData();
        selectData2.name = "非师范类";
        if (mShifanbj != null) {
            selectData2.isSelected = "2".equals(mShifanbj);
        }
        list1.add(selectData2);
        mTeacherAdapter.setNewData(list1);

        setEditText(etSearchSpeciality);//搜索专业
        // Each edit cancels the pending search and posts a new one 1200 ms later, so four
        // characters typed 300 ms apart send a single request about 1.2 s after the last key.
        etSearchSpeciality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSearchHandler.removeMessages(SEARCH_MESSAGE);
                mSearchHandler.sendEmptyMessageDelayed(SEARCH_MESSAGE, 1200);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Levels: once loaded exactly one is selected, and changing it reloads the speciality tree
        // for that level.
        rvListCengci.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mCengciAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView tvName = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tvName.setTextColor(0xff004f99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xff333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mCengciAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the two fixed options, tapping the current level keeps it selected and
                // still triggers a reload.
                for (int i = 0; i < mCengciAdapter.getData().size(); i++) {
                    if (i == position) {
                        mCengciAdapter.getData().get(i).isSelected = true;
                    } else {
                        mCengciAdapter.getData().get(i).isSelected = false;
                    }
                }
                mCengciAdapter.notifyDataSetChanged();
                getSpecialityList();
            }
        });
        rvListCengci.setAdapter(mCengciAdapter);

        // First of three speciality columns: categories, each holding subcategories in zylList,
        // which in turn hold specialities in zyList.
        rvListSpeciality1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSpeciality1Adapter = new BaseQuickAdapter<SpecialityData, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.mlmc);
                if (item.isSelected) {
                    tvName.setBackgroundResource(R.color.white);
                } else {
                    tvName.setBackgroundResource(R.color.bg_light);
                }
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mSpeciality1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the tapped category keeps its flag, and every row is
                // redrawn.
                for (int i = 0; i < mSpeciality1Adapter.getData().size(); i++) {
                    if (i == position) {
                        mSpeciality1Adapter.getItem(i).isSelected = true;
                    } else {
                        mSpeciality1Adapter.getItem(i).isSelected = false;
                    }
                }
                mSpeciality1Adapter.notifyDataSetChanged();
                // Selecting a category always opens its first subcategory. That subcategory alone
                // is flagged here so the second column highlights it and the third column shows
                // its specialities.
                for (SpecialityData.Type type : mSpeciality1Adapter.getItem(position).zylList) {
                    type.isSelected = false;
                }
                mSpeciality1Adapter.getItem(position).zylList.get(0).isSelected = true;
                // Columns two and three receive the category's own lists rather than copies, so
                // flags set there land directly in the tree that showSpecialitySelected and
                // confirmScreen walk.
                mSpeciality2Adapter.setNewData(mSpeciality1Adapter.getItem(position).zylList);//更新数据源
                mSpeciality3Adapter.setNewData(mSpeciality1Adapter.getItem(position).zylList.get(0).zyList);//更新数据源
            }
        });
        rvListSpeciality1.setAdapter(mSpeciality1Adapter);

        rvListSpeciality2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSpeciality2Adapter = new BaseQuickAdapter<SpecialityData.Type, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Type item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.zylmc);
                if (item.isSelected) {
                    tvName.setBackgroundResource(R.color.white);
                } else {
                    tvName.setBackgroundResource(R.color.bg_light);
                }
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mSpeciality2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only subcategory flags change here; speciality flags under other subcategories
                // stay set, so earlier choices survive switching.
                for (int i = 0; i < mSpeciality2Adapter.getData().size(); i++) {
                    if (i == position) {
                        mSpeciality2Adapter.getItem(i).isSelected = true;
                    } else {
                        mSpeciality2Adapter.getItem(i).isSelected = false;
                    }
                }
                mSpeciality2Adapter.notifyDataSetChanged();
                mSpeciality3Adapter.setNewData(mSpeciality2Adapter.getItem(position).zyList);//更新数据源
            }
        });
        rvListSpeciality2.setAdapter(mSpeciality2Adapter);

        rvListSpeciality3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Third column: each speciality is toggled on its own, with a check mark showing its flag.
        mSpeciality3Adapter = new BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Speciality item) {
                helper.setText(R.id.tv_name, item.zymc);
                ImageView ivSign = helper.getView(R.id.iv_sign);
                ivSign.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mSpeciality3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the speciality, then rebuilds the chip row from the whole tree, so a
                // choice made under another category still shows as a chip.
                mSpeciality3Adapter.getItem(position).isSelected = !mSpeciality3Adapter.getItem(position).isSelected;
                mSpeciality3Adapter.notifyItemChanged(position);
                showSpecialitySelected();
            }
        });
        rvListSpeciality3.setAdapter(mSpeciality3Adapter);
        tflListSpecialitySelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A chip holds the very object listed in column three, so clearing its flag and
                // redrawing that column also removes the check mark when that subcategory is open.
                mSpecialitySelectedAdapter.getItem(position).isSelected = false;
                mSpeciality3Adapter.notifyDataSetChanged();
                showSpecialitySelected();
                return true;
            }
        });

        // Provinces work like the speciality categories: one open at a time, each holding its own
        // city list.
        rvListFeatures1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFeatures1Adapter = new BaseQuickAdapter<AreaData, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, AreaData item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.province);
                if (item.isSelected) {
                    tvName.setBackgroundResource(R.color.white);
                } else {
                    tvName.setBackgroundResource(R.color.bg_light);
                }
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mFeatures1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mFeatures1Adapter.getData().size(); i++) {
                    if (i == position) {
                        mFeatures1Adapter.getItem(i).isSelected = true;
                    } else {
                        mFeatures1Adapter.getItem(i).isSelected = false;
                    }
                }
                mFeatures1Adapter.notifyDataSetChanged();
                // The city column works on the province's own list, so city flags persist when
                // another province is opened and closed again.
                mFeatures2Adapter.setNewData(mFeatures1Adapter.getItem(position).cityList);
            }
        });
        rvListFeatures1.setAdapter(mFeatures1Adapter);

        rvListFeatures2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Cities are toggled one by one, and any number across all provinces can be chosen.
        mFeatures2Adapter = new BaseQuickAdapter<AreaData.CityData, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, AreaData.CityData item) {
                helper.setText(R.id.tv_name, item.city);
                ImageView ivSign = helper.getView(R.id.iv_sign);
                ivSign.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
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
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same pattern as the speciality chips: the chip's object is shared with the city
                // column, so clearing it here also clears the check mark.
                mFeaturesSelectedAdapter.getItem(position).isSelected = false;
                mFeatures2Adapter.notifyDataSetChanged();
                showFeaturesSelected();
                return true;
            }
        });

        // Shows chips for universities passed in from the intent.
        if (mYxmc != null) {
            showUniversitySelected();
        }
        tflListUniversitySelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String item = mUniversitySelectedAdapter.getItem(position);
                // Both strings are split and then rebuilt without every entry whose name equals
                // the tapped chip, keeping the code at the same index. With names A,B,C and codes
                // 1,2,3, tapping B leaves A,C and 1,3; removing the only entry leaves both null
                // and hides the section.
                String[] yxdm = mYxdm.split(",");
                String[] yxmc = mYxmc.split(",");
                mYxdm = null;
                mYxmc = null;
                for (int i = 0; i < yxmc.length; i++) {
                    if (!yxmc[i].equals(item)) {
                        if (mYxmc == null) {
                            // A code is copied only when the code list is long enough to hold one
                            // at this index.
                            if (i < yxdm.length) {
                                mYxdm = yxdm[i];
                            }
                            mYxmc = yxmc[i];
                        } else {
                            if (i < yxdm.length) {
                                mYxdm += "," + yxdm[i];
                            }
                            mYxmc += "," + yxmc[i];
                        }
                    }
                }
                showUniversitySelected();
                return true;
            }
        });

        // Bounds are prefilled only when passed in; otherwise the text from the layout stays in
        // the field.
        if (mZdfStart != null) {
            etMin.setText(mZdfStart);
        }
        if (mZdfEnd != null) {
            etMax.setText(mZdfEnd);
        }
        if (mZdpmStart != null) {
            etMinRanking.setText(mZdpmStart);
        }
        if (mZdpmEnd != null) {
            etMaxRanking.setText(mZdpmEnd);
        }
        if (mPjfStart != null) {
            etAverageMin.setText(mPjfStart);
        }
        if (mPjfEnd != null) {
            etAverageMax.setText(mPjfEnd);
        }
        if (mPjpmStart != null) {
            etAverageMinRanking.setText(mPjpmStart);
        }
        if (mPjpmEnd != null) {
            etAverageMaxRanking.setText(mPjpmEnd);
        }
    }

    /*获取年*/
    private void getYearList() {
        // Variant 2 reads its years under a different key; all other variants share the default
        // one.
        String redisKey = "wnlq_nf";
        switch (mType) {
            case 2:
                redisKey = "wnlq_yxlq_nf";
                break;
        }
        // The server returns one comma-joined string, and each piece becomes one year option.
        Client.getApi().redisTextList(redisKey).enqueue(new NetCallBack<String>(HistoryScreenActivity.this) {
            @Override
            protected void onSuccess(int total, String data) {
                List<SelectData> list = new ArrayList<>();
                String[] datas = data.split(",");
                for (String s : datas) {
                    SelectData selectData = new SelectData();
                    selectData.name = s;
                    // Substring match against the passed years decides the initial flag, so every
                    // passed year found in the list comes back selected.
                    if (mYear != null && mYear.indexOf(s) >= 0) {
                        selectData.isSelected = true;
                    } else {
                        selectData.isSelected = false;
                    }
                    list.add(selectData);
                }
                mYearAdapter.setNewData(list);
            }

            @Override
            protected void onError(int code, String msg) {
            }
        });
    }

    /*获取层次*/
    private void getCengciList() {
        // The levels arrive as one comma-joined string, just like the years.
        Client.getApi().redisTextList("zlk_yxcx_bxcc").enqueue(new NetCallBack<String>(HistoryScreenActivity.this) {
            @Override
            protected void onSuccess(int total, String data) {
                List<SelectData> list = new ArrayList<>();
                String[] datas = data.split(",");
                for (String s : datas) {
                    SelectData selectData = new SelectData();
                    selectData.name = s;
                    selectData.isSelected = false;
                    list.add(selectData);
                }
                // The first level becomes the default. The speciality load that follows reads the
                // selected level from this adapter, so it has to run after setNewData.
                if (list.size() > 0) {
                    list.get(0).isSelected = true;
                }
                mCengciAdapter.setNewData(list);
                getSpecialityList();
            }

            @Override
            protected void onError(int code, String msg) {
            }
        });
    }

    /*获取专业*/
    private void getSpecialityList() {
        // Takes the first selected level name, or null while the level list is empty; the search
        // text and the fixed value 2 are sent along with it.
        String mc = null;
        for (SelectData selectData : mCengciAdapter.getData()) {
            if (selectData.isSelected) {
                mc = selectData.name;
                break;
            }
        }
        Client.getApi().zybtmcParam(mc, etSearchSpeciality.getText().toString(), 2)
                .enqueue(new NetCallBack<List<SpecialityData>>(HistoryScreenActivity.this) {
                    @Override
                    protected void onSuccess(int total, List<SpecialityData> data) {
                        if (data != null && data.size() > 0) {
                            // Specialities whose code occurs anywhere in the passed codes come
                            // back flagged. Each load replaces the tree with the response, so
                            // choices tapped before a reload return only through this match.
                            if (mZydm != null) {//初始化选中专业
                                for (SpecialityData specialityData : data) {
                                    for (SpecialityData.Type type : specialityData.zylList) {
                                        for (SpecialityData.Speciality speciality : type.zyList) {
                                            if (mZydm.indexOf(speciality.zydm) >= 0) {
                                                speciality.isSelected = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // The first category and its first subcategory become the open ones,
                            // so a non-empty response needs at least one subcategory in its first
                            // category.
                            data.get(0).isSelected = true;
                            mSpeciality1Adapter.setNewData(data);
                            data.get(0).zylList.get(0).isSelected = true;
                            mSpeciality2Adapter.setNewData(data.get(0).zylList);
                            mSpeciality3Adapter.setNewData(data.get(0).zylList.get(0).zyList);
                            showSpecialitySelected();
                        } else {
                            // Nothing matches the level or search: the columns are emptied.
                            mSpeciality1Adapter.setNewData(null);
                            mSpeciality2Adapter.setNewData(null);
                            mSpeciality3Adapter.setNewData(null);
                            // With empty columns the walk finds no chosen speciality and hides the
                            // chip row.
                            showSpecialitySelected();
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
    }

    /*获取地域*/
    private void getFeaturesList() {
        Client.getApi().redisAreaList("wnlq_zytz")
                .enqueue(new NetCallBack<List<AreaData>>(HistoryScreenActivity.this) {
                    @Override
                    protected void onSuccess(int total, List<AreaData> data) {
                        // Cities whose name occurs anywhere in the passed city string are flagged
                        // before the lists are set.
                        if (mDwmc != null) {
                            for (AreaData areaData : data) {
                                for (AreaData.CityData cityData : areaData.cityList) {
                                    if (mDwmc.indexOf(cityData.city) >= 0) {
                                        cityData.isSelected = true;
                                    }
                                }
                            }
                        }
                        // The province list is set, then the first province, if any, is flagged.
                        // The list is set again so the highlight shows, and that province's cities
                        // fill the second column.
                        mFeatures1Adapter.setNewData(data);
                        if (mFeatures1Adapter.getData().size() > 0) {
                            data.get(0).isSelected = true;
                            mFeatures1Adapter.setNewData(data);
                            mFeatures2Adapter.setNewData(data.get(0).cityList);
                        }
                        // Builds chips for the preselected cities and shows or hides the row.
                        showFeaturesSelected();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                    }
                });
    }

    /*清空学科*/
    private void clearSpecialitySelected() {
        // Unflags every speciality in every category, not only in the open subcategory. Only
        // column three shows these flags, so it is the only column redrawn; the chip row is hidden
        // rather than rebuilt.
        for (SpecialityData specialityData : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : specialityData.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    speciality.isSelected = false;
                }
            }
        }
        mSpeciality3Adapter.notifyDataSetChanged();
        llSpeciality.setVisibility(View.GONE);
    }

    /*显示学科*/
    private void showSpecialitySelected() {
        // Walks the tree category by category, so chips appear in tree order, not in the order
        // they were tapped.
        List<SpecialityData.Speciality> list = new ArrayList<>();
        for (SpecialityData specialityData : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : specialityData.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    if (speciality.isSelected) {
                        list.add(speciality);
                    }
                }
            }
        }
        if (llSpeciality != null) {
            llSpeciality.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        }
        mSpecialitySelectedAdapter = new TagAdapter<SpecialityData.Speciality>(list) {
            @Override
            public View getView(FlowLayout parent, int position, SpecialityData.Speciality specialityData) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_selected, null);
                tv.setText(specialityData.zymc);
                return tv;
            }
        };
        tflListSpecialitySelected.setAdapter(mSpecialitySelectedAdapter);
    }

    /*清空地域*/
    private void clearFeaturesSelected() {
        // Unflags every city of every province, redraws the city column and hides the chip row.
        for (AreaData areaData : mFeatures1Adapter.getData()) {
            for (AreaData.CityData cityData : areaData.cityList) {
                cityData.isSelected = false;
            }
        }
        mFeatures2Adapter.notifyDataSetChanged();
        llFeatures.setVisibility(View.GONE);
    }

    /*显示地域*/
    private void showFeaturesSelected() {
        // Collects chosen cities in province order across all provinces, not just the open one.
        List<AreaData.CityData> list = new ArrayList<>();
        for (AreaData areaData : mFeatures1Adapter.getData()) {
            for (AreaData.CityData cityData : areaData.cityList) {
                if (cityData.isSelected) {
                    list.add(cityData);
                }
            }
        }
        llFeatures.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        mFeaturesSelectedAdapter = new TagAdapter<AreaData.CityData>(list) {
            @Override
            public View getView(FlowLayout parent, int position, AreaData.CityData cityData) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_selected, null);
                tv.setText(cityData.city);
                return tv;
            }
        };
        tflListFeaturesSelected.setAdapter(mFeaturesSelectedAdapter);
    }

    /*清空院校*/
    private void clearUniversitySelected() {
        // Both strings are cleared together so names and codes stay paired; the old chip adapter
        // stays but is hidden.
        mYxdm = null;
        mYxmc = null;
        llUniversity.setVisibility(View.GONE);
    }

    /*显示院校*/
    private void showUniversitySelected() {
        // An empty or null name list hides the section; otherwise each comma-separated piece
        // becomes one chip, so a name containing a comma would show as two chips.
        if (mYxmc != null && mYxmc.length() != 0) {
            llUniversity.setVisibility(View.VISIBLE);
            mUniversitySelectedAdapter = new TagAdapter<String>(mYxmc.split(",")) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_selected, null);
                    tv.setText(s);
                    return tv;
                }
            };
            tflListUniversitySelected.setAdapter(mUniversitySelectedAdapter);
        } else {
            llUniversity.setVisibility(View.GONE);
        }
    }

    /*清空*/
    private void clearScreen() {
        // Setting the search text goes through the watcher, which schedules a delayed reload in
        // addition to the direct one further down.
        etSearchSpeciality.setText("");
        // Bounds are reset to fixed default values rather than emptied, so confirming right after
        // a reset returns these numbers.
        etMin.setText("0");
        etMax.setText("750");
        etMinRanking.setText("0");
        etMaxRanking.setText("999999");
        etAverageMin.setText("0");
        etAverageMax.setText("750");
        etAverageMinRanking.setText("0");
        etAverageMaxRanking.setText("999999");

        llSpeciality.setVisibility(View.GONE);
        llFeatures.setVisibility(View.GONE);
        llUniversity.setVisibility(View.GONE);
        // mZydm is cleared as well, so the reload below flags no speciality.
        mYxdm = null;
        mYxmc = null;
        mZydm = null;

        for (SelectData selectData : mYearAdapter.getData()) {
            selectData.isSelected = false;
        }
        mYearAdapter.notifyDataSetChanged();

        for (SelectData selectData : mTeacherAdapter.getData()) {
            selectData.isSelected = false;
        }
        mTeacherAdapter.notifyDataSetChanged();

        // Every level is unflagged and then the first one is flagged again, so getSpecialityList
        // asks for the first level with the emptied search text.
        for (SelectData selectData : mCengciAdapter.getData()) {
            selectData.isSelected = false;
        }
        if (mCengciAdapter.getData().size() > 0) {
            mCengciAdapter.getData().get(0).isSelected = true;
        }
        getSpecialityList();

        // Clears every city and province flag, then returns to the first province, if any, as the
        // default view.
        for (AreaData areaData : mFeatures1Adapter.getData()) {
            areaData.isSelected = false;
            for (AreaData.CityData cityData : areaData.cityList) {
                cityData.isSelected = false;
            }
        }
        if (mFeatures1Adapter.getData().size() > 0) {
            mFeatures1Adapter.getItem(0).isSelected = true;
            mFeatures1Adapter.notifyDataSetChanged();
            // Column two switches to the first province's cities; the city chip row was already
            // hidden above, so it is not rebuilt here.
            mFeatures2Adapter.setNewData(mFeatures1Adapter.getItem(0).cityList);
        }
    }

    /*确认*/
    private void confirmScreen() {
        Intent intent = new Intent();
        String shifanbj = null;
        // Scans every option and keeps the last selected name; through taps at most one option is
        // ever selected.
        for (SelectData selectData : mTeacherAdapter.getData()) {
            if (selectData.isSelected) {
                shifanbj = selectData.name;
            }
        }
        // The first fixed option maps to "1" and the other to "2", matching what initView reads;
        // with no selection null is sent.
        intent.putExtra("shifanbj", shifanbj == null ? null : ("师范类".equals(shifanbj) ? "1" : "2"));//是否师范类别
        String year = null;
        // Selected years are joined in list order, so choosing x and z from x,y,z gives "x,z";
        // null when none is chosen.
        for (SelectData selectData : mYearAdapter.getData()) {
            if (selectData.isSelected) {
                if (year == null) {
                    year = selectData.name;
                } else {
                    year += "," + selectData.name;
                }
            }
        }
        intent.putExtra("year", year);//年
        intent.putExtra("yxdm", mYxdm);
        intent.putExtra("yxmc", mYxmc);
        String specialty = null;
        // Codes are gathered from the whole tree in tree order, comma-joined, and null when no
        // speciality is chosen.
        for (SpecialityData specialityData : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : specialityData.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    if (speciality.isSelected) {
                        if (specialty == null) {
                            specialty = speciality.zydm;
                        } else {
                            specialty += "," + speciality.zydm;
                        }
                    }
                }
            }
        }
        intent.putExtra("zydm", specialty);//专业代码
        String city = null;
        // City names are gathered the same way across all provinces and sent as null when none is
        // chosen.
        for (AreaData areaData : mFeatures1Adapter.getData()) {
            for (AreaData.CityData cityData : areaData.cityList) {
                if (cityData.isSelected) {
                    if (city == null) {
                        city = cityData.city;
                    } else {
                        city += "," + cityData.city;
                    }
                }
            }
        }
        intent.putExtra("dwmc", city);//地域名称
        // Bounds go out as raw text, possibly empty, with no parsing or range check here.
        intent.putExtra("zdfStart", etMin.getText().toString());
        intent.putExtra("zdfEnd", etMax.getText().toString());
        intent.putExtra("zdpmStart", etMinRanking.getText().toString());
        intent.putExtra("zdpmEnd", etMaxRanking.getText().toString());
        intent.putExtra("pjfStart", etAverageMin.getText().toString());
        intent.putExtra("pjfEnd", etAverageMax.getText().toString());
        intent.putExtra("pjpmStart", etAverageMinRanking.getText().toString());
        intent.putExtra("pjpmEnd", etAverageMaxRanking.getText().toString());
        // Every key that onCreate reads is set, so passing these extras into a new launch of this
        // screen preselects the same filters.
        setResult(RESULT_OK, intent);
        finish();
    }
}
