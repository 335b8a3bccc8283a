/*
 * Collects a student's score and filter choices, looks up a batch result for that score, and opens
 * the wish-list screen with the chosen filters. onCreate sets up five option grids, prefills the
 * score from the launching intent and at once asks the server for the score's batch, then shows
 * the logged-in user's details and requests the hot filter options. The two network responses can
 * come back in either order: getHotScreen fills four grids, while showScreen stores the batch and
 * fills the speciality grid from whatever hot data has already arrived. Selections live only in
 * the isSelected flags of the adapters' items, which clearScreen resets and forecastWish reads
 * into comma-joined intent extras.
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

public class EvaluationGradeSecondActivity extends BaseActivity {
    @BindView(R.id.layout_userinfo)
    ConstraintLayout layout_userinfo;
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
    @BindView(R.id.layout_main)
    ConstraintLayout layout_main;
    @BindView(R.id.et_grade)
    EditText etGrade;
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
    @BindView(R.id.s_charge)
    Switch sCharge;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.btn_forecast)
    Button btnForecast;

    /**
     * Taken from MainActivity.mUser when the screen starts; when it is null the header text views
     * keep their layout defaults.
     */
    private LoginData.User mData;
    /**
     * Null until the hot-screen request succeeds; showScreen reads its bkrmzy and zkrmzy lists, so
     * a batch response that arrives first leaves the speciality grid unfilled.
     */
    private HotScreenData mHotScreenData;

    /**
     * Each adapter's data list is the only record of what the user picked, because selection is
     * kept in the items' own isSelected flags rather than in a separate set.
     */
    private BaseQuickAdapter<KeyData, BaseViewHolder> mNatureAdapter;
    private BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder> mTeacherAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mAreaAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mUniversityAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mSpecialityAdapter;

    /**
     * Only used to prefill the score field; later edits are read straight from etGrade.
     */
    private String etGradeString;
    /**
     * Set by the latest successful score lookup and required by forecastWish; clearScreen hides
     * the forecast button but leaves this value in place.
     */
    private BatchData mBatchData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_grade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView already calls showScreen, so the score lookup is sent before getHotScreen
        // starts its own request.
        initView();
        initUserInfor();
        getHotScreen();
    }

    /**
     * Back, clear, confirm and forecast buttons share this handler; confirm repeats the score
     * lookup with the current text.
     */
    @OnClick({R.id.ibtn_back, R.id.btn_clear, R.id.btn_confirm, R.id.btn_forecast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                clearScreen();
                break;
            case R.id.btn_confirm:
                showScreen();
                break;
            case R.id.btn_forecast:
                forecastWish();
                break;
            case R.id.ibtn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds five two-column grids on one item layout; nature, area, university and speciality
     * allow several picks, while the teacher grid allows at most one.
     */
    private void initView() {
        //性质
        rvNature.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // Selected rows are drawn with a blue background and darker text and unselected rows with
        // grey, so every click handler must refresh the row after flipping its flag.
        mNatureAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                helper.setText(R.id.tv_name, item.value);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xff004f99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xff333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mNatureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Multi-select: the tap only flips this item's flag, so only this row is redrawn.
                mNatureAdapter.getItem(position).isSelected = !mNatureAdapter.getItem(position).isSelected;
                mNatureAdapter.notifyItemChanged(position);
            }
        });
        rvNature.setAdapter(mNatureAdapter);

        //师范（单选）
        rvTeacher.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mTeacherAdapter = new BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.Teacher item) {
                helper.setText(R.id.tv_name, item.name);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xff004f99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xff333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row already selected clears it, leaving no teacher filter at all.
                if (mTeacherAdapter.getItem(position).isSelected) {
                    mTeacherAdapter.getItem(position).isSelected = false;
                    mTeacherAdapter.notifyItemChanged(position);
                } else {
                    // Example: with items A (selected), B and C, tapping C sets A and B false and
                    // C true, keeping at most one selection.
                    for (int i = 0; i < mTeacherAdapter.getData().size(); i++) {
                        if (i == position) {
                            mTeacherAdapter.getData().get(i).isSelected = true;
                        } else {
                            mTeacherAdapter.getData().get(i).isSelected = false;
                        }
                    }
                    // A full refresh is needed because the previously selected row, wherever it
                    // is, must be redrawn too.
                    mTeacherAdapter.notifyDataSetChanged();
                }
            }
        });
        rvTeacher.setAdapter(mTeacherAdapter);

        //地区
        rvArea.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mAreaAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xff004f99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xff333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAreaAdapter.getItem(position).isSelected = !mAreaAdapter.getItem(position).isSelected;
                mAreaAdapter.notifyItemChanged(position);
            }
        });
        rvArea.setAdapter(mAreaAdapter);

        //大学
        rvUniversity.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mUniversityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xff004f99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xff333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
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

        //专业
        rvSpeciality.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mSpecialityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    textView.setTextColor(0xff004f99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xff333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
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

        // Both panels start hidden here.
        layout_main.setVisibility(View.GONE);
        layout_userinfo.setVisibility(View.GONE);

        // The score comes from the "etGrade" extra; if it is missing the field stays empty and the
        // following showScreen only shows the hint as a toast.
        etGradeString = getIntent().getStringExtra("etGrade");
        etGrade.setText(etGradeString);
        // Runs the score lookup right away so the filter panel can appear without the user
        // pressing confirm.
        showScreen();
    }

    //显示个人信息
    private void initUserInfor() {
        // Reads the user held statically by MainActivity; nothing here fetches it.
        mData = MainActivity.mUser;
        if (mData != null) {
            tvName.setText(mData.nickname);
            tvNumber.setText(mData.ksh);
            // Colour-vision flags are shown as "无色盲" or "无色弱" only when the value is 0; any other
            // value shows the affected wording.
            tvInfor.setText(mData.xb + " | " + mData.mz + " | "
                    + (mData.semang == 0 ? "无色盲" : "色盲") + " | "
                    + (mData.seruo == 0 ? "无色弱" : "色弱"));
            tvFirst.setText("首选科目：" + mData.klmc);
            tvSecond.setText("再选科目：" + mData.zxkm);
            tvSchool.setText("所在高中：" + mData.byzxmc + "（" + mData.dsmc + "）");
        }
    }

    //获取热门筛选条件
    private void getHotScreen() {
        // Both callbacks dismiss the dialog, so it closes on success and on failure alike.
        showLoadingDialog();
        Client.getApi().hotScreen().enqueue(new NetCallBack<HotScreenData>(this) {
            @Override
            protected void onSuccess(int total, HotScreenData data) {
                dismissLoadingDialog();
                mHotScreenData = data;
                if (mHotScreenData != null) {
                    // The nature options arrive as one comma-separated string instead of a list,
                    // so they are wrapped here into KeyData items.
                    if (mHotScreenData.bxxz != null && mHotScreenData.bxxz.naturenames != null) {
                        List<KeyData> list = new ArrayList<>();
                        // Example: "A,B" produces two unselected items whose values are "A" and
                        // "B".
                        String[] names = mHotScreenData.bxxz.naturenames.split(",");
                        KeyData keyData;
                        for (String name : names) {
                            keyData = new KeyData();
                            keyData.isSelected = false;
                            keyData.value = name;
                            list.add(keyData);
                        }
                        // setNewData replaces the grid's list, so any earlier selection in this
                        // grid is lost.
                        mNatureAdapter.setNewData(list);
                    }
                    // The speciality grid follows the batch, when showScreen's reply came first.
                    if (mBatchData != null && "3".equals(mBatchData.pcdm)) {
                        mSpecialityAdapter.setNewData(mHotScreenData.bkrmzy);
                    } else if (mBatchData != null && "7".equals(mBatchData.pcdm)) {
                        mSpecialityAdapter.setNewData(mHotScreenData.zkrmzy);
                    }
                    if (mHotScreenData.sf != null) {
                        mTeacherAdapter.setNewData(mHotScreenData.sf);
                    }
                    if (mHotScreenData.rmdq != null) {
                        mAreaAdapter.setNewData(mHotScreenData.rmdq);
                    }
                    if (mHotScreenData.rmyx != null) {
                        mUniversityAdapter.setNewData(mHotScreenData.rmyx);
                    }
                }
            }

            @Override
            protected void onError(int code, String message) {
                dismissLoadingDialog();
                showToast(message);
            }
        });
    }

    //清空
    private void clearScreen() {
        // Emptying the score and hiding the filter panel and forecast button sends the user back
        // to entering a score before filters can be used again.
        etGrade.setText("");
        llScreen.setVisibility(View.GONE);
        btnForecast.setVisibility(View.GONE);
        // Each grid is cleared in place and then fully refreshed, since any number of its rows may
        // have been selected.
        for (KeyData data : mNatureAdapter.getData()) {
            data.isSelected = false;
        }
        mNatureAdapter.notifyDataSetChanged();
        for (HotScreenData.Teacher teacher : mTeacherAdapter.getData()) {
            teacher.isSelected = false;
        }
        mTeacherAdapter.notifyDataSetChanged();
        for (HotScreenData.HotData hotData : mAreaAdapter.getData()) {
            hotData.isSelected = false;
        }
        mAreaAdapter.notifyDataSetChanged();
        for (HotScreenData.HotData hotData : mUniversityAdapter.getData()) {
            hotData.isSelected = false;
        }
        mUniversityAdapter.notifyDataSetChanged();
        for (HotScreenData.HotData hotData : mSpecialityAdapter.getData()) {
            hotData.isSelected = false;
        }
        mSpecialityAdapter.notifyDataSetChanged();
        sCharge.setChecked(false);
    }

    //显示筛选
    private void showScreen() {
        // An empty score is not sent; the field's hint text doubles as the prompt shown in the
        // toast.
        if (etGrade.getText().toString().length() == 0) {
            showToast(etGrade.getHint().toString());
        } else {
            // The score text is sent as typed; no numeric parsing or range check happens on this
            // side.
            Client.getApi().fsOfSchoolPm(etGrade.getText().toString()).enqueue(new NetCallBack<BatchData>(this) {
                @Override
                protected void onSuccess(int total, BatchData data) {
                    if (data != null) {
                        // Stored before the pcdm check, so any non-null response enables
                        // forecastWish.
                        mBatchData = data;
                        // A pcdm of "3" shows the bkrmzy list and "7" shows the zkrmzy list; any
                        // other value leaves the speciality grid as it was.
                        if ("3".equals(data.pcdm)) {
                            if (mHotScreenData != null && mHotScreenData.bkrmzy != null) {
                                mSpecialityAdapter.setNewData(mHotScreenData.bkrmzy);
                            }
                        } else if ("7".equals(data.pcdm)) {
                            if (mHotScreenData != null && mHotScreenData.zkrmzy != null) {
                                mSpecialityAdapter.setNewData(mHotScreenData.zkrmzy);
                            }
                        }
                        // The panel and forecast button appear for every non-null response,
                        // whichever pcdm branch ran.
                        llScreen.setVisibility(View.VISIBLE);
                        btnForecast.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onError(int code, String message) {
                    // A failed lookup keeps the previous mBatchData and panel state, so an earlier
                    // result can still be forecast.
                    showToast(message);
                }
            });
        }
    }

    //预测志愿
    private void forecastWish() {
        // Without a batch result the button does nothing.
        if (mBatchData != null) {
            // Stays null when nothing is selected, so the extra is then put as null rather than as
            // an empty string.
            String nature = null;
            for (KeyData data : mNatureAdapter.getData()) {
                if (data.isSelected) {
                    // Example: with "X" and "Z" selected in list order the result is "X,Z"; nature
                    // sends display values while the other multi-select grids send hotId.
                    if (nature == null) {
                        nature = data.value;
                    } else {
                        nature = nature + "," + data.value;
                    }
                }
            }

            String teacher = null;
            for (HotScreenData.Teacher item : mTeacherAdapter.getData()) {
                if (item.isSelected) {
                    // The teacher grid's type field is sent, not its display name; the loop stops
                    // at the first selected item since at most one can be selected.
                    teacher = item.type;
                    break;
                }
            }

            String area = null;
            for (HotScreenData.HotData data : mAreaAdapter.getData()) {
                if (data.isSelected) {
                    if (area == null) {
                        // Area, university and speciality send ids, not the hot label shown in the
                        // grid.
                        area = data.hotId;
                    } else {
                        area = area + "," + data.hotId;
                    }
                }
            }

            String university = null;
            for (HotScreenData.HotData data : mUniversityAdapter.getData()) {
                if (data.isSelected) {
                    if (university == null) {
                        university = data.hotId;
                    } else {
                        university = university + "," + data.hotId;
                    }
                }
            }

            String speciality = null;
            for (HotScreenData.HotData data : mSpecialityAdapter.getData()) {
                if (data.isSelected) {
                    if (speciality == null) {
                        speciality = data.hotId;
                    } else {
                        speciality = speciality + "," + data.hotId;
                    }
                }
            }

            // A reference to this activity is stored in a static field of the next screen before
            // it is started.
            EvaluationWishListActivity.secondActivity = this;
            Intent intent = new Intent(mContext, EvaluationWishListActivity.class);
            // The whole batch object is passed under "pm", so the next screen gets the score
            // lookup result without querying again.
            intent.putExtra("pm", mBatchData);
            intent.putExtra("nature", nature);
            intent.putExtra("teacher", teacher);
            intent.putExtra("area", area);
            intent.putExtra("university", university);
            intent.putExtra("speciality", speciality);
            // The switch state is sent as the string "1" or "0" rather than a boolean.
            intent.putExtra("charge", sCharge.isChecked() ? "1" : "0");
            startActivity(intent);
        }
    }

}
