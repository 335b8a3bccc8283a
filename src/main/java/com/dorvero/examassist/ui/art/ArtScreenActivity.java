/*
 * Builds a filter screen that takes its starting choices as intent extras, lets the user edit them
 * in lists and tag strips, and sends them back as extras with RESULT_OK. onCreate reads the extras
 * into string fields, initView wires an adapter to each list, and four network loads fill the
 * lists, preselecting items whose text or code occurs in those strings. Selection lives in the
 * isSelected flags of the loaded model objects. Each show method rebuilds its tag strip by walking
 * those flags, so list clicks and tag clicks only flip flags and redraw. Universities are kept
 * instead as two comma-joined strings, edited here and in a picker screen, and confirmScreen joins
 * every set of flags into comma-separated strings.
 */
package com.dorvero.examassist.ui.art;

import android.annotation.SuppressLint;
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

public class ArtScreenActivity extends BaseActivity {

    /**
     * Search text for specialities. Each edit restarts a 1200 ms delay, after which the speciality
     * list is requested again with this text.
     */
    @BindView(R.id.et_search_speciality)
    EditText etSearchSpeciality;
    @BindView(R.id.rv_list_year)
    RecyclerView rvListYear;
    @BindView(R.id.rv_list_teacher)
    RecyclerView rvListTeacher;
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
    @BindView(R.id.ll_speciality)
    LinearLayout llSpeciality;
    @BindView(R.id.rv_list_features1)
    RecyclerView rvListFeatures1;
    @BindView(R.id.rv_list_features2)
    RecyclerView rvListFeatures2;
    @BindView(R.id.tfl_list_features_selected)
    TagFlowLayout tflListFeaturesSelected;
    @BindView(R.id.ll_features)
    LinearLayout llFeatures;
    @BindView(R.id.tfl_list_university_selected)
    TagFlowLayout tflListUniversitySelected;
    @BindView(R.id.ll_university)
    LinearLayout llUniversity;
    /**
     * These sections are hidden by type: llMore1 for type 2, and llMore1 through llMore3 for type
     * 3.
     */
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;
    @BindView(R.id.rv_list_art)
    RecyclerView rvListArt;
    @BindView(R.id.tfl_list_art_selected)
    TagFlowLayout tflListArtSelected;
    @BindView(R.id.ll_art)
    LinearLayout llArt;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    @BindView(R.id.ll_more3)
    LinearLayout llMore3;
    /**
     * Score range fields. They are prefilled from incoming extras, reset to 0 and 750 by
     * clearScreen, and returned as raw text.
     */
    @BindView(R.id.et_min)
    EditText etMin;
    @BindView(R.id.et_max)
    EditText etMax;

    /**
     * Layout variant from the "type" extra, defaulting to 1. Only 2 and 3 hide sections in
     * initView; any other value shows all of them.
     */
    private int mType;

    /**
     * What the search handler posts. onTextChanged removes a pending one before posting, so only
     * the last edit within 1200 ms triggers a load.
     */
    private final int SEARCH_MESSAGE = 256;
    /**
     * Request code for the university picker, matched in onActivityResult.
     */
    private final int UNIVERSITY_SELECT = 513;

    /**
     * Created in initView before any tag adapter needs it; every show method inflates its tag
     * views through it.
     */
    private LayoutInflater mInflater;

