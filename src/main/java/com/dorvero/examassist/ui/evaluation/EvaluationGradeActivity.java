/*
 * Collects a student's grade and filter choices and hands them to a wish-list screen. The user's
 * profile is copied once from MainActivity.mUser into header text views. getHotScreen fills four
 * of the five chip grids from the hotScreen response. showScreen fills the fifth grid and stores
 * mBatchData after a rank lookup for the typed grade. Each chip's selection lives in the item's
 * own isSelected flag, so clearing and collecting both walk the adapters' data lists. forecastWish
 * does nothing until mBatchData is set, then joins the selected values into comma-separated
 * extras.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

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
 * 智愿规划*成绩
 */
public class EvaluationGradeActivity extends BaseActivity {

    /**
     * Panel holding the filter grids; clearScreen hides it and showScreen makes it visible again
     * after a successful rank lookup, always together with btnForecast.
     */
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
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
    @BindView(R.id.tv_remark)
    TextView tvRemark;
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
    @BindView(R.id.btn_forecast)
    Button btnForecast;
    /**
     * Read from the static MainActivity.mUser when the screen opens; it may be null, in which case
     * the header views keep their layout defaults.
     */
    private LoginData.User mData;

    /**
     * Kept after getHotScreen succeeds so that showScreen can later pick the undergraduate or
     * junior-college specialty list from the same response.
     */
    private HotScreenData mHotScreenData;
    /**
     * Result of the grade rank lookup; forecastWish returns without doing anything while this is
     * null, and clearScreen does not reset it.
     */
    private BatchData mBatchData;

