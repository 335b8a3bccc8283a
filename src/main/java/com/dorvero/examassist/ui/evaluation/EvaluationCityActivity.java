/*
 * Builds the first screen of a city-based evaluation flow: it shows the logged-in user's profile,
 * loads filter options from the hot-screen API into five selectable grids, and passes the chosen
 * filters on to the next activity. onCreate wires the adapters first, then fills the profile from
 * MainActivity.mUser, then requests the options whose callback fills those adapters. Selection
 * state lives on the data items' own isSelected flags, which each grid's convert reads for
 * styling, clearScreen resets and forecastWish gathers into comma-joined strings. forecastWish
 * only proceeds once mBatchData has been set by the fsOfDsPm callback, and the confirm button
 * instead hands the typed city text to EvaluationCitySecondActivity.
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

public class EvaluationCityActivity extends BaseActivity {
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
    @BindView(R.id.et_city)
    EditText etCity;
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
    @BindView(R.id.s_charge)
    Switch sCharge;
    @BindView(R.id.btn_forecast)
    Button btnForecast;

    /**
     * Taken from the static MainActivity.mUser at startup; it may be null, in which case the
     * profile views keep their layout defaults.
     */
    private LoginData.User mData;
    /**
     * Last successful hot-screen response, null until that callback runs; it keeps the full bkrmzy
     * and zkrmzy lists so the speciality grid can be refilled from them later.
     */
    private HotScreenData mHotScreenData;
    /**
     * Set only in the fsOfDsPm success callback; forecastWish does nothing while it is null, and
     * it is sent on as the "pm" extra.
     */
    private BatchData mBatchData;

    /**
     * All five adapters share item_hot_screen and hold no selection state of their own: each
     * item's isSelected flag is the only record of what the user picked.
     */
    private BaseQuickAdapter<KeyData, BaseViewHolder> mNatureAdapter;
    private BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder> mTeacherAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mAreaAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mUniversityAdapter;
    private BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder> mSpecialityAdapter;

    /**
     * Every id bound by EvaluationCityActivity_ViewBinding must exist in this layout, since those
     * lookups throw when an id is missing.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the adapters must exist before getHotScreen's callback calls setNewData
        // on them, or that callback would dereference null fields.
        initView();
        initUserInfor();
        getHotScreen();
    }

    /**
     * One handler for all four bound clickable views, dispatched by view id.
     */
    @OnClick({R.id.ibtn_back, R.id.btn_forecast, R.id.btn_clear, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_forecast:
                forecastWish();
                break;
            case R.id.btn_clear:
                clearScreen();
                break;
            case R.id.btn_confirm:
                // An empty city shows the field's hint text as the toast and stops without
                // navigating; getHint() must be set in the layout or toString() would be called on
                // null.
                if (etCity.getText().toString().length() == 0) {
                    showToast(etCity.getHint().toString());
                    return;
                }
                // A static field on EvaluationWishListActivity now references this activity,
                // before the second step is launched.
                EvaluationWishListActivity.firstActivity = this;
                // Only the raw city text travels under the "etCity" key; the filter selections on
                // this screen are not passed along this path.
                startActivity(new Intent(this, EvaluationCitySecondActivity.class)
                        .putExtra("etCity", etCity.getText().toString()));
                break;
        }
    }

    private void initView() {
        // Each of the five grids uses two columns; the same setup repeats for every filter group
        // below.
        rvNature.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        // Nature options are KeyData wrappers built from a comma list, so the label comes from
        // value rather than a field of the response.
        mNatureAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                helper.setText(R.id.tv_name, item.value);
                TextView textView = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    // Selected chips get one opaque ARGB text color and the light blue background;
                    // unselected ones get the grey pair in the else branch.
                    textView.setTextColor(0xFF004F99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xFF333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        // Multi-select: a tap flips only this item's flag, and notifyItemChanged rebinds just that
        // row.
        mNatureAdapter.setOnItemClickListener((adapter, view, position) -> {
            mNatureAdapter.getItem(position).isSelected = !mNatureAdapter.getItem(position).isSelected;
            mNatureAdapter.notifyItemChanged(position);
        });
        rvNature.setAdapter(mNatureAdapter);

        rvTeacher.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mTeacherAdapter = new BaseQuickAdapter<HotScreenData.Teacher, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.Teacher item) {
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
        // Single choice: selecting one teacher type deselects all others
        mTeacherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already selected teacher clears it, so the group holds zero or one
            // selection, never more.
            if (mTeacherAdapter.getItem(position).isSelected) {
                mTeacherAdapter.getItem(position).isSelected = false;
                mTeacherAdapter.notifyItemChanged(position);
            } else {
                // Sets the tapped row true and every other row false; for example with three types
                // and row 1 tapped the flags become false, true, false.
                for (int i = 0; i < mTeacherAdapter.getData().size(); i++) {
                    if (i == position) {
                        mTeacherAdapter.getData().get(i).isSelected = true;
                    } else {
                        mTeacherAdapter.getData().get(i).isSelected = false;
                    }
                }
                // A full refresh is needed because the previously selected row, wherever it is,
                // has changed too.
                mTeacherAdapter.notifyDataSetChanged();
            }
        });
        rvTeacher.setAdapter(mTeacherAdapter);

        rvArea.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mAreaAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                // Area, university and speciality chips display hot, while forecastWish sends
                // hotId for the same items.
                helper.setText(R.id.tv_name, item.hot);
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
        // Same independent toggle as the nature grid; any number of areas may be selected.
        mAreaAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAreaAdapter.getItem(position).isSelected = !mAreaAdapter.getItem(position).isSelected;
            mAreaAdapter.notifyItemChanged(position);
        });
        rvArea.setAdapter(mAreaAdapter);

        rvUniversity.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mUniversityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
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
        mUniversityAdapter.setOnItemClickListener((adapter, view, position) -> {
            mUniversityAdapter.getItem(position).isSelected = !mUniversityAdapter.getItem(position).isSelected;
            mUniversityAdapter.notifyItemChanged(position);
        });
        rvUniversity.setAdapter(mUniversityAdapter);

        rvSpeciality.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mSpecialityAdapter = new BaseQuickAdapter<HotScreenData.HotData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, HotScreenData.HotData item) {
                helper.setText(R.id.tv_name, item.hot);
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
        mSpecialityAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSpecialityAdapter.getItem(position).isSelected = !mSpecialityAdapter.getItem(position).isSelected;
            mSpecialityAdapter.notifyItemChanged(position);
        });
        rvSpeciality.setAdapter(mSpecialityAdapter);
    }

    private void initUserInfor() {
        // Reads the static field once; later changes to MainActivity.mUser are not reflected here.
        mData = MainActivity.mUser;
        if (mData != null) {
            tvName.setText(mData.nickname);
            tvNumber.setText(mData.ksh);
            // The two flags treat only 0 as "none"; for example semang 0 and seruo 1 give "xb | mz
            // | 无色盲 | 色弱" with the user's xb and mz values substituted.
            tvInfor.setText(mData.xb + " | " + mData.mz + " | " + (mData.semang == 0 ? "无色盲" : "色盲")
                    + " | " + (mData.seruo == 0 ? "无色弱" : "色弱"));
            tvFirst.setText("首选科目：" + mData.klmc);
            tvSecond.setText("再选科目：" + mData.zxkm);
            tvSchool.setText("所在高中：" + mData.byzxmc + "（" + mData.dsmc + "）");
        }
    }

    private void getHotScreen() {
        // Runs once from onCreate; the callback fills every grid, and a grid whose list is absent
        // keeps its previous (initially empty) data.
        Client.getApi().hotScreen().enqueue(new NetCallBack<HotScreenData>(this) {
            @Override
            protected void onSuccess(int total, HotScreenData response) {
                mHotScreenData = response;
                if (mHotScreenData != null) {
                    if (mHotScreenData.bxxz != null && mHotScreenData.bxxz.naturenames != null) {
                        List<KeyData> items = new ArrayList<>();
                        // naturenames is a comma-separated string; "a,b" yields two unselected
                        // KeyData items, while String.split keeps an empty entry for "a,,b" and
                        // drops trailing empty ones.
                        String[] names = mHotScreenData.bxxz.naturenames.split(",");
                        for (String name : names) {
                            KeyData data = new KeyData();
                            data.isSelected = false;
                            data.value = name;
                            items.add(data);
                        }
                        mNatureAdapter.setNewData(items);
                    }
                    if (mHotScreenData.sf != null) {
                        // The response's own Teacher objects are shown, so their isSelected values
                        // as delivered decide the initial styling.
                        mTeacherAdapter.setNewData(mHotScreenData.sf);
                    }
                    if (mHotScreenData.rmdq != null) {
                        mAreaAdapter.setNewData(mHotScreenData.rmdq);
                    }
                    if (mHotScreenData.rmyx != null) {
                        mUniversityAdapter.setNewData(mHotScreenData.rmyx);
                    }
                    // The speciality grid starts with bkrmzy followed by zkrmzy; for example 3 and
                    // 2 entries give 5 chips in that order.
                    List<HotScreenData.HotData> list = new ArrayList<>();
                    if (mHotScreenData.bkrmzy != null) {
                        list.addAll(mHotScreenData.bkrmzy);
                    }
                    if (mHotScreenData.zkrmzy != null) {
                        list.addAll(mHotScreenData.zkrmzy);
                    }
                    // If both lists are null or empty the grid is left untouched rather than
                    // cleared.
                    if (list.size() > 0) {
                        mSpecialityAdapter.setNewData(list);
                    }
                }
            }

            @Override
            protected void onError(int code, String message) {
                // Failures only show the message; the grids stay empty and no retry is made.
                showToast(message);
            }
        });
    }

    /**
     * Resets the screen: empties the city text, hides the filter panel and the forecast button,
     * and clears every selection flag.
     */
    private void clearScreen() {
        etCity.setText("");
        llScreen.setVisibility(View.GONE);
        btnForecast.setVisibility(View.GONE);
        // Each loop mutates the adapters' item objects in place, so a data-set refresh per adapter
        // is needed to repaint them.
        for (KeyData data : mNatureAdapter.getData()) {
            data.isSelected = false;
        }
        mNatureAdapter.notifyDataSetChanged();
        for (HotScreenData.Teacher teacher : mTeacherAdapter.getData()) {
            teacher.isSelected = false;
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
        // Unchecking the switch makes forecastWish send charge "0".
        sCharge.setChecked(false);
    }

    private void showScreen() {
        if (etCity.getText().toString().length() == 0) {
            showToast(etCity.getHint().toString());
        } else {
            Client.getApi().fsOfDsPm(etCity.getText().toString()).enqueue(new NetCallBack<BatchData>(this) {
                @Override
                protected void onSuccess(int total, BatchData response) {
                    if (response != null) {
                        mBatchData = response;
                        if ("3".equals(response.pcdm)) {
                            if (mHotScreenData != null && mHotScreenData.bkrmzy != null) {
                                mSpecialityAdapter.setNewData(mHotScreenData.bkrmzy);
                            }
                        } else if ("7".equals(response.pcdm)) {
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

    /**
     * Collects the current selections into strings and opens the wish list; with mBatchData still
     * null a tap on the forecast button has no effect.
     */
    private void forecastWish() {
        if (mBatchData != null) {
            // Selected nature values are joined with commas in grid order, and the result stays
            // null when nothing is selected; selecting "x" and "z" gives "x,z".
            String nature = null;
            for (KeyData data : mNatureAdapter.getData()) {
                if (data.isSelected) {
                    if (nature == null) {
                        nature = data.value;
                    } else {
                        nature += "," + data.value;
                    }
                }
            }
            // The first selected teacher's type is taken and the loop stops; the single-choice
            // listener guarantees there is at most one.
            String teacher = null;
            for (HotScreenData.Teacher data : mTeacherAdapter.getData()) {
                if (data.isSelected) {
                    teacher = data.type;
                    break;
                }
            }
            // Area, university and speciality use the same join as nature, but over hotId instead
            // of the displayed hot label.
            String area = null;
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
            // Groups with no selection go out as null extras; BatchData must be Serializable or
            // Parcelable for this putExtra call to compile, and the switch maps to "1" or "0".
            startActivity(new Intent(mContext, EvaluationWishListActivity.class)
                    .putExtra("pm", mBatchData)
                    .putExtra("nature", nature)
                    .putExtra("teacher", teacher)
                    .putExtra("area", area)
                    .putExtra("university", university)
                    .putExtra("speciality", speciality)
                    .putExtra("charge", sCharge.isChecked() ? "1" : "0"));
        }
    }
}
