/*
 * Runs an evaluation screen where the signed-in user enters a grade value, sees a profile summary,
 * picks filter chips in five two-column grids and opens follow-up list screens. The confirm button
 * sends the grade to one endpoint and opens a list screen with the returned BatchData. showScreen
 * sends it to another endpoint, stores the result and reveals the filter panel and the forecast
 * button. forecastWish later reads that stored BatchData and the chip selections to build extras
 * for the wish list screen. Each chip's selection state lives in an isSelected flag on the
 * adapter's own data items, so clearing and forecasting both walk the adapter lists directly.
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

public class EvaluationSoBigZyActivity extends BaseActivity {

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
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.rv_nature)
    RecyclerView rvNature;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.rv_speciality)
    RecyclerView rvSpeciality;
    @BindView(R.id.rv_university)
    RecyclerView rvUniversity;
    @BindView(R.id.s_charge)
    Switch sCharge;
    @BindView(R.id.btn_forecast)
    Button btnForecast;
    /**
     * Copied from the static MainActivity.mUser when the screen is created; it stays null if no
     * user was set there, and then the header views are left as inflated.
     */
    private LoginData.User mData;
    private BaseQuickAdapter<KeyData, BaseViewHolder> mNatureAdapter;
    private BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder> mTeacherAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mAreaAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mSpecialityAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mUniversityAdapter;
    /**
     * The last hot-screen response; showScreen reads it to pick the speciality list, so it must
     * have arrived before a batch response for that list to fill.
     */
    private HotScreenData mHotScreenData;
    /**
     * Set by the confirm callback and by showScreen; forecastWish does nothing while it is null,
     * and clearScreen does not reset it.
     */
    private BatchData mBatchData;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_sobig_zy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before initView and initUserInfor because both touch the bound view
        // fields.
        super.onCreate(savedInstanceState);
        initView();
        initUserInfor();
    }

    @OnClick({R.id.btn_clear, R.id.ibtn_back, R.id.tv_remark, R.id.btn_forecast, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                clearScreen();
                break;
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_remark:
                startActivity(new Intent(this, EvaluationTendencyActivity.class));
                break;
            case R.id.btn_forecast:
                forecastWish();
                break;
            case R.id.btn_confirm:
                // An empty grade stops the request, and the field's hint text is reused as the
                // toast message.
                if (etGrade.getText().toString().length() == 0) {
                    showToast(etGrade.getHint().toString());
                    return;
                }
                // The loading dialog is dismissed in both onSuccess and onError, so every
                // completed request closes it.
                showLoadingDialog();
                Client.getApi().ZYWhatCanYuChoose(etGrade.getText().toString()).enqueue(
                        new NetCallBack<BatchData>(this) {
                            @Override
                            protected void onSuccess(int total, BatchData batchData) {
                                dismissLoadingDialog();
                                // A null body still closes the dialog but starts no screen and
                                // leaves the previous mBatchData in place.
                                if (batchData != null) {
                                    mBatchData = batchData;
                                    Intent intent = new Intent(mContext, EvaluationZyListActivity.class);
                                    intent.putExtra("pm", mBatchData);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            protected void onError(int code, String errorMsg) {
                                dismissLoadingDialog();
                                showToast(errorMsg);
                            }
                        }
                );
                break;
        }
    }

    private void initView() {

        // Every chip grid uses the same two-column vertical GridLayoutManager and the shared
        // item_hot_screen layout.
        rvNature.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mNatureAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_hot_screen) {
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
        mNatureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nature chips are multi-select: each tap flips only the tapped item, so only that
                // row needs redrawing.
                mNatureAdapter.getItem(position).isSelected = !mNatureAdapter.getItem(position).isSelected;
                mNatureAdapter.notifyItemChanged(position);

            }
        });
        rvNature.setAdapter(mNatureAdapter);

        rvTeacher.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mTeacherAdapter = new BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.Teacher item) {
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
                // Teacher chips are single-select, and tapping the selected chip clears it,
                // leaving none selected.
                if (mTeacherAdapter.getItem(position).isSelected) {
                    mTeacherAdapter.getItem(position).isSelected = false;
                    mTeacherAdapter.notifyItemChanged(position);
                } else {
                    // Selects the tapped chip and clears the rest; e.g. with three items where
                    // item 0 is selected, tapping item 2 sets item 0 false and item 2 true, and
                    // notifyDataSetChanged redraws every row because more than one may have
                    // changed.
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

        rvArea.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mAreaAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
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
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Area chips are multi-select, toggled one at a time like the nature chips.
                mAreaAdapter.getItem(position).isSelected = !mAreaAdapter.getItem(position).isSelected;
                mAreaAdapter.notifyItemChanged(position);

            }
        });
        rvArea.setAdapter(mAreaAdapter);

        rvUniversity.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mUniversityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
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
        mUniversityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // University chips are multi-select, toggled one at a time.
                mUniversityAdapter.getItem(position).isSelected = !mUniversityAdapter.getItem(position).isSelected;
                mUniversityAdapter.notifyItemChanged(position);

            }
        });
        rvUniversity.setAdapter(mUniversityAdapter);

        rvSpeciality.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mSpecialityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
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
        mSpecialityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Speciality chips are multi-select; their data is supplied by showScreen
                // according to the batch code rather than by the hot-screen response.
                mSpecialityAdapter.getItem(position).isSelected = !mSpecialityAdapter.getItem(position).isSelected;
                mSpecialityAdapter.notifyItemChanged(position);

            }
        });
        rvSpeciality.setAdapter(mSpecialityAdapter);

        initTextView();
    }

    private void initTextView() {
        // Html.fromHtml renders the notice text in red followed by a blue prompt, and a tap on
        // tvRemark opens EvaluationTendencyActivity.
        tvRemark.setText(Html.fromHtml("<font color=\'#ff0000\'>您每次的年级排名将记录到您的学业生涯趋势 规划中，便于您全面掌握学习动态。</font><font color=\'#4d8ade\'>去看看>></font>"));
    }

    private void initUserInfor() {
        mData = MainActivity.mUser;
        if (mData != null) {
            tvName.setText(mData.nickname);
            tvNumber.setText(mData.ksh);
            // Builds one line of the form "xb | mz | colour-blindness | colour-weakness"; a semang
            // or seruo of 0 picks the "none" wording, and any other value picks the affirmative
            // wording.
            tvInfor.setText(mData.xb + " | " + mData.mz + " | " + (mData.semang == 0 ? "无色盲" : "色盲") + " | " + (mData.seruo == 0 ? "无色弱" : "色弱"));
            tvFirst.setText("首选科目：" + mData.klmc);
            tvSecond.setText("再选科目：" + mData.zxkm);
            tvSchool.setText("所在高中：" + mData.byzxmc + "（" + mData.dsmc + "）");
        }
    }

    /**
     * Loads the chip choices; each list is set only if its field is non-null, so a missing field
     * leaves that grid with its previous data.
     */
    private void getHotScreen() {
        Client.getApi().hotScreen().enqueue(
                new NetCallBack<HotScreenData>(this) {
                    @Override
                    protected void onSuccess(int total, HotScreenData hotScreenData) {
                        mHotScreenData = hotScreenData;
                        if (mHotScreenData != null) {
                            if (mHotScreenData.bxxz != null && mHotScreenData.bxxz.naturenames != null) {
                                // naturenames arrives as one comma-separated string; e.g. "A,B,C"
                                // becomes three unselected KeyData items, and String.split drops
                                // trailing empty pieces, so "A,B," gives two.
                                String[] names = mHotScreenData.bxxz.naturenames.split(",");
                                List<KeyData> keyDatas = new ArrayList<>();
                                for (String natureName : names) {
                                    KeyData data = new KeyData();
                                    data.isSelected = false;
                                    data.value = natureName;
                                    keyDatas.add(data);
                                }
                                mNatureAdapter.setNewData(keyDatas);
                            }
                            if (mHotScreenData.sf != null) {
                                // The teacher, area and university lists are handed to the
                                // adapters as received, so the isSelected flags the user later
                                // toggles are stored on these response objects.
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
                    protected void onError(int code, String errorMsg) {
                        // This request shows no loading dialog, so an error is only reported as a
                        // toast.
                        showToast(errorMsg);
                    }
                }
        );
    }

    /**
     * Hides the filter panel and the forecast button and unselects every chip in place, keeping
     * the loaded lists so the grids can be reused without another request.
     */
    private void clearScreen() {
        etGrade.setText("");
        llScreen.setVisibility(View.GONE);
        btnForecast.setVisibility(View.GONE);

        // Each adapter's flags are cleared before notifyDataSetChanged so the redraw picks up the
        // unselected colours.
        for (KeyData nature : mNatureAdapter.getData()) {
            nature.isSelected = false;
        }
        mNatureAdapter.notifyDataSetChanged();

        for (HotScreenData.Teacher teacher : mTeacherAdapter.getData()) {
            teacher.isSelected = false;
        }
        mTeacherAdapter.notifyDataSetChanged();

        for (HotScreenData.HotData area : mAreaAdapter.getData()) {
            area.isSelected = false;
        }
        mAreaAdapter.notifyDataSetChanged();

        for (HotScreenData.HotData university : mUniversityAdapter.getData()) {
            university.isSelected = false;
        }
        mUniversityAdapter.notifyDataSetChanged();

        for (HotScreenData.HotData speciality : mSpecialityAdapter.getData()) {
            speciality.isSelected = false;
        }
        mSpecialityAdapter.notifyDataSetChanged();

        // The charge switch is reset too, so the next forecast sends "0" until it is turned on
        // again.
        sCharge.setChecked(false);
    }

    private void showScreen() {
        // As with confirm, an empty grade only shows the hint as a toast and sends nothing.
        if (etGrade.getText().toString().length() == 0) {
            showToast(etGrade.getHint().toString());
        } else {
            Client.getApi().fsOfSchoolPm(etGrade.getText().toString()).enqueue(
                    new NetCallBack<BatchData>(this) {
                        @Override
                        protected void onSuccess(int total, BatchData batchData) {
                            // A null body changes nothing: the panel stays hidden and mBatchData
                            // keeps its old value.
                            if (batchData != null) {
                                mBatchData = batchData;
                                // The batch code chooses which hot-screen list backs the
                                // speciality grid: "3" uses bkrmzy and "7" uses zkrmzy; any other
                                // code leaves the grid's current data unchanged.
                                if ("3".equals(mBatchData.pcdm)) {
                                    // The null check on mHotScreenData covers a batch response
                                    // that arrives before the hot-screen response has been stored.
                                    if (mHotScreenData != null && mHotScreenData.bkrmzy != null) {
                                        mSpecialityAdapter.setNewData(mHotScreenData.bkrmzy);
                                    }
                                } else if ("7".equals(mBatchData.pcdm)) {
                                    if (mHotScreenData != null && mHotScreenData.zkrmzy != null) {
                                        mSpecialityAdapter.setNewData(mHotScreenData.zkrmzy);
                                    }
                                }
                                // The panel and the forecast button appear for any non-null batch
                                // response, whatever its code.
                                llScreen.setVisibility(View.VISIBLE);
                                btnForecast.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        protected void onError(int code, String errorMsg) {
                            showToast(errorMsg);
                        }
                    }
            );
        }
    }

    /**
     * Collects the current chip selections into comma-joined strings and starts
     * EvaluationWishListActivity with them and the stored batch; without a stored batch the click
     * does nothing.
     */
    private void forecastWish() {
        if (mBatchData != null) {
            // Each filter starts as null and stays null when nothing is selected, so the matching
            // extra is sent as null rather than as an empty string.
            String nature = null;
            for (KeyData item : mNatureAdapter.getData()) {
                if (item.isSelected) {
                    if (nature == null) {
                        // The first selected value starts the string and later ones are appended
                        // after a comma; e.g. with nature items A, B and C where A and C are
                        // selected, the result is "A,C".
                        nature = item.value;
                    } else {
                        nature = nature + "," + item.value;
                    }
                }
            }
            String teacher = null;
            for (HotScreenData.Teacher item : mTeacherAdapter.getData()) {
                if (item.isSelected) {
                    // Teacher is a single value taken from the type field of the first selected
                    // item; the single-select click handler keeps at most one selected, so the
                    // break loses nothing.
                    teacher = item.type;
                    break;
                }
            }
            String area = null;
            for (HotScreenData.HotData item : mAreaAdapter.getData()) {
                if (item.isSelected) {
                    if (area == null) {
                        // Area, university and speciality send each item's hotId, not the hot text
                        // shown on the chip.
                        area = item.hotId;
                    } else {
                        area = area + "," + item.hotId;
                    }
                }
            }
            String university = null;
            for (HotScreenData.HotData item : mUniversityAdapter.getData()) {
                if (item.isSelected) {
                    if (university == null) {
                        university = item.hotId;
                    } else {
                        university = university + "," + item.hotId;
                    }
                }
            }
            String speciality = null;
            for (HotScreenData.HotData item : mSpecialityAdapter.getData()) {
                if (item.isSelected) {
                    if (speciality == null) {
                        speciality = item.hotId;
                    } else {
                        speciality = speciality + "," + item.hotId;
                    }
                }
            }
            Intent intent = new Intent(mContext, EvaluationWishListActivity.class);
            intent.putExtra("pm", mBatchData);
            intent.putExtra("nature", nature);
            intent.putExtra("teacher", teacher);
            intent.putExtra("area", area);
            intent.putExtra("university", university);
            intent.putExtra("speciality", speciality);
            // The switch state is sent as the string "1" when checked and "0" otherwise.
            intent.putExtra("charge", sCharge.isChecked() ? "1" : "0");
            startActivity(intent);
        }
    }
}