    /**
     * All five adapters share item_hot_screen; selection is stored in each item's isSelected field
     * rather than in the adapter, so replacing the data with setNewData also replaces the
     * selection state.
     */
    private BaseQuickAdapter<KeyData, BaseViewHolder> mNatureAdapter;
    private BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder> mTeacherAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mAreaAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mUniversityAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mSpecialityAdapter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_grade;
    }

    /**
     * initView must run before getHotScreen, because the network callback calls setNewData on
     * adapters that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initUserInfor();
        getHotScreen();
    }

    private void initView() {
        //院校性质
        rvNature.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // Binds one chip: a selected item gets dark-blue text on the light-blue rounded
        // background, and any other item gets dark-grey text on the grey one; the other four
        // adapters bind the same way.
        mNatureAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                helper.setText(R.id.tv_name, item.value);
                //状态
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
        // Multi-select: a tap flips only this item's flag, so redrawing the single cell is enough.
        mNatureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mNatureAdapter.getItem(position).isSelected = !mNatureAdapter.getItem(position).isSelected;
                mNatureAdapter.notifyItemChanged(position);
            }
        });
        rvNature.setAdapter(mNatureAdapter);

        //首选推荐老师
        rvTeacher.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mTeacherAdapter = new BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.Teacher item) {
                helper.setText(R.id.tv_name, item.name);
                //状态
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
        // Single-select: tapping the selected teacher clears it, while tapping another selects it
        // and clears every other item. For example, with A selected, tapping C leaves only C true,
        // so the whole list is refreshed because two cells change.
        mTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
        rvTeacher.setAdapter(mTeacherAdapter);

        //省市自治区
        rvArea.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mAreaAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
                //状态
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
        // Multi-select toggle like the nature grid; the selected items' hotId values are joined
        // later in forecastWish.
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAreaAdapter.getItem(position).isSelected = !mAreaAdapter.getItem(position).isSelected;
                mAreaAdapter.notifyItemChanged(position);
            }
        });
        rvArea.setAdapter(mAreaAdapter);

        //院校
        rvUniversity.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mUniversityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
                //状态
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
        // Same independent toggle as the area grid.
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
                //状态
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
        // Same toggle; this grid stays empty until showScreen loads a specialty list for the
        // batch.
        mSpecialityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSpecialityAdapter.getItem(position).isSelected = !mSpecialityAdapter.getItem(position).isSelected;
                mSpecialityAdapter.notifyItemChanged(position);
            }
        });
        rvSpeciality.setAdapter(mSpecialityAdapter);

        //文字提示
        initTextView();
    }

    /**
     * The red notice and the blue link text are concatenated into one Html string. A tap anywhere
     * on tvRemark, not only on the link, opens the tendency screen through onViewClicked.
     */
    private void initTextView() {
        String notice = "<font color='#ff0000'>您每次的年级排名将记录到您的学业生涯趋势 规划中，便于您全面掌握学习动态。</font>";
        String link = "<font color='#4d8ade'>去看看>></font>";
        //样式
        tvRemark.setText(Html.fromHtml(notice + link));
    }

    /**
     * Builds a header summary of the form "xb | mz | colour-blindness | colour-weakness". A semang
     * or seruo value of 0 selects the "none" wording, and any other value selects the affected
     * wording.
     */
    private void initUserInfor() {
        mData = MainActivity.mUser;
        if (mData != null) {
            tvName.setText(mData.nickname);
            tvNumber.setText(mData.ksh);
            tvInfor.setText(mData.xb + " | " + mData.mz + " | " +
                    (mData.semang == 0 ? "无色盲" : "色盲") + " | " +
                    (mData.seruo == 0 ? "无色弱" : "色弱"));
            tvFirst.setText("首选科目：" + mData.klmc);
            tvSecond.setText("再选科目：" + mData.zxkm);
            tvSchool.setText("所在高中：" + mData.byzxmc + "（" + mData.dsmc + "）");
        }
    }

    //接口 - get - 热门类型筛选
    private void getHotScreen() {
        // NetCallBack routes a successful body to onSuccess and failures to onError. Only the
        // nature, teacher, area and university grids are filled here.
        Client.getApi().hotScreen().enqueue(new NetCallBack<HotScreenData>(this) {
            @Override
            protected void onSuccess(int total, HotScreenData data) {
                mHotScreenData = data;
                //有数据
                if (mHotScreenData != null) {
                    //院校性质
                    if (mHotScreenData.bxxz != null && mHotScreenData.bxxz.naturenames != null) {
                        List<KeyData> lists = new ArrayList<>();
                        String[] names = mHotScreenData.bxxz.naturenames.split(",");
                        for (String name : names) {
                            KeyData keyData = new KeyData();
                            keyData.isSelected = false;
                            keyData.value = name;
                            lists.add(keyData);
                        }
                        mNatureAdapter.setNewData(lists);
                    }
                    //首选推荐老师
                    if (mHotScreenData.sf != null) {
                        mTeacherAdapter.setNewData(mHotScreenData.sf);
                    }
                    //热门地区
                    if (mHotScreenData.rmdq != null) {
                        mAreaAdapter.setNewData(mHotScreenData.rmdq);
                    }
                    //热门院校
                    if (mHotScreenData.rmyx != null) {
                        mUniversityAdapter.setNewData(mHotScreenData.rmyx);
                    }
                }
            }

            @Override
            protected void onError(int code, String message) {
                // On failure, the server's message is shown and all grids keep their current data.
                showToast(message);
            }
        });
    }

    //按钮点击
    @OnClick({R.id.ibtn_back, R.id.btn_clear, R.id.tv_remark, R.id.btn_confirm, R.id.btn_forecast})
    public void onViewClicked(View view) {
        // Click targets come from the @OnClick list; an id not handled by a case is ignored.
        switch (view.getId()) {
            case R.id.ibtn_back: //返回
                onBackPressed();
                break;
            case R.id.btn_clear: //清空
                clearScreen();
                break;
            case R.id.tv_remark: //去看看
                startActivity(new Intent(this, EvaluationTendencyActivity.class));
                break;
            case R.id.btn_confirm: //确认成绩
                // An empty grade field reuses the field's hint as the toast text instead of a
                // separate message.
                if (etGrade.getText().toString().length() == 0) {
                    showToast(etGrade.getHint().toString());
                } else {
                    // Stores this activity in a static field of EvaluationWishListActivity before
                    // the next screen starts, and passes the grade as the raw text under the key
                    // "etGrade".
                    EvaluationWishListActivity.firstActivity = this;
                    startActivity(new Intent(this, EvaluationGradeSecondActivity.class)
                            .putExtra("etGrade", etGrade.getText().toString()));
                }
                break;
            case R.id.btn_forecast: //预测志愿
                forecastWish();
                break;
        }
    }

    /**
     * Resets the grade input, hides the filter panel and the forecast button, and clears every
     * flag in all five grids. The list contents themselves are kept, so the same chips show again
     * unselected.
     */
    private void clearScreen() {
        etGrade.setText("");
        llScreen.setVisibility(View.GONE);
        btnForecast.setVisibility(View.GONE);
        for (KeyData data : mNatureAdapter.getData()) {
            data.isSelected = false;
        }
        mNatureAdapter.notifyDataSetChanged();
        for (HotScreenData.Teacher data : mTeacherAdapter.getData()) {
            data.isSelected = false;
        }
        mTeacherAdapter.notifyDataSetChanged();
        for (HotScreenData.HotData data : mAreaAdapter.getData()) {
            data.isSelected = false;
        }
        mAreaAdapter.notifyDataSetChanged();
        for (HotScreenData.HotData data : mUniversityAdapter.getData()) {
            data.isSelected = false;
        }
        mUniversityAdapter.notifyDataSetChanged();
        for (HotScreenData.HotData data : mSpecialityAdapter.getData()) {
            data.isSelected = false;
        }
        mSpecialityAdapter.notifyDataSetChanged();
        sCharge.setChecked(false);
    }

    /**
     * Rejects an empty grade with the hint toast, otherwise sends the typed text unchanged to
     * fsOfSchoolPm.
     */
    private void showScreen() {
        if (etGrade.getText().toString().length() == 0) {
            showToast(etGrade.getHint().toString());
        } else {
            //接口 - get - 成绩分数段的院校排名
            Client.getApi().fsOfSchoolPm(etGrade.getText().toString()).enqueue(new NetCallBack<BatchData>(this) {
                @Override
                protected void onSuccess(int total, BatchData data) {
                    // A null body changes nothing, so the panel stays hidden. Otherwise the batch
                    // is stored, and the panel and forecast button are shown for any pcdm, even
                    // one other than "3" or "7".
                    if (data != null) {
                        mBatchData = data;
                        // For pcdm "3" or "7", the matching list from the earlier hotScreen
                        // response replaces the specialty grid. Any other code leaves the grid as
                        // it was, which is also the case if hotScreen had not loaded yet.
                        if ("3".equals(data.pcdm)) {//本科
                            if (mHotScreenData != null && mHotScreenData.bkrmzy != null) {
                                mSpecialityAdapter.setNewData(mHotScreenData.bkrmzy);
                            }
                        } else if ("7".equals(data.pcdm)) {//专科
                            if (mHotScreenData != null && mHotScreenData.zkrmzy != null) {
                                mSpecialityAdapter.setNewData(mHotScreenData.zkrmzy);
                            }
                        }
                        llScreen.setVisibility(View.VISIBLE);
                        btnForecast.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onError(int code, String message) {
                    showToast(message);
                }
            });
        }
    }

    //预测志愿
    private void forecastWish() {
        //必传值
        if (mBatchData != null) {
            //选的参数
            String nature = null;
            // Joins selected values in list order. For example, if the first and third of three
            // natures are selected, nature becomes "first,third". With no selection it stays null,
            // and a null extra is passed.
            for (KeyData data : mNatureAdapter.getData()) {
                if (data.isSelected) {
                    if (nature == null) {
                        nature = data.value;
                    } else {
                        nature += "," + data.value;
                    }
                }
            }
            String teacher = null;
            // Takes the type of the first selected teacher, not its displayed name. The
            // single-select click handler keeps at most one teacher selected.
            for (HotScreenData.Teacher data : mTeacherAdapter.getData()) {
                if (data.isSelected) {
                    teacher = data.type;
                    break;
                }
            }
            String area = null;
            // Area, university and specialty selections are joined by hotId, not by the displayed
            // hot text, in the same comma-separated way as nature.
            for (HotScreenData.HotData data : mAreaAdapter.getData()) {
                if (data.isSelected) {
                    if (area == null) {
                        area = data.hotId;
                    } else {
                        area += "," + data.hotId;
                    }
                }
            }
            String university = null;
            for (HotScreenData.HotData data : mUniversityAdapter.getData()) {
                if (data.isSelected) {
                    if (university == null) {
                        university = data.hotId;
                    } else {
                        university += "," + data.hotId;
                    }
                }
            }
            String speciality = null;
            for (HotScreenData.HotData data : mSpecialityAdapter.getData()) {
                if (data.isSelected) {
                    if (speciality == null) {
                        speciality = data.hotId;
                    } else {
                        speciality += "," + data.hotId;
                    }
                }
            }
            // Every filter extra is a String or null, while the batch result travels whole under
            // the key "pm".
            Intent intent = new Intent(mContext, EvaluationWishListActivity.class);
            intent.putExtra("pm", mBatchData);
            intent.putExtra("nature", nature);
            intent.putExtra("teacher", teacher);
            intent.putExtra("area", area);
            intent.putExtra("university", university);
            intent.putExtra("speciality", speciality);
            // The fee switch is sent as the string "1" when checked and "0" otherwise, never as a
            // boolean.
            intent.putExtra("charge", sCharge.isChecked() ? "1" : "0");
            startActivity(intent);
        }
    }
}
