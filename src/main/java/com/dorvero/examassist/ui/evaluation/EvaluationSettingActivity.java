/*
 * Collects a batch, a target university, an optional speciality and six subject scores, then
 * starts EvaluationPlanActivity with them as intent extras. onCreate reads the "type" extra, sets
 * up the screen, fills the profile header from MainActivity.mUser and loads the batch list into a
 * two-column single-select grid. The university is chosen through UserUniversitySearchActivity for
 * a result. Each returned name triggers a speciality fetch whose list feeds the bottom dialog. A
 * shared TextWatcher recomputes the total score on every edit, and gotoPlan checks the fields in a
 * fixed order before handing off.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.EvaluationSpecialityData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;

import java.util.List;

//意向评测 院校设置
public class EvaluationSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.rv_batch)
    RecyclerView rvBatch;
    @BindView(R.id.tv_university)
    TextView tvUniversity;
    @BindView(R.id.ll_speciality)
    LinearLayout llSpeciality;
    @BindView(R.id.tv_speciality)
    TextView tvSpeciality;
    @BindView(R.id.et_chinese)
    EditText etChinese;
    @BindView(R.id.et_mathematics)
    EditText etMathematics;
    @BindView(R.id.et_english)
    EditText etEnglish;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.et_first)
    EditText etFirst;
    @BindView(R.id.tv_second_name1)
    TextView tvSecondName1;
    @BindView(R.id.et_second1)
    EditText etSecond1;
    @BindView(R.id.tv_second_name2)
    TextView tvSecondName2;
    @BindView(R.id.et_second2)
    EditText etSecond2;
    @BindView(R.id.tv_main)
    TextView tvMain;
    /**
     * Profile taken from MainActivity.mUser in initUserInfor; when it is null the header and the
     * subject labels and hints are not filled in.
     */
    private LoginData.User mData;

    /**
     * Batch options. The isSelected flag on its items is the only record of the chosen batch, and
     * searchUniversity, getSpecialityList and gotoPlan all read it.
     */
    private BaseQuickAdapter<KeyData, BaseViewHolder> mAdapter;

    /**
     * Request code that lets onActivityResult recognise the university search result.
     */
    private final int SEARCH_UNIVERSITY = 0x101;

    /**
     * Created on first use and reused after that; its list is refreshed each time it is shown.
     */
    private SingleBottomDialogFragment mDialog;
    /**
     * Planning mode from the "type" extra, defaulting to 1. Mode 1 hides the speciality row and
     * any other value shows it, but gotoPlan requires a speciality only when the value is exactly
     * 2.
     */
    private int mType;
    /**
     * Second-choice subject names split from mData.zxkm on commas; labels are applied only when
     * there are exactly two.
     */
    private String[] mSecond;
    /**
     * Specialities for the last university returned by the search; null before the first fetch or
     * after a failed one.
     */
    private List<EvaluationSpecialityData> mSpecialityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getIntExtra("type", 1);//1:按向院校规划    2:按院校专业规划
        // initView must run before getBatch because the batch callback fills mAdapter, which
        // initView creates.
        initView();
        initUserInfor();

        getBatch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the current university and speciality untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEARCH_UNIVERSITY) {
                String university = data.getStringExtra("data");
                if (university != null) {
                    tvUniversity.setText(university);
                    // The old speciality belonged to the previous university, so it is cleared
                    // before the new list is fetched.
                    tvSpeciality.setText("");
                    getSpecialityList(university);
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_setting;
    }

    @OnClick({R.id.ibtn_back, R.id.btn_plan, R.id.tv_university, R.id.tv_speciality})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_plan://生成规划表
                gotoPlan();
                break;
            case R.id.tv_university://搜索院校
                searchUniversity();
                break;
            case R.id.tv_speciality://专业选择
                showSpecialityDialog();
                break;
        }
    }

    private void initView() {
        // Only the title and the visibility of the speciality row differ between the two modes.
        if (mType == 1) {
            tvTitle.setText("按意向院校规划单科成绩");
            llSpeciality.setVisibility(View.GONE);
        } else {
            tvTitle.setText("按意向院校招生专业规划单科成绩");
            llSpeciality.setVisibility(View.VISIBLE);
        }

        rvBatch.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                helper.setText(R.id.tv_name, item.value);
                TextView tv = helper.getView(R.id.tv_name);
                // Selected items get the blue text and background and the others get grey. The
                // look depends only on item.isSelected, so every change to that flag must be
                // followed by a notify call.
                if (item.isSelected) {
                    tv.setTextColor(0xFF004F99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tv.setTextColor(0xFF333333);
                    tv.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected batch deselects it and leaves none selected. Tapping
                // another one selects it and clears all the rest, so at most one item is ever
                // selected. Example: with items 0 and 1 and item 0 selected, tapping 1 leaves only
                // 1 selected.
                if (mAdapter.getItem(position).isSelected) {
                    mAdapter.getItem(position).isSelected = false;
                    mAdapter.notifyItemChanged(position);
                } else {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == position)
                            mAdapter.getData().get(i).isSelected = true;
                        else
                            mAdapter.getData().get(i).isSelected = false;
                    }
                    // The whole list is refreshed because the position of the previously selected
                    // item is not tracked.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        rvBatch.setAdapter(mAdapter);

        initInputMain();
    }

    private void initInputMain() {
        // One shared watcher is attached to all six score fields, so an edit in any of them
        // recomputes the total from all six.
        etChinese.addTextChangedListener(textWatcher);
        etMathematics.addTextChangedListener(textWatcher);
        etEnglish.addTextChangedListener(textWatcher);
        etFirst.addTextChangedListener(textWatcher);
        etSecond1.addTextChangedListener(textWatcher);
        etSecond2.addTextChangedListener(textWatcher);
    }

    private void initUserInfor() {
        mData = MainActivity.mUser;
        if (mData != null) {
            tvName.setText(mData.nickname);
            tvNumber.setText(mData.ksh);
            // semang and seruo are read as flags: 0 picks the first text and any other value the
            // second.
            tvInfor.setText(mData.xb + " | " + mData.mz + " | " +
                    (mData.semang == 0 ? "无色盲" : "色盲") + " | " + (mData.seruo == 0 ? "无色弱" : "色弱"));
            tvFirst.setText("首选科目：" + mData.klmc);
            tvSecond.setText("再选科目：" + mData.zxkm);
            tvSchool.setText("所在高中：" + mData.byzxmc + "（" + mData.dsmc + "）");
            tvFirstName.setText(mData.klmc + "成绩  ");
            etFirst.setHint("请输入" + mData.klmc + "成绩");

            // For example, "A,B" gives the labels "A成绩" and "B成绩" plus hints for both
            // second-subject fields. One name or three names leave those labels and hints unset.
            mSecond = mData.zxkm.split(",");
            if (mSecond != null && mSecond.length == 2) {
                tvSecondName1.setText(mSecond[0] + "成绩  ");
                etSecond1.setHint("请输入" + mSecond[0] + "成绩");
                tvSecondName2.setText(mSecond[1] + "成绩  ");
                etSecond2.setHint("请输入" + mSecond[1] + "成绩");
            }
        }
    }

    //获取批次信息
    private void getBatch() {
        Client.getApi().redisKeyList("fztb_bkpc").enqueue(new NetCallBack<List<KeyData>>(EvaluationSettingActivity.this) {
            @Override
            protected void onSuccess(int total, List<KeyData> response) {
                // A null response leaves the grid as it was.
                if (response != null) {
                    // Preselecting the first item lets the user search for a university or build a
                    // plan without tapping a batch first.
                    if (response.size() > 0)
                        response.get(0).isSelected = true;
                    mAdapter.setNewData(response);
                }
            }

            @Override
            protected void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    //查看院校
    private void searchUniversity() {
        // The batch is read from the adapter's isSelected flags; if none is selected, the search
        // is not started.
        String selectBatch = null;
        for (KeyData data : mAdapter.getData()) {
            if (data.isSelected) {
                selectBatch = data.key;
                break;
            }
        }
        if (selectBatch == null) {
            showToast("请先选择批次");
            return;
        }
        Intent intent = new Intent(mContext, UserUniversitySearchActivity.class);
        // The search screen receives the batch key, and its result comes back to onActivityResult
        // under SEARCH_UNIVERSITY.
        intent.putExtra("batch", selectBatch);
        startActivityForResult(intent, SEARCH_UNIVERSITY);
    }

    //查看专业
    private void getSpecialityList(String university) {
        // The query pairs whichever batch key is selected at this moment with the university name.
        String selectBatch = null;
        for (KeyData data : mAdapter.getData()) {
            if (data.isSelected) {
                selectBatch = data.key;
                break;
            }
        }
        Client.getApi().zuanyeOfSchool(selectBatch, university)
                .enqueue(new NetCallBack<List<EvaluationSpecialityData>>(EvaluationSettingActivity.this) {
                    @Override
                    protected void onSuccess(int total, List<EvaluationSpecialityData> response) {
                        // Each successful response replaces the list. On error the previous
                        // university's list is dropped and the message shown.
                        mSpecialityList = response;
                    }

                    @Override
                    protected void onError(int code, String message) {
                        mSpecialityList = null;
                        showToast(message);
                    }
                });
    }

    private void showSpecialityDialog() {
        // The constructor receives only the list present when the dialog is created, so setList
        // below pushes the latest mSpecialityList each time the dialog opens.
        if (mDialog == null) {
            mDialog = new SingleBottomDialogFragment(mContext, mSpecialityList, new SingleBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(String value) {
                    // The confirmed value becomes the speciality text that gotoPlan checks and
                    // sends as zymc.
                    tvSpeciality.setText(value);
                }
            });
        }
        mDialog.setList(mSpecialityList);
        mDialog.show(getSupportFragmentManager(), "speciality");
    }

    //生成规划表
    private void gotoPlan() {
        KeyData selectItem = null;
        for (KeyData keyData : mAdapter.getData()) {
            if (keyData.isSelected) {
                selectItem = keyData;
                break;
            }
        }
        // The checks run in a fixed order and stop at the first failure, showing the empty field's
        // hint as the message. The order is batch, university, speciality (type 2 only), then
        // Chinese, maths, English, the first subject and the two second subjects.
        if (selectItem == null) {
            showToast("请先选择批次");
            return;
        }
        if (tvUniversity.getText().toString().length() == 0) {
            showToast(tvUniversity.getHint().toString());
            return;
        }
        if (mType == 2) {//按照招生专业
            if (tvSpeciality.getText().toString().length() == 0) {
                showToast(tvSpeciality.getHint().toString());
                return;
            }
        }
        if (etChinese.getText().toString().length() == 0) {
            showToast(etChinese.getHint().toString());
            return;
        }
        if (etMathematics.getText().toString().length() == 0) {
            showToast(etMathematics.getHint().toString());
            return;
        }
        if (etEnglish.getText().toString().length() == 0) {
            showToast(etEnglish.getHint().toString());
            return;
        }
        if (etFirst.getText().toString().length() == 0) {
            showToast(etFirst.getHint().toString());
            return;
        }
        if (etSecond1.getText().toString().length() == 0) {
            showToast(etSecond1.getHint().toString());
            return;
        }
        if (etSecond2.getText().toString().length() == 0) {
            showToast(etSecond2.getHint().toString());
            return;
        }
        // Scores are passed as the raw text of each field, not as parsed numbers. zymc is sent in
        // every mode, even when the speciality row is hidden.
        Intent intent = new Intent(mContext, EvaluationPlanActivity.class);
        intent.putExtra("type", mType);
        // pcdm carries the selected batch key and pcmc its display value.
        intent.putExtra("pcdm", selectItem.key);
        intent.putExtra("pcmc", selectItem.value);
        intent.putExtra("yxmcQuery", tvUniversity.getText().toString());
        intent.putExtra("zymc", tvSpeciality.getText().toString());
        intent.putExtra("yw", etChinese.getText().toString());
        intent.putExtra("sx", etMathematics.getText().toString());
        intent.putExtra("wy", etEnglish.getText().toString());
        intent.putExtra("first", etFirst.getText().toString());
        intent.putExtra("second1", etSecond1.getText().toString());
        intent.putExtra("second2", etSecond2.getText().toString());
        startActivity(intent);
    }

    /**
     * Shared by all six score fields; only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each field is parsed on its own. A failed parse, such as empty or non-numeric text
            // or a number too large for an int, is skipped and adds zero. Example: 120, 130 and an
            // empty English field give 总成绩:250.
            int total = 0;
            try {
                total += Integer.parseInt(etChinese.getText().toString());
            } catch (Exception e) {
            }
            try {
                total += Integer.parseInt(etMathematics.getText().toString());
            } catch (Exception e) {
            }
            try {
                total += Integer.parseInt(etEnglish.getText().toString());
            } catch (Exception e) {
            }
            try {
                total += Integer.parseInt(etFirst.getText().toString());
            } catch (Exception e) {
            }
            try {
                total += Integer.parseInt(etSecond1.getText().toString());
            } catch (Exception e) {
            }
            try {
                total += Integer.parseInt(etSecond2.getText().toString());
            } catch (Exception e) {
            }
            tvMain.setText("总成绩:" + total);
        }
    };
}
