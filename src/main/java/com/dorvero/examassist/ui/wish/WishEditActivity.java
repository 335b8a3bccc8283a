/*
 * Lets the user build or edit a named set of filters over admission plans (batch, city, nature,
 * feature mode, teacher type, feature tags, specialities and universities), then save it to the
 * server. When a WishData extra arrives, initView pre-fills every filter from it, and saving later
 * updates that record instead of adding a new one. onCreate starts fetches that store option lists
 * in fields. Each bottom dialog is built once, on its first open, with whatever list has arrived
 * by then. Dialog callbacks and tag taps rewrite the shared m* fields, mostly as comma-joined
 * strings, and the show*Selected methods re-render the matching TagFlowLayout. Confirming first
 * queries plans with the same filters and saves only when that query reports a positive total.
 */
package com.dorvero.examassist.ui.wish;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AreaData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.SpecialityData;
import com.dorvero.examassist.network.data.WishData;
import com.dorvero.examassist.network.data.WishInforData;
import com.dorvero.examassist.network.data.WishPlan;
import com.dorvero.examassist.network.retrofit.Api;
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
 * Most multi-value selections are held as comma-joined strings, and null means nothing chosen.
 * mYxdm and mYxmc are matched by position, so the n-th code belongs to the n-th name.
 */
public class WishEditActivity extends BaseActivity {

    /**
     * Request code for the university picker; onActivityResult only acts on results that carry
     * this code.
     */
    private final int UNIVERSITY_SELECT = 0x201;

