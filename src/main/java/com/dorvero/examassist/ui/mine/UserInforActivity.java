/*
 * Shows the logged-in user's profile from MainActivity.mUser and their scores fetched from the
 * server, and lets the user edit the scores in a dialog. onCreate fills the profile texts at once,
 * then getScore loads the scores asynchronously. The score button opens a reused UserScoreDialog
 * prefilled with the last loaded scores. Confirming the dialog sends the scores through saveScore,
 * which on success closes the dialog and calls getScore again, so the texts show what the server
 * stored.
 */
package com.dorvero.examassist.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.UserScore;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.common.UserScoreDialog;
import com.dorvero.examassist.ui.main.MainActivity;

import java.util.List;

/**
 * 个人资料: the logged-in user's profile and scores; the scores are edited here.
 */
public class UserInforActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_chinese)
    TextView tvChinese;
    @BindView(R.id.tv_mathematics)
    TextView tvMathematics;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.tv_exam)
    TextView tvExam;

    /**
     * First score record from the last successful load; null until one arrives, and while it is
     * null no values are pushed into the dialog.
     */
    private UserScore mScore;
    /**
     * Created on first use and kept, so its confirm listener is set only once.
     */
    private UserScoreDialog mScoreDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_infor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened only with a user (MineFragment checks MainActivity.mUser first).
        LoginData.User user = MainActivity.mUser;
        tvName.setText(user.realname);
        tvPhone.setText(user.phone);
        tvYear.setText(user.gaokaoyear);
        tvGender.setText(user.xb);
        tvNation.setText(user.mz);
        tvSchool.setText(user.byzxmc);
        // Joins the two subject parts with a space, and a missing part counts as empty: klmc "理科"
        // with zxkm null gives "理科", and both null give an empty text.
        tvSubject.setText((user.klmc != null ? user.klmc : "") + (user.zxkm != null ? " " + user.zxkm : ""));
        // Runs after the profile texts are set; the score texts fill in when the request returns.
        getScore();
    }

    @OnClick({R.id.ibtn_back, R.id.btn_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_score:
                showScoreDialog();
                break;
        }
    }

    private void getScore() {
        Client.getApi().getUserFractionInfo().enqueue(new NetCallBack<List<UserScore>>(this) {
            @Override
            protected void onSuccess(int total, List<UserScore> data) {
                // Only the first record is used; an empty or null list leaves the score texts and
                // mScore as they were.
                if (data != null && data.size() > 0) {
                    mScore = data.get(0);
                    tvChinese.setText(mScore.ywfs);
                    tvMathematics.setText(mScore.sxfs);
                    tvEnglish.setText(mScore.yyfs);
                    tvExam.setText(mScore.fs);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void showScoreDialog() {
        if (mScoreDialog == null) {
            mScoreDialog = new UserScoreDialog(mContext);
            mScoreDialog.setControlListener(new UserScoreDialog.OnContorlListener() {
                @Override
                public void onConfirm(String ywScore, String sxScore, String yyScore, String fsScore) {
                    saveScore(ywScore, sxScore, yyScore, fsScore);
                }
            });
        }
        // Prefills from the last loaded scores; with none loaded, nothing is set on the dialog
        // before it is shown.
        if (mScore != null) {
            mScoreDialog.setScore(mScore.ywfs, mScore.sxfs, mScore.yyfs, mScore.fs);
        }
        mScoreDialog.show();
    }

    /**
     * The dialog hands over (yw, sx, yy, fs); the Api takes (yyfs, sxfs, ywfs, fs).
     */
    private void saveScore(String yw, String sx, String yy, String fs) {
        Client.getApi().updateUserInfo(yy, sx, yw, fs).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                // mScoreDialog is non-null here because saveScore is reached only through the
                // dialog's confirm listener.
                mScoreDialog.dismiss();
                showToast("保存成功");
                // Reloads from the server instead of copying the entered values, so the texts and
                // mScore match what was stored.
                getScore();
            }

            @Override
            protected void onError(int code, String msg) {
                // The dialog is not dismissed on failure, so the entered values can be confirmed
                // again.
                showToast(msg);
            }
        });
    }
}
