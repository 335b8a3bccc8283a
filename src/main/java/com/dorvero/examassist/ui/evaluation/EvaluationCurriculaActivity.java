/*
 * Shows the signed-in student's profile and lets them pick a first-choice subject and a target
 * school tier, then fetches a matching record from the server and displays its image. onCreate
 * fills the profile header from MainActivity.mUser. Taps on the choice chips go through
 * onViewClicked, which records the choice in kemuSelect or typeSelecct and recolors the chips.
 * btn_plan calls doGet, which validates both choices, sends them to ofSchoolXk and loads the image
 * for the chosen tier into ivImage. The two selection fields are shared state, read both when the
 * request is built and when its response arrives.
 */
package com.dorvero.examassist.ui.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.EvaluationCurriculaData;
import com.dorvero.examassist.network.data.EvaluationSpecialityData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;

import java.util.List;

public class EvaluationCurriculaActivity extends BaseActivity {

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
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_lishi)
    TextView tvLishi;
    @BindView(R.id.tv_wuli)
    TextView tvWuli;
    @BindView(R.id.tv_985)
    TextView tv985;
    @BindView(R.id.tv_211)
    TextView tv211;
    @BindView(R.id.tv_benke)
    TextView tvBenke;
    @BindView(R.id.btn_plan)
    Button btnPlan;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.layout_image)
    LinearLayout layoutImage;

    private SingleBottomDialogFragment mDialog;
    private String[] mSecond;
    private List<EvaluationSpecialityData> mSpecialityList;
    private BaseQuickAdapter<KeyData, BaseViewHolder> mAdapter;
    private LoginData.User mData;
    private final int SEARCH_UNIVERSITY = 0X101;
    /**
     * -1 means no subject has been chosen yet. doGet refuses to send a request until this is 1 or
     * 2.
     */
    private int kemuSelect = -1;//1:物理 2:历史
    /**
     * Stays -1 until a tier chip is tapped. The values 1, 2 and 3 select the 985, 211 and 本科
     * tiers, both in the request and in which image file is taken from the response.
     */
    private int typeSelecct = -1;//1:985 2:211 3:本科
    private int mType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_curricula;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the launching intent carries no type extra.
        mType = getIntent().getIntExtra("type", 1);
        initView();
        initUserInfor();
    }

    private void initView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ibtn_back, R.id.btn_plan,
            R.id.tv_985, R.id.tv_211, R.id.tv_benke,
            R.id.tv_lishi, R.id.tv_wuli})
    public void onViewClicked(View view) {
        // The chip cases form two independent single-choice groups. A tap sets the field, paints
        // the tapped chip with the blue style and repaints the others in its group grey, so
        // exactly one chip per group looks selected after any tap. Tapping the already selected
        // chip simply repaints the same state.
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_985:
                typeSelecct = 1;
                tv985.setTextColor(Color.parseColor("#004f99"));
                tv985.setBackgroundResource(R.drawable.bg_blue_light_r6);
                tv211.setTextColor(Color.parseColor("#333333"));
                tv211.setBackgroundResource(R.drawable.bg_grey_light_r6);
                tvBenke.setTextColor(Color.parseColor("#333333"));
                tvBenke.setBackgroundResource(R.drawable.bg_grey_light_r6);
                break;
            case R.id.tv_211:
                typeSelecct = 2;
                tv211.setTextColor(Color.parseColor("#004f99"));
                tv211.setBackgroundResource(R.drawable.bg_blue_light_r6);
                tv985.setTextColor(Color.parseColor("#333333"));
                tv985.setBackgroundResource(R.drawable.bg_grey_light_r6);
                tvBenke.setTextColor(Color.parseColor("#333333"));
                tvBenke.setBackgroundResource(R.drawable.bg_grey_light_r6);
                break;
            case R.id.tv_benke:
                typeSelecct = 3;
                tvBenke.setTextColor(Color.parseColor("#004f99"));
                tvBenke.setBackgroundResource(R.drawable.bg_blue_light_r6);
                tv985.setTextColor(Color.parseColor("#333333"));
                tv985.setBackgroundResource(R.drawable.bg_grey_light_r6);
                tv211.setTextColor(Color.parseColor("#333333"));
                tv211.setBackgroundResource(R.drawable.bg_grey_light_r6);
                break;
            case R.id.tv_lishi:
                kemuSelect = 2;
                tvLishi.setTextColor(Color.parseColor("#004f99"));
                tvLishi.setBackgroundResource(R.drawable.bg_blue_light_r6);
                tvWuli.setTextColor(Color.parseColor("#333333"));
                tvWuli.setBackgroundResource(R.drawable.bg_grey_light_r6);
                break;
            case R.id.tv_wuli:
                kemuSelect = 1;
                tvWuli.setTextColor(Color.parseColor("#004f99"));
                tvWuli.setBackgroundResource(R.drawable.bg_blue_light_r6);
                tvLishi.setTextColor(Color.parseColor("#333333"));
                tvLishi.setBackgroundResource(R.drawable.bg_grey_light_r6);
                break;
            case R.id.btn_plan:
                doGet();
                break;
        }
    }

    /**
     * Reads the user from MainActivity's static mUser; this method is called only from onCreate.
     * When mUser is null the header views keep whatever the layout gave them. Later changes to
     * mUser do not appear until the activity is created again.
     */
    private void initUserInfor() {
        mData = MainActivity.mUser;
        if (mData != null) {
            tvName.setText(mData.nickname);
            tvNumber.setText(mData.ksh);
            // Any nonzero semang or seruo counts as 色盲 or 色弱. For example, semang 0 and seruo 1
            // make the line end in "无色盲 | 色弱".
            tvInfor.setText(mData.xb + " | " + mData.mz + " | " + (mData.semang == 0 ? "无色盲" : "色盲") + " | " + (mData.seruo == 0 ? "无色弱" : "色弱"));
            tvFirst.setText("首选科目：" + mData.klmc);
            tvSecond.setText("再选科目：" + mData.zxkm);
            tvSchool.setText("所在高中：" + mData.byzxmc + "（" + mData.dsmc + "）");
        }
    }

    /**
     * The tier is checked before the subject, so with neither chosen only the tier message
     * appears. Example: kemuSelect 1 and typeSelecct 2 send ofSchoolXk("物理", "211").
     */
    private void doGet() {
        if (typeSelecct == -1) {
            showToast("请选择意向院校类型!");
            return;
        }
        if (kemuSelect == -1) {
            showToast("请选择首选科目类型!");
            return;
        }
        // Any value other than 1 maps to 历史, and any tier other than 1 or 2 maps to 本科. The -1
        // checks above limit those fallbacks to the values 2 and 3.
        String subject = kemuSelect == 1 ? "物理" : "历史";
        String schoolType = typeSelecct == 1 ? "985" : (typeSelecct == 2 ? "211" : "本科");
        // The loading dialog is dismissed in both callbacks, so every completed request closes it.
        showLoadingDialog();
        Client.getApi().ofSchoolXk(subject, schoolType).enqueue(new NetCallBack<List<EvaluationCurriculaData>>(this) {
            @Override
            protected void onSuccess(int total, List<EvaluationCurriculaData> evaluationCurriculaDatas) {
                dismissLoadingDialog();
                // Only the first element is used; an empty list shows a message instead.
                if (evaluationCurriculaDatas.isEmpty()) {
                    showToast("暂无数据");
                    return;
                }
                // The image area is revealed before the load starts and nothing hides it again, so
                // it stays visible for later requests.
                layoutImage.setVisibility(View.VISIBLE);
                EvaluationCurriculaData data = evaluationCurriculaDatas.get(0);
                // typeSelecct is read when the response arrives, not when the request was sent, so
                // the file follows whichever tier chip is selected at that moment. Example: with
                // typeSelecct 2 and a rate_211 file name f, the image is loaded from
                // Client.LOGO_URL + "xuankefiles/" + f.
                String file = typeSelecct == 1 ? data.getRate_985_file() : (typeSelecct == 2 ? data.getRate_211_file() : data.getRate_benke_file());
                // Glide.with(Activity) ties the load to this activity's lifecycle, so the load is
                // dropped if the activity is destroyed first.
                Glide.with((Activity) EvaluationCurriculaActivity.this).load(Client.LOGO_URL + "xuankefiles/" + file).into(ivImage);
            }

            @Override
            protected void onError(int code, String errorMsg) {
                // A failure only closes the dialog and logs errorMsg at verbose level. The screen
                // keeps its previous image state.
                dismissLoadingDialog();
                Log.v("abcd", errorMsg);
            }
        });
    }


}