    /**
     * The items held by these adapters carry the isSelected flags that confirmScreen reads, so
     * replacing an adapter's data also drops the flags set on the old items.
     */
    private BaseQuickAdapter<SelectData, BaseViewHolder> mYearAdapter;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mTeacherAdapter;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mCengciAdapter;
    private BaseQuickAdapter<SpecialityData, BaseViewHolder> mSpeciality1Adapter;
    private BaseQuickAdapter<SpecialityData.Type, BaseViewHolder> mSpeciality2Adapter;
    private BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder> mSpeciality3Adapter;
    /**
     * Each show call rebuilds these from the current flags. Tag clicks index into them, so each
     * one must match what its strip last displayed.
     */
    private TagAdapter<SpecialityData.Speciality> mSpecialitySelectedAdapter;
    private BaseQuickAdapter<AreaData, BaseViewHolder> mFeatures1Adapter;
    private BaseQuickAdapter<AreaData.CityData, BaseViewHolder> mFeatures2Adapter;
    private TagAdapter<AreaData.CityData> mFeaturesSelectedAdapter;
    private TagAdapter<String> mUniversitySelectedAdapter;
    private BaseQuickAdapter<KeyData, BaseViewHolder> mArtAdapter;
    private TagAdapter<KeyData> mArtSelectedAdapter;

