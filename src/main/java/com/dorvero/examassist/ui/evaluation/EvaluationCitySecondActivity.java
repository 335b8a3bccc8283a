/*
 * Lets the user enter a city, looks up a ranking record for it, then gathers picks from five
 * filter grids and opens the wish-list screen with those picks as extras. On create, initView
 * wires the five adapters, fills the city field from the incoming intent and runs showScreen at
 * once, while getHotScreen separately requests the filter options. The two network replies can
 * arrive in either order, so both callbacks read mBatchData and mHotScreenData to decide what the
 * speciality grid shows. Selection lives in each item's isSelected flag: the click listeners
 * toggle it, clearScreen resets it and forecastWish reads it back into comma-joined strings.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.BatchData;
import com.dorvero.examassist.network.data.HotScreenData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * initView uses the bound views right after super.onCreate returns, so they must already be bound
 * by then.
 */
public class EvaluationCitySecondActivity extends BaseActivity {

    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.btn_forecast)
    Button btnForecast;
    @BindView(R.id.layout_userinfo)
    ConstraintLayout layout_userinfo;
    @BindView(R.id.layout_main)
    ConstraintLayout layout_main;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_infor)
    TextView tvInfor;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    /**
     * Holds the filter grids; clearScreen hides it and only a successful showScreen lookup shows
     * it again.
     */
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.rv_nature)
    RecyclerView rvNature;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.rv_university)
    RecyclerView rvUniversity;
    @BindView(R.id.rv_speciality)
    RecyclerView rvSpeciality;

    /**
     * Its checked state is sent to the wish-list screen as "1" or "0" under the key "charge".
     */
    @BindView(R.id.s_charge)
    Switch sCharge;


    /**
     * Each adapter's items carry their own isSelected flag, so the flag on the item object is the
     * single record of what is picked.
     */
    private BaseQuickAdapter<KeyData, BaseViewHolder> mNatureAdapter;
    private BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder> mTeacherAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mAreaAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mUniversityAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mSpecialityAdapter;

    //用户信息
    private LoginData.User mData;

    //热点筛选对象
    private HotScreenData mHotScreenData;

    //人数排名对象
    private BatchData mBatchData;

    //上一页填写志愿传过来的文字
    private String etCityString;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initUserInfor();
        getHotScreen();
    }

    /**
     * One handler serves all four buttons by switching on the clicked view's id.
     */
    @OnClick({R.id.btn_forecast, R.id.ibtn_back, R.id.btn_confirm, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_clear:
                clearScreen();
                break;
            case R.id.btn_confirm:
                // Re-runs the lookup with the current field text, so editing the city and
                // confirming replaces mBatchData and may re-narrow the speciality grid.
                showScreen();
                break;
            case R.id.btn_forecast:
                forecastWish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        layout_main.setVisibility(View.GONE);
        layout_userinfo.setVisibility(View.GONE);

        // Every grid below uses the same two-column vertical layout and the same item_hot_screen
        // row.
        rvNature.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        mNatureAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                helper.setText(R.id.tv_name, item.value);
                TextView tv = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tv.setTextColor(0xff004f99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tv.setTextColor(0xff333333);
                    tv.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mNatureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Multi-select: each tap flips only the tapped item, so only that one row needs
                // rebinding.
                mNatureAdapter.getItem(position).isSelected = !mNatureAdapter.getItem(position).isSelected;
                mNatureAdapter.notifyItemChanged(position);
            }
        });
        rvNature.setAdapter(mNatureAdapter);

        rvTeacher.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        mTeacherAdapter = new BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.Teacher item) {
                helper.setText(R.id.tv_name, item.name);
                TextView tv = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tv.setTextColor(0xff004f99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tv.setTextColor(0xff333333);
                    tv.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select: tapping the selected item clears it and leaves none picked;
                // tapping another item makes it the only one selected.
                if (mTeacherAdapter.getItem(position).isSelected) {
                    mTeacherAdapter.getItem(position).isSelected = false;
                    mTeacherAdapter.notifyItemChanged(position);
                } else {
                    // Example: items 0, 1 and 2 with item 0 selected, tap item 2; the loop sets 0
                    // and 1 false and 2 true, and the whole list is refreshed because the
                    // previously selected row could be anywhere.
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
        rvTeacher.setAdapter(mTeacherAdapter);

        rvArea.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        mAreaAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                // Shows the hot text, while forecastWish sends the item's hotId.
                helper.setText(R.id.tv_name, item.hot);
                TextView tv = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tv.setTextColor(0xff004f99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tv.setTextColor(0xff333333);
                    tv.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Area, university and speciality grids are all multi-select with the same
                // flip-and-refresh behaviour.
                mAreaAdapter.getItem(position).isSelected = !mAreaAdapter.getItem(position).isSelected;
                mAreaAdapter.notifyItemChanged(position);
            }
        });
        rvArea.setAdapter(mAreaAdapter);

        rvUniversity.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        mUniversityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
                TextView tv = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tv.setTextColor(0xff004f99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tv.setTextColor(0xff333333);
                    tv.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mUniversityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mUniversityAdapter.getItem(position).isSelected = !mUniversityAdapter.getItem(position).isSelected;
                mUniversityAdapter.notifyItemChanged(position);
            }
        });
        rvUniversity.setAdapter(mUniversityAdapter);

        rvSpeciality.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        mSpecialityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
                TextView tv = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tv.setTextColor(0xff004f99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tv.setTextColor(0xff333333);
                    tv.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mSpecialityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSpecialityAdapter.getItem(position).isSelected = !mSpecialityAdapter.getItem(position).isSelected;
                mSpecialityAdapter.notifyItemChanged(position);
            }
        });
        rvSpeciality.setAdapter(mSpecialityAdapter);

        // Prefills the field from the previous page before showScreen reads it.
        etCityString = getIntent().getStringExtra("etCity");
        etCity.setText(etCityString);

        // With non-empty text this sends the ranking lookup immediately; with empty text it only
        // shows the field's hint as a toast.
        showScreen();
    }

    /**
     * Fills the user header; for example semang 0 and a non-zero seruo give "xb | mz | 无色盲 | 色弱"
     * with the user's own values.
     */
    private void initUserInfor() {
        mData = MainActivity.mUser;
        if (mData != null) {
            tvName.setText(mData.nickname);
            tvNumber.setText(mData.ksh);
            tvInfor.setText(mData.xb + " | " + mData.mz + " | " + (mData.semang == 0 ? "无色盲" : "色盲") + " | " + (mData.seruo == 0 ? "无色弱" : "色弱"));
            tvFirst.setText("首选科目：" + mData.klmc);
            tvSecond.setText("再选科目：" + mData.zxkm);
            tvSchool.setText("所在高中：" + mData.byzxmc + "（" + mData.dsmc + "）");
        }
    }

    //获取热点筛选页面的数据
    private void getHotScreen() {
        // Dismissed in both onSuccess and onError, so the dialog never outlives the request.
        showLoadingDialog();
        // The filter options are loaded once on create.
        Client.getApi().hotScreen().enqueue(new NetCallBack<HotScreenData>(this) {
            @Override
            protected void onSuccess(int total, HotScreenData data) {
                dismissLoadingDialog();

                mHotScreenData = data;

                if (mHotScreenData != null) {
                    // naturenames is one comma-separated string; for example "A,B" becomes two
                    // unselected KeyData items whose values are A and B.
                    if (mHotScreenData.bxxz != null && mHotScreenData.bxxz.naturenames != null) {
                        List<KeyData> list = new ArrayList<>();
                        for (String s : mHotScreenData.bxxz.naturenames.split(",")) {
                            KeyData keyData = new KeyData();
                            keyData.isSelected = false;
                            keyData.value = s;
                            list.add(keyData);
                        }
                        mNatureAdapter.setNewData(list);
                    }

                    // Each list replaces its grid only when present, so a missing list leaves that
                    // grid empty.
                    if (mHotScreenData.sf != null) {
                        mTeacherAdapter.setNewData(mHotScreenData.sf);
                    }

                    if (mHotScreenData.rmdq != null) {
                        mAreaAdapter.setNewData(mHotScreenData.rmdq);
                    }

                    if (mHotScreenData.rmyx != null) {
                        mUniversityAdapter.setNewData(mHotScreenData.rmyx);
                    }

                    // Merged list with all bkrmzy entries first, then zkrmzy, used when no batch
                    // code narrows the choice.
                    List<HotScreenData.HotData> list = new ArrayList<>();
                    if (mHotScreenData.bkrmzy != null) {
                        list.addAll(mHotScreenData.bkrmzy);
                    }
                    if (mHotScreenData.zkrmzy != null) {
                        list.addAll(mHotScreenData.zkrmzy);
                    }
                    // When the lookup triggered from initView finished first, its batch narrows it.
                    if (mBatchData != null && "3".equals(mBatchData.pcdm) && mHotScreenData.bkrmzy != null) {
                        mSpecialityAdapter.setNewData(mHotScreenData.bkrmzy);
                    } else if (mBatchData != null && "7".equals(mBatchData.pcdm) && mHotScreenData.zkrmzy != null) {
                        mSpecialityAdapter.setNewData(mHotScreenData.zkrmzy);
                    } else if (list.size() > 0) {
                        mSpecialityAdapter.setNewData(list);
                    }
                }
            }

            @Override
            protected void onError(int code, String message) {
                // On failure the grids stay as initView left them, empty, and only the message is
                // shown.
                dismissLoadingDialog();
                showToast(message);
            }
        });
    }

    //清空筛选信息，隐藏筛选界面和预测志愿按钮
    private void clearScreen() {
        etCity.setText("");

        llScreen.setVisibility(View.GONE);
        btnForecast.setVisibility(View.GONE);

        for (KeyData keyData : mNatureAdapter.getData()) {
            keyData.isSelected = false;
        }
        mNatureAdapter.notifyDataSetChanged();

        for (HotScreenData.Teacher teacherData : mTeacherAdapter.getData()) {
            teacherData.isSelected = false;
        }
        mTeacherAdapter.notifyDataSetChanged();

        for (HotScreenData.HotData areaData : mAreaAdapter.getData()) {
            areaData.isSelected = false;
        }
        mAreaAdapter.notifyDataSetChanged();

        for (HotScreenData.HotData universityData : mUniversityAdapter.getData()) {
            universityData.isSelected = false;
        }
        mUniversityAdapter.notifyDataSetChanged();

        for (HotScreenData.HotData specialityData : mSpecialityAdapter.getData()) {
            specialityData.isSelected = false;
        }
        mSpecialityAdapter.notifyDataSetChanged();

        sCharge.setChecked(false);
    }

    //显示筛选界面，并获取人数排名，同时显示预测志愿按钮
    private void showScreen() {
        // The field's hint doubles as the toast message for empty input.
        if(etCity.getText().toString().length()==0){
            showToast(etCity.getHint().toString());
        }else {
            // Sends the field's current text, not etCityString, so edits made on this screen are
            // used.
            Client.getApi().fsOfDsPm(etCity.getText().toString()).enqueue(new NetCallBack<BatchData>(this) {
                @Override
                protected void onSuccess(int total, BatchData data) {
                    // A null reply changes nothing on screen and shows no message.
                    if (data != null) {

                        mBatchData = data;

                        // pcdm "3" shows only bkrmzy and "7" only zkrmzy; any other code leaves
                        // whatever getHotScreen put in the grid. If the filter options have not
                        // arrived yet, getHotScreen's callback applies this narrowing later from
                        // mBatchData.
                        if ("3".equals(mBatchData.pcdm)) {
                            if (mHotScreenData != null && mHotScreenData.bkrmzy != null) {
                                mSpecialityAdapter.setNewData(mHotScreenData.bkrmzy);
                            }
                        } else if ("7".equals(mBatchData.pcdm)) {
                            if (mHotScreenData != null && mHotScreenData.zkrmzy != null) {
                                mSpecialityAdapter.setNewData(mHotScreenData.zkrmzy);
                            }
                        }

                        // The filter panel and forecast button appear only after a non-null
                        // lookup, so mBatchData is set whenever forecast can be tapped.
                        llScreen.setVisibility(View.VISIBLE);
                        btnForecast.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onError(int code, String message) {
                    // No loading dialog is shown for this request, so onError only needs the
                    // toast.
                    showToast(message);
                }
            });
        }
    }

    //跳转查询志愿结果
    private void forecastWish() {
        // Without a lookup result nothing is sent and no message is shown.
        if(mBatchData!=null){
            // Values of selected items are joined with commas in grid order, for example "A,C"
            // when the first and third are picked; the string stays null when none is selected.
            String nature = null;
            for (KeyData keyData : mNatureAdapter.getData()) {
                if (keyData.isSelected) {
                    if (nature == null) {
                        nature = keyData.value;
                    } else {
                        nature += "," + keyData.value;
                    }
                }
            }

            String teacher = null;
            // Sends the type of the first selected teacher item; the single-select listener keeps
            // at most one selected.
            for (HotScreenData.Teacher teacherData : mTeacherAdapter.getData()) {
                if (teacherData.isSelected) {
                    teacher = teacherData.type;
                    break;
                }
            }

            // Area, university and speciality send hotId values rather than the displayed text,
            // joined the same way and null when nothing is picked.
            String area = null;
            for (HotScreenData.HotData areaData : mAreaAdapter.getData()) {
                if (areaData.isSelected) {
                    if (area == null) {
                        area = areaData.hotId;
                    } else {
                        area += "," + areaData.hotId;
                    }
                }
            }

            String university = null;
            for (HotScreenData.HotData universityData : mUniversityAdapter.getData()) {
                if (universityData.isSelected) {
                    if (university == null) {
                        university = universityData.hotId;
                    } else {
                        university += "," + universityData.hotId;
                    }
                }
            }

            String speciality = null;
            for (HotScreenData.HotData specialityData : mSpecialityAdapter.getData()) {
                if (specialityData.isSelected) {
                    if (speciality == null) {
                        speciality = specialityData.hotId;
                    } else {
                        speciality += "," + specialityData.hotId;
                    }
                }
            }

            // Stores this activity in a static field of the wish-list screen before starting it,
            // so that screen can reach this one.
            EvaluationWishListActivity.secondActivity = EvaluationCitySecondActivity.this;
            Intent intent = new Intent(mContext, EvaluationWishListActivity.class);
            // The lookup result travels as the "pm" extra; putExtra needs BatchData to be
            // Serializable or Parcelable.
            intent.putExtra("pm", mBatchData);
            intent.putExtra("nature", nature);
            intent.putExtra("teacher", teacher);
            intent.putExtra("area", area);
            intent.putExtra("university", university);
            intent.putExtra("speciality", speciality);
            intent.putExtra("charge", sCharge.isChecked() ? "1" : "0");
            startActivity(intent);
        }
    }
}
