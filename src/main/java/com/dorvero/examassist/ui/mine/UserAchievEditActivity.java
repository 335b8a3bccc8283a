/*
 * Lets the user view and submit their exam profile: year, candidate number, names, gender, nation,
 * school, two yes/no flags, scores, a history-or-physics choice and two elective subjects. On
 * creation the current user is fetched from the server, stored in mData and the static
 * MainActivity.mUser, and copied into the form. Taps on paired toggles set the boolean fields and
 * swap highlight styles. The school comes back from a search activity into mSchool, and elective
 * picks are kept in mList. Submitting checks the form, encodes the choices as strings, posts the
 * update, then fetches the user again and closes the screen.
 */
package com.dorvero.examassist.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.SchoolData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.network.retrofit.NetData;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.common.TestModelDialog;
import com.dorvero.examassist.ui.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * 成绩编辑
 */

public class UserAchievEditActivity extends BaseActivity {

    /**
     * onCreate writes to tvRemarks right after super.onCreate, so these views are expected to be
     * bound from the content layout by the time onCreate continues.
     */
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_chinese)
    EditText etChinese;
    @BindView(R.id.et_mathematics)
    EditText etMathematics;
    @BindView(R.id.et_english)
    EditText etEnglish;
    @BindView(R.id.et_exam)
    EditText etExam;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_weakness_yes)
    TextView tvWeaknessYes;
    @BindView(R.id.tv_weakness_no)
    TextView tvWeaknessNo;
    @BindView(R.id.tv_blindness_yes)
    TextView tvBlindnessYes;
    @BindView(R.id.tv_blindness_no)
    TextView tvBlindnessNo;
    @BindView(R.id.tv_physics)
    TextView tvPhysics;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_chemistry)
    TextView tvChemistry;
    @BindView(R.id.tv_biology)
    TextView tvBiology;
    @BindView(R.id.tv_politics)
    TextView tvPolitics;
    @BindView(R.id.tv_geography)
    TextView tvGeography;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;


    /**
     * Request code passed to startActivityForResult when opening the school search;
     * onActivityResult matches it to know the returned extra is a SchoolData.
     */
    private final int SEARCH_SCHOOL = 0x0101;

    /**
     * Set only from the school search result. When it is null at submit time, all four school
     * arguments sent to the server are null, even if tvSchool shows a school loaded from the
     * server.
     */
    private SchoolData mSchool;
    /**
     * Built lazily on first use and reused on later taps; mNationDialog works the same way.
     */
    private SimpleBottomDialogFragment mYearDialog;    // 年
    private SimpleBottomDialogFragment mNationDialog;  // 民族
    /**
     * Each flag mirrors which view of a toggle pair is highlighted. They start false, are set from
     * server data or by taps, and become strings only in updataUserInfor.
     */
    private boolean mIsBoy;         // true是男（性别）
    private boolean mIsWeakness;    // true是体/残/超（体残超生）
    private boolean mIsBlindness;   // true是盲/弱（盲弱）
    private boolean mIsHistory;     // true是历史（理历史）
    private LoginData.User mData;
    /**
     * Elective subjects in the order they were picked. clickSubject caps taps at two entries;
     * getUserInfor replaces the whole list with the server's values.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        // Layout that supplies every view bound above.
        return R.layout.activity_user_achiev_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Html.fromHtml renders the font tag, so the listed field names show in red. getUserInfor
        // disables those views once they hold server values and isTest is 0.
        tvRemarks.setText(Html.fromHtml("注：<font color=\"#F10C17\"> 高考年份、性别、民族、所在高中 </font> 一旦提交不可修改"));
        // Asynchronous; the form fills in only when the response arrives, while initDialog's
        // dialog is shown at once without waiting.
        getUserInfor();
        initDialog();
    }

    private void initDialog() {
        // A new TestModelDialog is shown every time the activity is created.
        TestModelDialog dialog = new TestModelDialog(mContext);
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled search leaves the earlier school and mSchool
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case SEARCH_SCHOOL:
                    // The "data" extra key has to match the one the search activity puts its
                    // result under; a null extra just leaves the label as it was.
                    mSchool = (SchoolData) data.getSerializableExtra("data");
                    if (mSchool != null) {
                        tvSchool.setText(mSchool.byzxmc);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.btn_confirm, R.id.ibtn_back,
            R.id.tv_year, R.id.tv_nation, R.id.tv_school,
            R.id.tv_boy, R.id.tv_girl,
            R.id.tv_weakness_yes, R.id.tv_weakness_no,
            R.id.tv_blindness_yes, R.id.tv_blindness_no,
            R.id.tv_physics, R.id.tv_history,
            R.id.tv_chemistry, R.id.tv_biology, R.id.tv_politics, R.id.tv_geography,

    })
    public void onViewClicked(View view) {
        // Toggle pairs store a flag and restyle both views. Elective subjects go through
        // clickSubject. The year, nation and school pickers open dialogs or another activity.
        switch (view.getId()) {
            // 返回
            case R.id.ibtn_back:
                onBackPressed();
                break;
            // 提交
            case R.id.btn_confirm:
                updataUserInfor();
                break;
            // 所在高中
            case R.id.tv_school:
                // The chosen school comes back through onActivityResult under SEARCH_SCHOOL.
                startActivityForResult(new Intent(mContext, UserSchoolSearchActivity.class), SEARCH_SCHOOL);
                break;
            // 年份
            case R.id.tv_year:
                showYearDialog();
                break;
            // 民族
            case R.id.tv_nation:
                showNationDialog();
                break;
            // 性别-男
            case R.id.tv_boy:
                // Selected style is the blue background with 0xFF004F99 text; unselected is grey
                // with 0xFF999999. Every toggle pair below follows this pattern.
                mIsBoy = true;
                tvBoy.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvBoy.setTextColor(0xFF004F99);
                tvGirl.setBackgroundResource(R.drawable.bg_grey_light_r22);
                tvGirl.setTextColor(0xFF999999);
                break;
            // 性别-女
            case R.id.tv_girl:
                mIsBoy = false;
                tvBoy.setBackgroundResource(R.drawable.bg_grey_light_r22);
                tvBoy.setTextColor(0xFF999999);
                tvGirl.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvGirl.setTextColor(0xFF004F99);
                break;
            // 体残超生是
            case R.id.tv_weakness_yes:
                mIsWeakness = true;
                tvWeaknessNo.setBackgroundResource(R.drawable.bg_grey_light_r22);
                tvWeaknessNo.setTextColor(0xFF999999);
                tvWeaknessYes.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvWeaknessYes.setTextColor(0xFF004F99);
                break;
            // 体残超生否
            case R.id.tv_weakness_no:
                mIsWeakness = false;
                tvWeaknessNo.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvWeaknessNo.setTextColor(0xFF004F99);
                tvWeaknessYes.setBackgroundResource(R.drawable.bg_grey_light_r22);
                tvWeaknessYes.setTextColor(0xFF999999);
                break;
            // 盲弱是
            case R.id.tv_blindness_yes:
                mIsBlindness = true;
                tvBlindnessNo.setBackgroundResource(R.drawable.bg_grey_light_r22);
                tvBlindnessNo.setTextColor(0xFF999999);
                tvBlindnessYes.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvBlindnessYes.setTextColor(0xFF004F99);
                break;
            // 盲弱否
            case R.id.tv_blindness_no:
                mIsBlindness = false;
                tvBlindnessNo.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvBlindnessNo.setTextColor(0xFF004F99);
                tvBlindnessYes.setBackgroundResource(R.drawable.bg_grey_light_r22);
                tvBlindnessYes.setTextColor(0xFF999999);
                break;
            // 理历史-物理
            case R.id.tv_physics:
                // Physics is stored as mIsHistory false, which submission sends as "5" with the
                // name "物理".
                mIsHistory = false;
                tvHistory.setBackgroundResource(R.drawable.bg_grey_light_r22);
                tvHistory.setTextColor(0xFF999999);
                tvPhysics.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvPhysics.setTextColor(0xFF004F99);
                break;
            // 理历史-历史
            case R.id.tv_history:
                mIsHistory = true;
                tvHistory.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvHistory.setTextColor(0xFF004F99);
                tvPhysics.setBackgroundResource(R.drawable.bg_grey_light_r22);
                tvPhysics.setTextColor(0xFF999999);
                break;
            // 科目-化学
            case R.id.tv_chemistry:
                // Elective subjects are keyed by their Chinese names. The same strings must appear
                // in showSecondSubject and in updataUserInfor's code mapping.
                clickSubject("化学");
                break;
            // 科目-生物
            case R.id.tv_biology:
                clickSubject("生物");
                break;
            // 科目-政治
            case R.id.tv_politics:
                clickSubject("政治");
                break;
            // 科目-地理
            case R.id.tv_geography:
                clickSubject("地理");
                break;
        }
    }

    // 选择二选科目
    private void clickSubject(String subject) {
        // A tap toggles: a subject already in the list is removed; a new one is added only while
        // fewer than two are held. Example: with [化学, 生物], tapping 政治 does nothing, and tapping 化学
        // leaves [生物] and redraws.
        if (mList.indexOf(subject) > -1) {
            mList.remove(subject);
            showSecondSubject();
        } else {
            // A third choice is ignored without any message and without a redraw.
            if (mList.size() < 2) {
                mList.add(subject);
                showSecondSubject();
            }
        }
    }

    // 刷新科目显示
    private void showSecondSubject() {
        // All four are reset to grey first, so the highlighting depends only on mList and any
        // number of redraws gives the same result.
        tvChemistry.setBackgroundResource(R.drawable.bg_grey_light_r22);
        tvChemistry.setTextColor(0xFF999999);
        tvBiology.setBackgroundResource(R.drawable.bg_grey_light_r22);
        tvBiology.setTextColor(0xFF999999);
        tvPolitics.setBackgroundResource(R.drawable.bg_grey_light_r22);
        tvPolitics.setTextColor(0xFF999999);
        tvGeography.setBackgroundResource(R.drawable.bg_grey_light_r22);
        tvGeography.setTextColor(0xFF999999);

        // Strings that match none of the four names, possibly from the server's zxkm, highlight
        // nothing but still count toward the two-item cap.
        for (String subject : mList) {
            if ("化学".equals(subject)) {
                tvChemistry.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvChemistry.setTextColor(0xFF004F99);
            } else if ("生物".equals(subject)) {
                tvBiology.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvBiology.setTextColor(0xFF004F99);
            } else if ("政治".equals(subject)) {
                tvPolitics.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvPolitics.setTextColor(0xFF004F99);
            } else if ("地理".equals(subject)) {
                tvGeography.setBackgroundResource(R.drawable.bg_blue_light_r22);
                tvGeography.setTextColor(0xFF004F99);
            }
        }
    }

    // 提交成功后重新获取用户信息并关闭页面
    private void getUserInfoAgain() {
        // Uses the same endpoint as getUserInfor but does not refresh the views, because the
        // activity finishes on success.
        Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(this) {
            @Override
            protected void onSuccess(int total, LoginData.User data) {
                mData = data;
                // MainActivity.mUser is static, so other screens see the updated profile after
                // this screen closes.
                MainActivity.mUser = data;
                // Runs only on success; on error the screen stays open and shows the message.
                finish();
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    // 获取用户信息
    private void getUserInfor() {
        // Fills the form from the server copy of the user and locks fields that already hold
        // values.
        Client.getApi().getUserInfo().enqueue(new NetCallBack<LoginData.User>(this) {
            @Override
            protected void onSuccess(int total, LoginData.User data) {
                mData = data;
                MainActivity.mUser = data;
                setEditText(etName);
                setEditText(etNickname);
                // mData and MainActivity.mUser have already been replaced with the possibly null
                // value before this check.
                if (mData == null) {
                    return;
                }

                // An empty or null year leaves the field open to the user. A filled year is locked
                // only when isTest is 0, which is read from MainActivity.mUser, the object just
                // assigned above.
                if (mData.gaokaoyear != null && mData.gaokaoyear.length() != 0) {
                    tvYear.setText(mData.gaokaoyear);
                    if (MainActivity.mUser.isTest == 0) {
                        tvYear.setEnabled(false);
                    }
                }
                if (mData.ksh != null) {
                    etNumber.setText(mData.ksh);
                }
                if (mData.realname != null) {
                    etName.setText(mData.realname);
                }
                if (mData.nickname != null) {
                    etNickname.setText(mData.nickname);
                }
                // Any non-empty xb other than "男" selects female. An empty xb leaves both views in
                // their layout style and mIsBoy false.
                if (mData.xb != null && mData.xb.length() != 0) {
                    if ("男".equals(mData.xb)) {
                        mIsBoy = true;
                        tvBoy.setBackgroundResource(R.drawable.bg_blue_light_r22);
                        tvBoy.setTextColor(0xFF004F99);
                        tvGirl.setBackgroundResource(R.drawable.bg_grey_light_r22);
                        tvGirl.setTextColor(0xFF999999);
                    } else {
                        mIsBoy = false;
                        tvBoy.setBackgroundResource(R.drawable.bg_grey_light_r22);
                        tvBoy.setTextColor(0xFF999999);
                        tvGirl.setBackgroundResource(R.drawable.bg_blue_light_r22);
                        tvGirl.setTextColor(0xFF004F99);
                    }
                    if (MainActivity.mUser.isTest == 0) {
                        tvBoy.setEnabled(false);
                        tvGirl.setEnabled(false);
                    }
                }
                if (mData.mz != null && mData.mz.length() != 0) {
                    tvNation.setText(mData.mz);
                    if (MainActivity.mUser.isTest == 0) {
                        tvNation.setEnabled(false);
                    }
                }
                if (mData.byzxmc != null && mData.byzxmc.length() != 0) {
                    tvSchool.setText(mData.byzxmc);
                    if (MainActivity.mUser.isTest == 0) {
                        tvSchool.setEnabled(false);
                    }
                }
                // 0 selects "no"; any other value selects "yes". semang below is handled the same
                // way.
                if (data.seruo == 0) {
                    mIsWeakness = false;
                    tvWeaknessNo.setBackgroundResource(R.drawable.bg_blue_light_r22);
                    tvWeaknessNo.setTextColor(0xFF004F99);
                    tvWeaknessYes.setBackgroundResource(R.drawable.bg_grey_light_r22);
                    tvWeaknessYes.setTextColor(0xFF999999);
                } else {
                    mIsWeakness = true;
                    tvWeaknessNo.setBackgroundResource(R.drawable.bg_grey_light_r22);
                    tvWeaknessNo.setTextColor(0xFF999999);
                    tvWeaknessYes.setBackgroundResource(R.drawable.bg_blue_light_r22);
                    tvWeaknessYes.setTextColor(0xFF004F99);
                }
                if (data.semang == 0) {
                    mIsBlindness = false;
                    tvBlindnessNo.setBackgroundResource(R.drawable.bg_blue_light_r22);
                    tvBlindnessNo.setTextColor(0xFF004F99);
                    tvBlindnessYes.setBackgroundResource(R.drawable.bg_grey_light_r22);
                    tvBlindnessYes.setTextColor(0xFF999999);
                } else {
                    mIsBlindness = true;
                    tvBlindnessNo.setBackgroundResource(R.drawable.bg_grey_light_r22);
                    tvBlindnessNo.setTextColor(0xFF999999);
                    tvBlindnessYes.setBackgroundResource(R.drawable.bg_blue_light_r22);
                    tvBlindnessYes.setTextColor(0xFF004F99);
                }
                // Scores are copied without checks.
                etChinese.setText(data.ywfs);
                etMathematics.setText(data.sxfs);
                etEnglish.setText(data.yyfs);
                etExam.setText(data.fs);
                // Only an exact "历史" selects history; any other value, null included, selects
                // physics.
                if ("历史".equals(data.klmc)) {
                    mIsHistory = true;
                    tvHistory.setBackgroundResource(R.drawable.bg_blue_light_r22);
                    tvHistory.setTextColor(0xFF004F99);
                    tvPhysics.setBackgroundResource(R.drawable.bg_grey_light_r22);
                    tvPhysics.setTextColor(0xFF999999);
                } else {
                    mIsHistory = false;
                    tvHistory.setBackgroundResource(R.drawable.bg_grey_light_r22);
                    tvHistory.setTextColor(0xFF999999);
                    tvPhysics.setBackgroundResource(R.drawable.bg_blue_light_r22);
                    tvPhysics.setTextColor(0xFF004F99);
                }
                // A fresh list replaces the old one, so loading again does not pile up subjects.
                mList = new ArrayList<>();
                if (data.zxkm!=null && data.zxkm.length()>0){
                    // Example: "化学,地理" gives [化学, 地理]. Entries are added as they are, without the
                    // two-item cap that clickSubject applies.
                    String[] split = data.zxkm.split(",");
                    if (split != null && split.length > 0) {
                        for (String subject : split) {
                            mList.add(subject);
                        }
                    }
                    // Redraws only when zxkm is non-empty; otherwise all four subject views keep
                    // their layout style.
                    showSecondSubject();
                }

            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    // 年份
    private void showYearDialog() {
        if (mYearDialog == null) {
            // Offers the current year and the next four: if the year is Y, the list is Y, Y+1,
            // Y+2, Y+3, Y+4.
            SimpleDateFormat df = new SimpleDateFormat("yyyy");
            Date date = new Date(System.currentTimeMillis());

            String now = df.format(date);
            // Date.getYear and setYear both use the year minus 1900, so adding 1 moves one
            // calendar year. The list is built once, on first open, and then reused.
            date.setYear(date.getYear() + 1);
            String second = df.format(date);
            date.setYear(date.getYear() + 1);
            String third = df.format(date);
            date.setYear(date.getYear() + 1);
            String fourth = df.format(date);
            date.setYear(date.getYear() + 1);
            String fifth = df.format(date);

            StringBuilder sb = new StringBuilder();
            sb.append(now).append(",").append(second).append(",").append(third).append(",").append(fourth).append(",").append(fifth);
            // The five years go in as one comma-joined string; the confirmed item's text is
            // written to tvYear.
            mYearDialog = new SimpleBottomDialogFragment(mContext, sb.toString(), new SimpleBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(String item) {
                    tvYear.setText(item);
                }
            });
        }
        mYearDialog.show(getSupportFragmentManager(), "year");
    }

    // 民族
    private void showNationDialog() {
        if (mNationDialog == null) {
            // Two fixed choices; the chosen text goes into tvNation unchanged and is submitted as
            // is.
            mNationDialog = new SimpleBottomDialogFragment(mContext, "汉族,少数民族", new SimpleBottomDialogFragment.OnControlListener() {
                @Override
                public void onConfirm(String item) {
                    tvNation.setText(item);
                }
            });
        }
        mNationDialog.show(getSupportFragmentManager(), "nation");

    }

    // 更改用户信息
    private void updataUserInfor() {
        // Checks run in this order. The first empty field shows its own hint as the toast and
        // stops the submit. Candidate number and scores are not checked.
        if (tvYear.getText().toString().length() == 0) {
            showToast(tvYear.getHint().toString());
            return;
        }
        if (etName.getText().toString().length() == 0) {
            showToast(etName.getHint().toString());
            return;
        }
        if (etNickname.getText().toString().length() == 0) {
            showToast(etNickname.getHint().toString());
            return;
        }
        if (tvNation.getText().toString().length() == 0) {
            showToast(tvNation.getHint().toString());
            return;
        }
        if (tvSchool.getText().toString().length() == 0) {
            showToast(tvSchool.getHint().toString());
            return;
        }
        // Built in mList order. Example: [生物, 化学] gives kindCode "06,05" and kindName "生物,化学".
        // Names outside the four mapped subjects are skipped.
        String kindCode = null;
        String kindName = null;
        // Fewer than two electives blocks the submit; more than two, possible only from server
        // data, passes.
        if (mList==null || mList.size() <2){
            showToast("请设置再选科目");
            return;
        }
        for (String subject : mList) {
            if ("化学".equals(subject)) {
                if (kindName != null) {
                    kindName += "," + subject;
                    kindCode += ",05";
                }else {
                    kindCode = "05";
                    kindName = subject;
                }
            } else if ("生物".equals(subject)) {
                if (kindName != null) {
                    kindName += "," + subject;
                    kindCode += ",06";
                }else {
                    kindCode = "06";
                    kindName = subject;
                }
            } else if ("政治".equals(subject)) {
                if (kindName != null) {
                    kindName += "," + subject;
                    kindCode += ",07";
                }else {
                    kindCode = "07";
                    kindName = subject;
                }
            } else if ("地理".equals(subject)) {
                if (kindName != null) {
                    kindName += "," + subject;
                    kindCode += ",09";
                }else {
                    kindCode = "09";
                    kindName = subject;
                }
            }
        }

        // Arguments must stay in the order updateUserInfo declares. Gender is sent as 男/女, both
        // flags as "1"/"0", and the history-or-physics choice as "1"/"5" with its name. The four
        // school values come only from mSchool.
        Call<NetData<LoginData.User>> call = Client.getApi().updateUserInfo(tvYear.getText().toString(),
                etNumber.getText().toString(),
                etName.getText().toString(),
                etNickname.getText().toString(),
                mIsBoy ? "男" : "女",
                tvNation.getText().toString(),
                mIsWeakness ? "1" : "0",
                mIsBlindness ? "1" : "0",
                mIsHistory ? "1" : "5",
                mIsHistory ? "历史" : "物理",
                kindCode,
                kindName,
                mSchool != null ? mSchool.byzxmc : null,
                mSchool != null ? mSchool.byzxdm : null,
                mSchool != null ? mSchool.dsdm : null,
                mSchool != null ? mSchool.dsmc : null


        );

        // The response body is unused; success starts getUserInfoAgain, which refreshes the shared
        // user and closes the screen.
        call.enqueue(new NetCallBack<LoginData.User>(this) {
            @Override
            protected void onSuccess(int total, LoginData.User data) {
                getUserInfoAgain();
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