    /**
     * Filter values passed in by the caller. mShifanbj, mYear, mTkcjxdm and mDwmc are read only
     * when their lists first arrive, to preselect items. mZydm is read on every speciality reload
     * until clearScreen nulls it. mYxdm and mYxmc remain the live university selection, as
     * comma-joined codes and names at matching positions.
     */
    private String mShifanbj = null;
    private String mYear = null;
    private String mTkcjxdm = null;
    private String mYxmc = null;
    private String mYxdm = null;
    private String mZydm = null;
    private String mDwmc = null;
    private String mZdfStart = null;
    private String mZdfEnd = null;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_art_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras missing from the intent leave these fields null, which the loads treat as nothing
        // to preselect.
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 1);

        mShifanbj = intent.getStringExtra("shifanbj");
        mYear = intent.getStringExtra("year");
        mTkcjxdm = intent.getStringExtra("tkcjxdm");
        mYxdm = intent.getStringExtra("yxdm");
        mYxmc = intent.getStringExtra("yxmc");
        mZydm = intent.getStringExtra("zydm");
        mDwmc = intent.getStringExtra("dwmc");
        mZdfStart = intent.getStringExtra("zdfStart");
        mZdfEnd = intent.getStringExtra("zdfEnd");

        // initView must come first, because it creates mInflater and the adapters that the load
        // callbacks fill. Specialities are not loaded here; getCengciList requests them once
        // levels are in, since the query needs the chosen level.
        initView();

        getYearList();
        getCengciList();
        getFeaturesList();
        getArtList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending debounced search so that getSpecialityList is not started after the
        // screen is gone.
        mSearchHandler.removeMessages(SEARCH_MESSAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current university selection as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case UNIVERSITY_SELECT:
                // The picker's result replaces both strings wholesale instead of merging with the
                // previous selection.
                mYxdm = data.getStringExtra("yxdm");
                mYxmc = data.getStringExtra("yxmc");
                showUniversitySelected();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ibtn_back, R.id.tv_speciality_clear, R.id.tv_features_clear, R.id.tv_university_clear, R.id.tv_art_clear, R.id.btn_clear, R.id.btn_confirm, R.id.btn_university_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_speciality_clear:
                clearSpecialitySelected();
                break;
            case R.id.tv_features_clear:
                clearFeaturesSelected();
                break;
            case R.id.tv_university_clear:
                clearUniversitySelected();
                break;
            case R.id.tv_art_clear:
                clearArtSelected();
                break;
            case R.id.btn_clear:
                clearScreen();
                break;
            case R.id.btn_confirm:
                confirmScreen();
                break;
            case R.id.btn_university_add:
                // Opens the picker with the current names and codes; its answer comes back through
                // onActivityResult under UNIVERSITY_SELECT.
                startActivityForResult(new Intent(mContext, UniversitySelectListActivity.class).putExtra("yxmc", mYxmc).putExtra("yxdm", mYxdm).putExtra("sign", 3), UNIVERSITY_SELECT);
                break;
            default:
                break;
        }
    }

    private void initView() {
        if (mType == 2) {
            llMore1.setVisibility(View.GONE);
        } else if (mType == 3) {
            llMore1.setVisibility(View.GONE);
            llMore2.setVisibility(View.GONE);
            llMore3.setVisibility(View.GONE);
        }

        mInflater = LayoutInflater.from(mContext);

        // Years use a four-column grid and any number can be selected. A click only flips that
        // item's flag and redraws its cell, and no tag strip lists years.
        rvListYear.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        mYearAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xFF004F99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xFF333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mYearAdapter.setOnItemClickListener((adapter, view, position) -> {
            mYearAdapter.getItem(position).isSelected = !mYearAdapter.getItem(position).isSelected;
            mYearAdapter.notifyItemChanged(position);
        });
        rvListYear.setAdapter(mYearAdapter);

        rvListTeacher.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mTeacherAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xFF004F99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xFF333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        // Teacher kind allows at most one selection. Tapping the selected item clears it; tapping
        // another sets it and clears the rest, so confirmScreen sees zero or one flag.
        mTeacherAdapter.setOnItemClickListener((adapter, view, position) -> {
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
        });
        rvListTeacher.setAdapter(mTeacherAdapter);

        // The two fixed options take their flags from the incoming value: "1" selects the first,
        // "2" the second, and any other string neither. With no value, the flags keep their
        // defaults.
        List<SelectData> teacherList = new ArrayList<>();
        SelectData item = new SelectData();
        item.name = "师范类";
        if (mShifanbj != null) item.isSelected = "1".equals(mShifanbj);
        teacherList.add(item);
        SelectData item2 = new SelectData();
        item2.name = "非师范类";
        if (mShifanbj != null) item2.isSelected = "2".equals(mShifanbj);
        teacherList.add(item2);
        mTeacherAdapter.setNewData(teacherList);

        etSearchSpeciality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each keystroke cancels the pending search and schedules a new one.
                // Typing three characters quickly therefore sends one request, 1200 ms after the
                // last character.
                mSearchHandler.removeMessages(SEARCH_MESSAGE);
                mSearchHandler.sendEmptyMessageDelayed(SEARCH_MESSAGE, 1200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rvListCengci.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mCengciAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xFF004F99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xFF333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        // Exactly one level stays selected after a click. Each click reloads specialities for that
        // level, replacing the speciality lists shown now.
        mCengciAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mCengciAdapter.getData().size(); i++) {
                if (i == position) {
                    mCengciAdapter.getData().get(i).isSelected = true;
                } else {
                    mCengciAdapter.getData().get(i).isSelected = false;
                }
            }
            mCengciAdapter.notifyDataSetChanged();
            getSpecialityList();
        });
        rvListCengci.setAdapter(mCengciAdapter);

        rvListSpeciality1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSpeciality1Adapter = new BaseQuickAdapter<SpecialityData, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData item) {
                TextView name = helper.getView(R.id.tv_name);
                name.setText(item.mlmc);
                name.setBackgroundResource(item.isSelected ? R.color.white : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        // Only the clicked category is flagged, which gives it the white background and the
        // marker.
        mSpeciality1Adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mSpeciality1Adapter.getData().size(); i++) {
                if (i == position) {
                    mSpeciality1Adapter.getItem(i).isSelected = true;
                } else {
                    mSpeciality1Adapter.getItem(i).isSelected = false;
                }
            }
            mSpeciality1Adapter.notifyDataSetChanged();
            // Choosing a category opens its first type, flagged alone among its types, and shows
            // that type's specialities. Type flags in other categories are left as they are.
            for (SpecialityData.Type type : mSpeciality1Adapter.getItem(position).zylList) {
                type.isSelected = false;
            }
            mSpeciality1Adapter.getItem(position).zylList.get(0).isSelected = true;
            mSpeciality2Adapter.setNewData(mSpeciality1Adapter.getItem(position).zylList);
            mSpeciality3Adapter.setNewData(mSpeciality1Adapter.getItem(position).zylList.get(0).zyList);
        });
        rvListSpeciality1.setAdapter(mSpeciality1Adapter);

        rvListSpeciality2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSpeciality2Adapter = new BaseQuickAdapter<SpecialityData.Type, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Type item) {
                TextView name = helper.getView(R.id.tv_name);
                name.setText(item.zylmc);
                name.setBackgroundResource(item.isSelected ? R.color.white : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        // Picking a type flags only that type among the shown ones and switches the third column
        // to its specialities. Flags on specialities under other types persist and still appear as
        // tags.
        mSpeciality2Adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mSpeciality2Adapter.getData().size(); i++) {
                if (i == position) {
                    mSpeciality2Adapter.getItem(i).isSelected = true;
                } else {
                    mSpeciality2Adapter.getItem(i).isSelected = false;
                }
            }
            mSpeciality2Adapter.notifyDataSetChanged();
            mSpeciality3Adapter.setNewData(mSpeciality2Adapter.getItem(position).zyList);
        });
        rvListSpeciality2.setAdapter(mSpeciality2Adapter);

        rvListSpeciality3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mSpeciality3Adapter = new BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Speciality item) {
                helper.setText(R.id.tv_name, item.zymc);
                helper.getView(R.id.iv_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        // Specialities toggle freely. The tag strip is rebuilt after each change, so it lists
        // picks from every category and type, not only the column on screen.
        mSpeciality3Adapter.setOnItemClickListener((adapter, view, position) -> {
            mSpeciality3Adapter.getItem(position).isSelected = !mSpeciality3Adapter.getItem(position).isSelected;
            mSpeciality3Adapter.notifyItemChanged(position);
            showSpecialitySelected();
        });
        rvListSpeciality3.setAdapter(mSpeciality3Adapter);
        tflListSpecialitySelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag items are the same objects as the list items, so clearing the flag here also
                // unticks the list row. The whole third column is redrawn because the tag's
                // position in it isn't known.
                mSpecialitySelectedAdapter.getItem(position).isSelected = false;
                mSpeciality3Adapter.notifyDataSetChanged();
                showSpecialitySelected();
                return true;
            }
        });

        rvListFeatures1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFeatures1Adapter = new BaseQuickAdapter<AreaData, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, AreaData item) {
                TextView name = helper.getView(R.id.tv_name);
                name.setText(item.province);
                name.setBackgroundResource(item.isSelected ? R.color.white : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        // Provinces behave like categories: only the clicked one is flagged, and the second column
        // switches to its cities.
        mFeatures1Adapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mFeatures1Adapter.getData().size(); i++) {
                if (i == position) {
                    mFeatures1Adapter.getItem(i).isSelected = true;
                } else {
                    mFeatures1Adapter.getItem(i).isSelected = false;
                }
            }
            mFeatures1Adapter.notifyDataSetChanged();
            mFeatures2Adapter.setNewData(mFeatures1Adapter.getItem(position).cityList);
        });
        rvListFeatures1.setAdapter(mFeatures1Adapter);

        rvListFeatures2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mFeatures2Adapter = new BaseQuickAdapter<AreaData.CityData, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, AreaData.CityData item) {
                helper.setText(R.id.tv_name, item.city);
                helper.getView(R.id.iv_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        // Cities toggle freely, and the tag strip gathers flagged cities from every province, not
        // only the one shown.
        mFeatures2Adapter.setOnItemClickListener((adapter, view, position) -> {
            mFeatures2Adapter.getItem(position).isSelected = !mFeatures2Adapter.getItem(position).isSelected;
            mFeatures2Adapter.notifyItemChanged(position);
            showFeaturesSelected();
        });
        rvListFeatures2.setAdapter(mFeatures2Adapter);
        tflListFeaturesSelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same pattern as the speciality tags: the tag is the city object itself, so
                // clearing its flag also updates the city column.
                mFeaturesSelectedAdapter.getItem(position).isSelected = false;
                mFeatures2Adapter.notifyDataSetChanged();
                showFeaturesSelected();
                return true;
            }
        });

        // Incoming universities need no load, so they are shown at once. This runs after mInflater
        // is set, which the tag views need.
        if (mYxmc != null) {
            showUniversitySelected();
        }
        tflListUniversitySelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Rebuilds both strings without the tapped name, copying a code only where one
                // exists at the same index. With names "A,B,C" and codes "1,2,3", tapping B gives
                // "A,C" and "1,3". Every entry equal to the tapped name is dropped, and removing
                // the last one leaves both null, which hides the section.
                String yxmc = mUniversitySelectedAdapter.getItem(position);
                String[] codes = mYxdm.split(",");
                String[] names = mYxmc.split(",");
                mYxdm = null;
                mYxmc = null;
                for (int i = 0; i < names.length; i++) {
                    String name = names[i];
                    if (!name.equals(yxmc)) {
                        if (mYxmc == null) {
                            if (i < codes.length) mYxdm = codes[i];
                            mYxmc = name;
                        } else {
                            if (i < codes.length) mYxdm = mYxdm + "," + codes[i];
                            mYxmc = mYxmc + "," + name;
                        }
                    }
                }
                showUniversitySelected();
                return true;
            }
        });

        // Art subjects use a two-column grid. Items toggle freely, and each change rebuilds the
        // art tag strip.
        rvListArt.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mArtAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                helper.setText(R.id.tv_name, item.value);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xFF004F99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xFF333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mArtAdapter.setOnItemClickListener((adapter, view, position) -> {
            mArtAdapter.getItem(position).isSelected = !mArtAdapter.getItem(position).isSelected;
            mArtAdapter.notifyItemChanged(position);
            showArtSelected();
        });
        rvListArt.setAdapter(mArtAdapter);
        tflListArtSelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mArtSelectedAdapter.getItem(position).isSelected = false;
                mArtAdapter.notifyDataSetChanged();
                showArtSelected();
                return true;
            }
        });

        // The score fields are filled only when values came in; otherwise they keep what the
        // layout gives them.
        if (mZdfStart != null){
            etMin.setText(mZdfStart);
        }
        if (mZdfEnd != null){
            etMax.setText(mZdfEnd);
        }
    }


    /**
     * 查询年份
     */
    private void getYearList(){
        // The response is one comma-separated string. A year is preselected when its text occurs
        // anywhere inside mYear, so "2021" matches an incoming "2020,2021". On failure the grid is
        // left as it was.
        Client.getApi().redisTextList("yslq_xk_nf").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                List<SelectData> list = new ArrayList<>();
                String[] yearList = data.split(",");
                for (String s : yearList){
                    SelectData selectData = new SelectData();
                    selectData.name = s;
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
            protected void onError(int code, String message) {

            }
        });
    }

    /**
     * 查询层次
     */
    private void getCengciList(){
        // Levels also arrive as one comma-separated string. The first level is flagged so the
        // speciality query has a level, and specialities are requested only after that.
        Client.getApi().redisTextList("zlk_yxcx_bxcc").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                List<SelectData> list = new ArrayList<>();
                String[] cengciList = data.split(",");
                for (String s : cengciList){
                    SelectData selectData = new SelectData();
                    selectData.name = s;
                    selectData.isSelected = false;
                    list.add(selectData);
                }
                if (list.size() > 0) list.get(0).isSelected = true;
                mCengciAdapter.setNewData(list);
                getSpecialityList();
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }

    private void getSpecialityList() {
        // Uses the first flagged level, or null if levels haven't loaded yet (the debounced search
        // can run before then). The search text is read at call time.
        String bxcc = null;
        for (SelectData item : mCengciAdapter.getData()) {
            if (item.isSelected) {
                bxcc = item.name;
                break;
            }
        }

        Client.getApi().zybtmcParam(bxcc, etSearchSpeciality.getText().toString(), 1).enqueue(new NetCallBack<List<SpecialityData>>(this) {
            @Override
            protected void onSuccess(int total, List<SpecialityData> data) {
                if (data != null && data.size() > 0) {
                    // Preselects specialities whose code occurs inside mZydm. Flags set on the
                    // previously shown lists are not carried over, since only the new data is
                    // walked.
                    if (mZydm != null) {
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

                    // Opens the first category and its first type by default, the same state a
                    // category click produces.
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
                    showSpecialitySelected();
                }
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }

    private void getFeaturesList() {
        Client.getApi().redisAreaList("yslq_zytz").enqueue(new NetCallBack<List<AreaData>>(this) {
            @Override
            protected void onSuccess(int total, List<AreaData> data) {
                // A city is preselected when its name occurs inside mDwmc. The first province is
                // then flagged and its cities shown; cities flagged in other provinces still
                // appear as tags.
                if (mDwmc != null) {
                    for (AreaData areaData : data) {
                        for (AreaData.CityData cityData : areaData.cityList) {
                            if (mDwmc.indexOf(cityData.city) >= 0) {
                                cityData.isSelected = true;
                            }
                        }
                    }
                }
                mFeatures1Adapter.setNewData(data);
                if (mFeatures1Adapter.getData().size() > 0) {
                    data.get(0).isSelected = true;
                    mFeatures1Adapter.setNewData(data);
                    mFeatures2Adapter.setNewData(data.get(0).cityList);
                }
                showFeaturesSelected();
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }

    private void getArtList() {
        Client.getApi().redisKeyList("yslq_yszmh").enqueue(new NetCallBack<List<KeyData>>(this) {
            @Override
            protected void onSuccess(int total, List<KeyData> data) {
                // Keys occurring inside mTkcjxdm are preselected, and the tag strip is built right
                // after the list is set.
                if (mTkcjxdm != null) {
                    for (KeyData item : data) {
                        if (mTkcjxdm.indexOf(item.key) >= 0) {
                            item.isSelected = true;
                        }
                    }
                }
                mArtAdapter.setNewData(data);
                showArtSelected();
            }

            @Override
            protected void onError(int code, String message) {

            }
        });
    }

    /**
     * 清空已选专业
     */
    private void clearSpecialitySelected() {
        // Clears flags in every category and type, not just the shown column. Only the third
        // column needs a redraw, because category and type flags are left alone.
        for (SpecialityData specialityData : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : specialityData.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    speciality.isSelected = false;
                }
            }
        }
        mSpeciality3Adapter.notifyDataSetChanged();
        // The old tag adapter stays, but its strip is hidden until the next show call rebuilds it
        // from the flags.
        llSpeciality.setVisibility(View.GONE);
    }

    /**
     * 显示已选专业
     */
    private void showSpecialitySelected() {
        // Walks categories, then types, then specialities, so tags appear in list order rather
        // than pick order. An empty result hides the section.
        List<SpecialityData.Speciality> selectedList = new ArrayList<>();
        for (SpecialityData specialityData : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : specialityData.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    if (speciality.isSelected) {
                        selectedList.add(speciality);
                    }
                }
            }
        }

        llSpeciality.setVisibility(selectedList.size() > 0 ? View.VISIBLE : View.GONE);

        mSpecialitySelectedAdapter = new TagAdapter<SpecialityData.Speciality>(selectedList) {
            @Override
            public View getView(FlowLayout parent, int position, SpecialityData.Speciality data) {
                TextView textView = (TextView) mInflater.inflate(R.layout.item_selected, null);
                textView.setText(data.zymc);
                return textView;
            }
        };
        tflListSpecialitySelected.setAdapter(mSpecialitySelectedAdapter);
    }

    /**
     * 清空已选城市
     */
    private void clearFeaturesSelected() {
        // Clears every province's cities; only the city column shows these flags, so it alone is
        // redrawn.
        for (AreaData province : mFeatures1Adapter.getData()) {
            for (AreaData.CityData city : province.cityList) {
                city.isSelected = false;
            }
        }
        mFeatures2Adapter.notifyDataSetChanged();
        llFeatures.setVisibility(View.GONE);
    }

    /**
     * 显示已选城市
     */
    private void showFeaturesSelected() {
        // Gathers flagged cities province by province, in list order; with none, the section is
        // hidden.
        List<AreaData.CityData> selectedList = new ArrayList<>();
        for (AreaData province : mFeatures1Adapter.getData()) {
            for (AreaData.CityData city : province.cityList) {
                if (city.isSelected) {
                    selectedList.add(city);
                }
            }
        }

        llFeatures.setVisibility(selectedList.size() > 0 ? View.VISIBLE : View.GONE);

        mFeaturesSelectedAdapter = new TagAdapter<AreaData.CityData>(selectedList) {
            @Override
            public View getView(FlowLayout parent, int position, AreaData.CityData data) {
                TextView textView = (TextView) mInflater.inflate(R.layout.item_selected, null);
                textView.setText(data.city);
                return textView;
            }
        };
        tflListFeaturesSelected.setAdapter(mFeaturesSelectedAdapter);
    }

    /**
     * 清空已选院校
     */
    private void clearUniversitySelected() {
        // Only the two strings are cleared. showUniversitySelected rebuilds the tags from them, so
        // the old adapter needs no change.
        mYxdm = null;
        mYxmc = null;
        llUniversity.setVisibility(View.GONE);
    }

    /**
     * 显示已选院校
     */
    private void showUniversitySelected() {
        // A null or empty name string hides the section. Otherwise there is one tag per
        // comma-separated name, duplicates included.
        if (mYxmc != null && mYxmc.length() != 0) {
            llUniversity.setVisibility(View.VISIBLE);
            mUniversitySelectedAdapter = new TagAdapter<String>(mYxmc.split(",")) {
                @Override
                public View getView(FlowLayout parent, int position, String data) {
                    TextView textView = (TextView) mInflater.inflate(R.layout.item_selected, null);
                    textView.setText(data);
                    return textView;
                }
            };
            tflListUniversitySelected.setAdapter(mUniversitySelectedAdapter);
        } else {
            llUniversity.setVisibility(View.GONE);
        }
    }

    /**
     * 清空已选艺考科目
     */
    private void clearArtSelected() {
        // Unticks every subject and hides the strip; the next showArtSelected call rebuilds the
        // adapter.
        for (KeyData data : mArtAdapter.getData()) {
            data.isSelected = false;
        }
        mArtAdapter.notifyDataSetChanged();
        llArt.setVisibility(View.GONE);
    }

    /**
     * 显示已选艺考科目
     */
    private void showArtSelected() {
        // Tags follow the grid's order, and an empty selection hides the section.
        List<KeyData> selectedList = new ArrayList<>();
        for (KeyData data : mArtAdapter.getData()) {
            if (data.isSelected) {
                selectedList.add(data);
            }
        }

        llArt.setVisibility(selectedList.size() > 0 ? View.VISIBLE : View.GONE);

        mArtSelectedAdapter = new TagAdapter<KeyData>(selectedList) {
            @Override
            public View getView(FlowLayout parent, int position, KeyData data) {
                TextView textView = (TextView) mInflater.inflate(R.layout.item_selected, null);
                textView.setText(data.value);
                return textView;
            }
        };
        tflListArtSelected.setAdapter(mArtSelectedAdapter);
    }

    private void clearScreen() {
        // Setting the search text fires the watcher, which also schedules a debounced reload on
        // top of the direct call below.
        etSearchSpeciality.setText("");
        etMin.setText("0");
        etMax.setText("750");

        llSpeciality.setVisibility(View.GONE);
        llFeatures.setVisibility(View.GONE);
        llUniversity.setVisibility(View.GONE);
        llArt.setVisibility(View.GONE);
        // mZydm is cleared so the reload below preselects nothing. mDwmc and mTkcjxdm need no
        // reset, because they are read only on the first load.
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

        // The first level is flagged again, as after the first load, before specialities are
        // reloaded for it.
        for (SelectData item : mCengciAdapter.getData()) {
            item.isSelected = false;
        }
        if (mCengciAdapter.getData().size() > 0) {
            mCengciAdapter.getData().get(0).isSelected = true;
        }
        getSpecialityList();

        // Provinces go back to the first one, shown with its now unflagged cities. The tag
        // sections were hidden above, so their adapters aren't rebuilt here.
        for (AreaData province : mFeatures1Adapter.getData()) {
            province.isSelected = false;
            for (AreaData.CityData city : province.cityList) {
                city.isSelected = false;
            }
        }
        if (mFeatures1Adapter.getData().size() > 0) {
            mFeatures1Adapter.getItem(0).isSelected = true;
            mFeatures1Adapter.notifyDataSetChanged();
            mFeatures2Adapter.setNewData(mFeatures1Adapter.getItem(0).cityList);
        }

        for (KeyData item : mArtAdapter.getData()) {
            item.isSelected = false;
        }
        mArtAdapter.notifyDataSetChanged();
    }

    private void confirmScreen() {
        // Every extra is put, with null wherever nothing is picked.
        Intent intent = new Intent();

        String teacher = null;
        for (SelectData data : mTeacherAdapter.getData()) {
            if (data.isSelected) {
                teacher = data.name;
            }
        }
        // Maps the chosen option back to the incoming coding: "1" for the first option, "2" for
        // the other, and null when neither is picked.
        intent.putExtra("shifanbj", teacher == null ? null : "师范类".equals(teacher) ? "1" : "2");

        // Years are joined in grid order: picking the third and then the first of "2020,2021,2022"
        // gives "2020,2022".
        String year = null;
        for (SelectData data : mYearAdapter.getData()) {
            if (data.isSelected) {
                if (year == null) {
                    year = data.name;
                } else {
                    year = year + "," + data.name;
                }
            }
        }
        intent.putExtra("year", year);

        String tkcjxdm = null;
        for (KeyData data : mArtAdapter.getData()) {
            if (data.isSelected) {
                if (tkcjxdm == null) {
                    tkcjxdm = data.key;
                } else {
                    tkcjxdm = tkcjxdm + "," + data.key;
                }
            }
        }
        intent.putExtra("tkcjxdm", tkcjxdm);

        intent.putExtra("yxdm", mYxdm);
        intent.putExtra("yxmc", mYxmc);

        // Codes come from every category and type, not only the column on screen, joined in list
        // order.
        String zydm = null;
        for (SpecialityData specialityData : mSpeciality1Adapter.getData()) {
            for (SpecialityData.Type type : specialityData.zylList) {
                for (SpecialityData.Speciality speciality : type.zyList) {
                    if (speciality.isSelected) {
                        if (zydm == null) {
                            zydm = speciality.zydm;
                        } else {
                            zydm = zydm + "," + speciality.zydm;
                        }
                    }
                }
            }
        }
        intent.putExtra("zydm", zydm);

        // City names are joined across all provinces in list order, the same text form that mDwmc
        // is matched against on the way in.
        String dwmc = null;
        for (AreaData province : mFeatures1Adapter.getData()) {
            for (AreaData.CityData city : province.cityList) {
                if (city.isSelected) {
                    if (dwmc == null) {
                        dwmc = city.city;
                    } else {
                        dwmc = dwmc + "," + city.city;
                    }
                }
            }
        }
        intent.putExtra("dwmc", dwmc);

        // The range fields go back as raw text, even when empty.
        intent.putExtra("zdfStart", etMin.getText().toString());
        intent.putExtra("zdfEnd", etMax.getText().toString());

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs on the thread that created the activity. Each message posted by the watcher triggers
     * one speciality reload using the current level and search text.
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