    @BindView(R.id.et_wish_name)
    EditText etWishName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_infor1)
    TextView tvInfor1;
    @BindView(R.id.tv_infor2)
    TextView tvInfor2;
    @BindView(R.id.tv_chinese)
    TextView tvChinese;
    @BindView(R.id.tv_maths)
    TextView tvMaths;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tfl_list_city)
    TagFlowLayout tflListCity;
    @BindView(R.id.tfl_list_university)
    TagFlowLayout tflListUniversity;
    @BindView(R.id.tv_features)
    TextView tvFeatures;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tfl_list_features)
    TagFlowLayout tflListFeatures;
    @BindView(R.id.tfl_list_speciality)
    TagFlowLayout tflListSpeciality;

    private LayoutInflater mInflater;
    private List<KeyData> mBatchList;
    /**
     * Batch to save; pcdm comes from its key and pcmc from its value. It stays null until the
     * batch list arrives in add mode, or until initView builds it from mData in edit mode.
     * confirmWish refuses to go on while it is null.
     */
    private KeyData mBatch;
    private BatchBottomDialogFragment mBatchDialog;
    private List<AreaData> mCityList;
    /**
     * Raw option text from the server, handed unparsed to the speciality dialog.
     */
    private String mCengciList;
    private String mNatureList;
    private List<AreaData> mFeatureList;
    private CityBottomDialogFragment mCityDialog;
    private NatureBottomDialogFragment mNatureDialog;
    private FeatureSignBottomDialogFragment mFeatureSignDialog;
    private FeatureBottomDialogFragment mFeatureDialog;
    private TeacherBottomDialogFragment mTeacherDialog;
    private SpecialityBottomDialogFragment mSpecialityDialog;

    /**
     * Comma-joined city names, for example "a,b"; null hides the city tag layout.
     */
    private String mCity;
    private String mNature;
    /**
     * 1 or 2, kept in step with tvFeatures: 1 goes with the first option label of the feature-mode
     * dialog, and 2 with the second.
     */
    private int mFeatureSign = 1;
    /**
     * "1", "2" or null. Null stands for the "all" label and is sent as-is in the plan and save
     * requests.
     */
    private String mTeacher;
    private String mFeature;

    private String mYxmc;
    private String mYxdm;

    private TagAdapter<String> mCitySelectedAdapter;
    private TagAdapter<String> mUniversitySelectedAdapter;
    private TagAdapter<String> mFeatureSelectedAdapter;
    private TagAdapter<SpecialityData.Speciality> mSpecialitySelectedAdapter;
    /**
     * Chosen specialities; each entry's zydm is joined with commas when sent and its zymc is shown
     * as a tag.
     */
    private List<SpecialityData.Speciality> mSpeciality;
    /**
     * Wish being edited. Null means add mode, which changes both how the batch is defaulted and
     * which save call runs.
     */
    private WishData mData;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wish_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when no "data" extra was passed, which selects add
        // mode. The field is set before getBatchList so its callback can tell the two modes apart.
        mData = (WishData) getIntent().getSerializableExtra("data");
        // initView runs before the option fetches because it sets mInflater, which the tag
        // adapters need while it pre-fills the selections.
        initView();
        getBatchList();
        getCityList();
        getNatureList();
        getFeatureList();
        getCengciList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras are read only on RESULT_OK, and the returned yxdm and yxmc replace the whole
        // current university selection rather than being merged into it.
        if (resultCode == RESULT_OK && requestCode == UNIVERSITY_SELECT) {
            mYxdm = data.getStringExtra("yxdm");
            mYxmc = data.getStringExtra("yxmc");
            showUniversitySelected();
        }
    }

    @OnClick({R.id.ibtn_back, R.id.tv_batch, R.id.btn_city, R.id.btn_university, R.id.tv_nature
            , R.id.tv_features, R.id.tv_teacher, R.id.btn_features, R.id.btn_speciality, R.id.tv_city_clear
            , R.id.tv_university_clear, R.id.tv_features_clear, R.id.tv_speciality_clear, R.id.tv_look
            , R.id.btn_clear, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_batch:
                showBatchDialog();
                break;
            case R.id.btn_city:
                showCityDialog();
                break;
            case R.id.tv_nature:
                showNatureDialog();
                break;
            case R.id.btn_university:
                // The current codes and names are passed along so the picker can start from them;
                // both extras are null when nothing is chosen.
                startActivityForResult(new Intent(mContext, UniversitySelectListActivity.class)
                        .putExtra("yxmc", mYxmc)
                        .putExtra("yxdm", mYxdm), UNIVERSITY_SELECT);
                break;
            case R.id.tv_features:
                showFeatureSignDialog();
                break;
            case R.id.tv_teacher:
                showTeacherDialog();
                break;
            case R.id.btn_features:
                showFeatureDialog();
                break;
            case R.id.btn_speciality:
                showSpecialityDialog();
                break;
            case R.id.tv_city_clear:
                // Each clear button nulls its field, then re-renders, and the null makes the
                // matching tag layout go GONE.
                mCity = null;
                showCitySelected();
                break;
            case R.id.tv_university_clear:
                mYxmc = null;
                mYxdm = null;
                showUniversitySelected();
                break;
            case R.id.tv_features_clear:
                mFeature = null;
                showFeatureSelected();
                break;
            case R.id.tv_speciality_clear:
                mSpeciality = null;
                showSpecialitySelected();
                break;
            case R.id.tv_look:
                gotoWishPlanList();
                break;
            case R.id.btn_clear:
                clearView();
                break;
            case R.id.btn_confirm:
                confirmWish();
                break;
        }
    }

    private void initView() {
        // Every tag adapter's getView inflates through this inflater, so it must be set before any
        // show*Selected call.
        mInflater = LayoutInflater.from(mContext);

        setEditText(etWishName);

        Api api = Client.getApi();
        // Fills the read-only header with the user's details. It runs in both modes and does not
        // touch any filter field.
        api.getUserInfo().enqueue(new NetCallBack<LoginData.User>(this) {
            @Override
            protected void onSuccess(int total, LoginData.User data) {
                tvName.setText(data.realname);
                tvNumber.setText(data.ksh);
                tvRanking.setText(data.jnpm);
                // Joins four parts with "|": xb, mz, and then two flags. For each flag, 0 picks
                // the first label and any other value picks the second.
                tvInfor1.setText(data.xb + "|" + data.mz + "|" + (data.semang == 0 ? "无色盲" : "色盲") + "|" + (data.seruo == 0 ? "无色弱" : "色弱"));
                tvInfor2.setText("首选科目：" + data.klmc + "        再选科目：" + data.zxkm);
                tvChinese.setText(data.ywfs);
                tvMaths.setText(data.sxfs);
                tvEnglish.setText(data.yyfs);
                tvSum.setText(data.fs);
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });

        if (mData != null) {
            // Only the plan year label depends on this lookup, and its errors are ignored, so the
            // label stays unchanged on failure.
            api.searchKsById(mData.ksid).enqueue(new NetCallBack<WishInforData>(this) {
                @Override
                protected void onSuccess(int total, WishInforData data) {
                    if (data != null) {
                        tvYear.setText("当前计划年份：" + data.jihuaYear);
                    }
                }

                @Override
                protected void onError(int code, String msg) {

                }
            });
            etWishName.setText(mData.beizhu);
            // The batch is rebuilt from the saved pcdm and pcmc instead of being looked up in
            // mBatchList. getBatchList skips its default when mData is set, so this batch is kept.
            mBatch = new KeyData();
            mBatch.key = mData.pcdm;
            mBatch.value = mData.pcmc;
            tvBatch.setText(mBatch.value);

            // An empty string is treated like null, so the field stays null and the tag layout
            // stays hidden.
            if (mData.regionname != null && mData.regionname.length() > 0) {
                mCity = mData.regionname;
                showCitySelected();
            }
            if (mData.yxdms != null && mData.yxdms.length() > 0) {
                mYxdm = mData.yxdms;
                mYxmc = mData.yxmcs;
                showUniversitySelected();
            }
            if (mData.naturenames != null && mData.naturenames.length() > 0) {
                // Nature has no tag layout; the value is only stored, later pushed to the nature
                // dialog as its preselection and sent in requests.
                mNature = mData.naturenames;
            }

            // fjianbao is copied unchecked into mFeatureSign, while the label treats 1 as the
            // first mode and any other value as the second.
            mFeatureSign = mData.fjianbao;
            tvFeatures.setText(mData.fjianbao == 1 ? "兼顾考虑以下选中类型特征" : "只考虑以下选中类型特征");

            // mTeacher becomes the text form of shifanbjs, for example 1 gives "1", so it matches
            // what showTeacherDialog stores.
            mTeacher = mData.shifanmcs == null ? null : String.valueOf(mData.shifanbjs);
            // A null shifanmcs shows "all". Otherwise shifanbjs decides the label: 1 is
            // teacher-training, anything else is not.
            tvTeacher.setText((mData.shifanmcs == null ? "全部" : (mData.shifanbjs == 1 ? "师范类" : "非师范类")));

            if (mData.jbzytzlmcs != null && mData.jbzytzlmcs.length() > 0) {
                mFeature = mData.jbzytzlmcs;
                showFeatureSelected();
            }

            // Rebuilds Speciality objects by position from two parallel comma lists. With zydms
            // "01,02" and zymcs "A,B,C" there are three entries, and the third has no zydm because
            // the loop runs over the names and guards the codes index. Speciality is an inner
            // class, so it needs a SpecialityData instance to be created.
            if (mData.zydms != null && mData.zydms.length() > 0 && mData.zymcs != null) {
                String[] dms = mData.zydms.split(",");
                String[] mcs = mData.zymcs.split(",");
                mSpeciality = new ArrayList<>();
                SpecialityData specialityData = new SpecialityData();
                for (int i = 0; i < mcs.length; i++) {
                    SpecialityData.Speciality speciality = specialityData.new Speciality();
                    speciality.zymc = mcs[i];
                    if (i < dms.length)
                        speciality.zydm = dms[i];
                    mSpeciality.add(speciality);
                }
                showSpecialitySelected();
            }
        }

        tflListCity.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Removes every token equal to the tapped city and re-joins the rest. For example
                // "a,b,c" with "b" tapped becomes "a,c", and removing the last city leaves mCity
                // null, which hides the layout.
                String item = mCitySelectedAdapter.getItem(position);
                String[] cities = mCity.split(",");
                mCity = null;
                for (int i = 0; i < cities.length; i++) {
                    String city = cities[i];
                    if (!item.equals(city)) {
                        if (mCity == null)
                            mCity = city;
                        else
                            mCity += "," + city;
                    }
                }
                showCitySelected();
                return true;
            }
        });
        tflListUniversity.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Removes the tapped university by name and keeps the code at the same index for
                // each kept name, so the two strings stay aligned. For example names "N1,N2" and
                // codes "C1,C2" with "N1" tapped give "N2" and "C2".
                String item = mUniversitySelectedAdapter.getItem(position);
                String[] yxdms = mYxdm.split(",");
                String[] yxmcs = mYxmc.split(",");
                mYxdm = null;
                mYxmc = null;
                for (int i = 0; i < yxmcs.length; i++) {
                    String yxmc = yxmcs[i];
                    if (!yxmc.equals(item)) {
                        if (mYxmc == null) {
                            if (i < yxdms.length)
                                mYxdm = yxdms[i];
                            mYxmc = yxmc;
                        } else {
                            if (i < yxdms.length)
                                mYxdm += "," + yxdms[i];
                            mYxmc += "," + yxmc;
                        }
                    }
                }
                showUniversitySelected();
                return true;
            }
        });
        tflListFeatures.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same rebuild as the city list: tokens equal to the tapped tag are dropped, and
                // an empty result leaves mFeature null.
                String item = mFeatureSelectedAdapter.getItem(position);
                String[] features = mFeature.split(",");
                mFeature = null;
                for (int i = 0; i < features.length; i++) {
                    String feature = features[i];
                    if (!feature.equals(item)) {
                        if (mFeature == null)
                            mFeature = feature;
                        else
                            mFeature += "," + feature;
                    }
                }
                showFeatureSelected();
                return true;
            }
        });
        tflListSpeciality.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Flags the tapped tag's item as unselected, then removes it from the list.
                SpecialityData.Speciality item = mSpecialitySelectedAdapter.getItem(position);
                item.isSelected = false;
                mSpeciality.remove(item);
                // The adapter is rebuilt from the shortened list. An empty but non-null list keeps
                // the layout VISIBLE, since only null hides it.
                showSpecialitySelected();
                return true;
            }
        });
    }

    private void getBatchList() {
        // In add mode the first batch becomes the default and is marked selected. A null or empty
        // result leaves mBatch null, and confirmWish then asks the user to pick one.
        Client.getApi().redisKeyList("fztb_bkpc").enqueue(new NetCallBack<List<KeyData>>(this) {
            @Override
            protected void onSuccess(int total, List<KeyData> data) {
                mBatchList = data;
                if (mData == null && mBatchList != null && mBatchList.size() > 0) {
                    mBatch = mBatchList.get(0);
                    mBatch.isSelected = true;
                    tvBatch.setText(mBatch.value);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void getCityList() {
        // Stores the list for the city dialog. Errors are ignored, so mCityList stays null if this
        // fails.
        Client.getApi().redisAreaList("zlk_yxcx_szd").enqueue(new NetCallBack<List<AreaData>>(this) {
            @Override
            protected void onSuccess(int total, List<AreaData> data) {
                mCityList = data;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void getNatureList() {
        Client.getApi().redisTextList("zlk_yxcx_bxxz").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mNatureList = data;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void getFeatureList() {
        Client.getApi().redisAreaList("fztb_zytzldm").enqueue(new NetCallBack<List<AreaData>>(this) {
            @Override
            protected void onSuccess(int total, List<AreaData> data) {
                mFeatureList = data;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void getCengciList() {
        Client.getApi().redisTextList("zlk_yxcx_bxcc").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                mCengciList = data;
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }

    private void showBatchDialog() {
        // The dialog is created once and keeps the mBatchList it was given at that moment. Each
        // later open reuses it, and a confirm updates both the label and mBatch.
        if (mBatchDialog == null) {
            mBatchDialog = new BatchBottomDialogFragment(mContext, mBatchList, new BatchBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(KeyData data) {
                    tvBatch.setText(data.value);
                    mBatch = data;
                }
            });
        }
        mBatchDialog.show(getSupportFragmentManager(), "batch");
    }

    private void showCityDialog() {
        if (mCityDialog == null) {
            mCityDialog = new CityBottomDialogFragment(mContext, mCityList, new CityBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(String cityName) {
                    mCity = cityName;
                    showCitySelected();
                }
            });
        }
        // The current selection is pushed on every open, so the dialog reflects clears and tag
        // removals made since it was last shown.
        mCityDialog.setSelectCity(mCity);
        mCityDialog.show(getSupportFragmentManager(), "city");
    }

    private void showNatureDialog() {
        if (mNatureDialog == null) {
            mNatureDialog = new NatureBottomDialogFragment(mContext, mNatureList, new NatureBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(String natureValue) {
                    mNature = natureValue;
                }
            });
        }
        mNatureDialog.setSelectData(mNature);
        mNatureDialog.show(getSupportFragmentManager(), "nature");
    }

    private void showFeatureSignDialog() {
        if (mFeatureSignDialog == null) {
            // Both choices go in as one comma-joined string. The callback compares the exact text,
            // so only the first label gives 1 and anything else gives 2.
            mFeatureSignDialog = new FeatureSignBottomDialogFragment(mContext, "兼顾考虑以下选中类型特征,只考虑以下选中类型特征", new FeatureSignBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    tvFeatures.setText(data);
                    if ("兼顾考虑以下选中类型特征".equals(data)) {
                        mFeatureSign = 1;
                    } else {
                        mFeatureSign = 2;
                    }
                }
            });
        }
        mFeatureSignDialog.show(getSupportFragmentManager(), "feature");
    }

    private void showTeacherDialog() {
        if (mTeacherDialog == null) {
            mTeacherDialog = new TeacherBottomDialogFragment(mContext, "师范类,非师范类", new TeacherBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(String data) {
                    // A null choice from the dialog means "all" and resets mTeacher to null.
                    // Otherwise the codes "1" and "2" follow the meaning noted in
                    // gotoWishPlanList.
                    if (data != null) {
                        tvTeacher.setText(data);
                        if ("师范类".equals(data)) {
                            mTeacher = "1";
                        } else {
                            mTeacher = "2";
                        }
                    } else {
                        tvTeacher.setText("全部");
                        mTeacher = null;
                    }
                }
            });
        }
        mTeacherDialog.show(getSupportFragmentManager(), "teacher");
    }

    private void showFeatureDialog() {
        if (mFeatureDialog == null) {
            mFeatureDialog = new FeatureBottomDialogFragment(mContext, mFeatureList, new FeatureBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(String features) {
                    mFeature = features;
                    showFeatureSelected();
                }
            });
        }
        // Unlike the city and nature dialogs, no current selection is pushed here before showing.
        mFeatureDialog.show(getSupportFragmentManager(), "feather");
    }

    private void showSpecialityDialog() {
        if (mSpecialityDialog == null) {
            mSpecialityDialog = new SpecialityBottomDialogFragment(mContext, mCengciList, new SpecialityBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(List<SpecialityData.Speciality> list) {
                    mSpeciality = list;
                    showSpecialitySelected();
                }
            });
        }
        // Joins the chosen speciality codes. Two entries with zydm "01" and "02" give "01,02",
        // while an empty or null list gives null.
        String zydms = null;
        if (mSpeciality != null) {
            for (SpecialityData.Speciality speciality : mSpeciality) {
                if (zydms == null)
                    zydms = speciality.zydm;
                else
                    zydms += "," + speciality.zydm;
            }
        }
        // Hands the dialog every current filter, including the already chosen codes, alongside the
        // selected objects on the next line.
        mSpecialityDialog.setSpecialityParam(mBatch != null ? mBatch.key : null, mTeacher, mFeatureSign, mCity, mNature, mYxdm, zydms, mFeature);
        mSpecialityDialog.setSpecialitySelected(mSpeciality);
        mSpecialityDialog.show(getSupportFragmentManager(), "speciality");
    }

    private void showCitySelected() {
        if (mCity != null) {
            // A new adapter is built on each call. Splitting "a,b" gives two tags, each inflated
            // from item_selected_orange.
            mCitySelectedAdapter = new TagAdapter<String>(mCity.split(",")) {
                @Override
                public View getView(FlowLayout parent, int position, String data) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_selected_orange, null);
                    tv.setText(data);
                    return tv;
                }
            };
            tflListCity.setAdapter(mCitySelectedAdapter);
            tflListCity.setVisibility(View.VISIBLE);
        } else {
            tflListCity.setVisibility(View.GONE);
        }
    }

    private void showUniversitySelected() {
        // An empty string hides the layout here as well as null; the city and feature versions
        // check only for null.
        if (mYxmc != null && mYxmc.length() != 0) {
            tflListUniversity.setVisibility(View.VISIBLE);
            mUniversitySelectedAdapter = new TagAdapter<String>(mYxmc.split(",")) {
                @Override
                public View getView(FlowLayout parent, int position, String data) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_selected_orange, null);
                    tv.setText(data);
                    return tv;
                }
            };
            tflListUniversity.setAdapter(mUniversitySelectedAdapter);
        } else {
            tflListUniversity.setVisibility(View.GONE);
        }
    }

    private void showFeatureSelected() {
        if (mFeature != null) {
            mFeatureSelectedAdapter = new TagAdapter<String>(mFeature.split(",")) {
                @Override
                public View getView(FlowLayout parent, int position, String data) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_selected_orange, null);
                    tv.setText(data);
                    return tv;
                }
            };
            tflListFeatures.setAdapter(mFeatureSelectedAdapter);
            tflListFeatures.setVisibility(View.VISIBLE);
        } else {
            tflListFeatures.setVisibility(View.GONE);
        }
    }

    private void showSpecialitySelected() {
        if (mSpeciality != null) {
            mSpecialitySelectedAdapter = new TagAdapter<SpecialityData.Speciality>(mSpeciality) {
                @Override
                public View getView(FlowLayout parent, int position, SpecialityData.Speciality data) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_selected_orange, null);
                    tv.setText(data.zymc);
                    return tv;
                }
            };
            tflListSpeciality.setAdapter(mSpecialitySelectedAdapter);
            tflListSpeciality.setVisibility(View.VISIBLE);
        } else {
            tflListSpeciality.setVisibility(View.GONE);
        }
    }

    private void gotoWishPlanList() {
        // Same code join as in showSpecialityDialog. The plan list gets the same filters
        // confirmWish sends, but with no check of the name or batch.
        String zydms = null;
        if (mSpeciality != null) {
            for (SpecialityData.Speciality speciality : mSpeciality) {
                if (zydms == null)
                    zydms = speciality.zydm;
                else
                    zydms += "," + speciality.zydm;
            }
        }
        Intent intent = new Intent(mContext, WishPlanListActivity.class);
        intent.putExtra("pcdm", mBatch != null ? mBatch.key : null);//批次代码
        intent.putExtra("shifanbjs", mTeacher);//是否师范：1是 2不是
        intent.putExtra("fjianbao", mFeatureSign);//1兼顾考虑 2只考虑
        intent.putExtra("szd", mCity);
        intent.putExtra("naturename", mNature);
        intent.putExtra("yxdm", mYxdm);//被选中院校，多个用,分割
        intent.putExtra("zydm", zydms);//被选中专业，多个用,分割
        intent.putExtra("dwmc", mFeature);
        startActivity(intent);
    }

    /**
     * Resets the filters and their labels to the same defaults as a fresh screen, leaving the wish
     * name and the batch untouched.
     */
    private void clearView() {
        mCity = null;
        mYxdm = null;
        mYxmc = null;
        mNature = null;
        mFeatureSign = 1;
        mTeacher = null;
        mFeature = null;
        mSpeciality = null;
        showCitySelected();
        showUniversitySelected();
        tvFeatures.setText("兼顾考虑以下选中类型特征");
        tvTeacher.setText("全部");
        showFeatureSelected();
        showSpecialitySelected();
    }

    //判断方案条件是否有效
    private void confirmWish() {
        // An empty name shows the field's hint text as the toast message.
        if (etWishName.getText().toString().length() == 0) {
            showToast(etWishName.getHint().toString());
        } else {
            if (mBatch == null) {
                showToast("请选择报考批次");
            } else {
                String zydms = null;
                if (mSpeciality != null) {
                    for (SpecialityData.Speciality speciality : mSpeciality) {
                        if (zydms == null)
                            zydms = speciality.zydm;
                        else
                            zydms += "," + speciality.zydm;
                    }
                }
                // Runs a plan query with the fixed arguments 1 and 100 and the same filters that
                // will be saved, so a wish whose filters match nothing is never stored.
                Client.getApi().contentPlans(mBatch != null ? mBatch.key : null, mTeacher, mFeatureSign, mCity, mNature, mYxdm, zydms, mFeature, 1, 100).enqueue(new NetCallBack<List<WishPlan>>(this) {
                    @Override
                    protected void onSuccess(int total, List<WishPlan> data) {
                        // The callback total is taken as a sign that matching plans exist. The
                        // returned list itself is not looked at. Only a positive total lets the
                        // save go ahead.
                        if (total > 0) {
                            confirmKs();
                        } else {
                            showToast("您的当前方案条件设置不合理，没有满足当前条件的计划");
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        showToast(msg);
                    }
                });
            }
        }
    }

    //保存或修改考生信息
    private void confirmKs() {
        String zydms = null;
        if (mSpeciality != null) {
            for (SpecialityData.Speciality speciality : mSpeciality) {
                if (zydms == null)
                    zydms = speciality.zydm;
                else
                    zydms += "," + speciality.zydm;
            }
        }
        // Edit mode calls updateKs keyed by ksid, and add mode calls addKs. Both send null as the
        // third value and take the batch key and value as pcdm and pcmc.
        if (mData != null) {
            //说明是修改
            Client.getApi().updateKs(mData.ksid, etWishName.getText().toString(), null, mBatch != null ? mBatch.key : null
                    , mBatch != null ? mBatch.value : null, mCity, mYxdm, zydms, mFeatureSign, mFeature, mNature, mTeacher).enqueue(new NetCallBack<String>(this) {
                @Override
                protected void onSuccess(int total, String data) {
                    showToast("修改成功");
                    // The screen closes only after a successful save; on error it stays open with
                    // all fields intact so the user can retry.
                    finish();
                }

                @Override
                protected void onError(int code, String msg) {
                    showToast(msg);
                }
            });
        } else {
            Client.getApi().addKs(etWishName.getText().toString(), null, mBatch != null ? mBatch.key : null
                    , mBatch != null ? mBatch.value : null, mCity, mYxdm, zydms, mFeatureSign, mFeature, mNature, mTeacher).enqueue(new NetCallBack<String>(this) {
                @Override
                protected void onSuccess(int total, String data) {
                    showToast("新增成功");
                    finish();
                }

                @Override
                protected void onError(int code, String msg) {
                    showToast(msg);
                }
            });
        }
    }
}
