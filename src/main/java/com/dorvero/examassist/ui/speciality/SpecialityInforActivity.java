/*
 * Shows the details of one speciality. It reads the "code", "name" and "title" extras, asks the
 * server for the details, and fills the bound views from the SpecialityInforData it gets back.
 * Satisfaction scores are parsed from a comma-separated string into text and progress bars.
 * Similar specialities are shown as tags, and tapping one opens a new copy of this screen by name.
 * The follow button adds or cancels the follow through the server and keeps mData.isAttention and
 * the button's look in step.
 */
package com.dorvero.examassist.ui.speciality;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SpecialityInforData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialityInforActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_infor)
    TextView tvInfor;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_speciality_infor2)
    TextView tvSpecialityInfor2;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_speciality_type)
    TextView tvSpecialityType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;
    @BindView(R.id.pb_comprehensive)
    ProgressBar pbComprehensive;
    @BindView(R.id.tv_comprehensive_value)
    TextView tvComprehensiveValue;
    @BindView(R.id.pb_condition)
    ProgressBar pbCondition;
    @BindView(R.id.tv_condition_value)
    TextView tvConditionValue;
    @BindView(R.id.pb_quality)
    ProgressBar pbQuality;
    @BindView(R.id.tv_quality_value)
    TextView tvQualityValue;
    @BindView(R.id.pb_work)
    ProgressBar pbWork;
    @BindView(R.id.tv_work_value)
    TextView tvWorkValue;
    @BindView(R.id.tfl_similar)
    TagFlowLayout tflSimilar;
    @BindView(R.id.tv_postgraduate_direction_infor)
    TextView tvPostgraduateDirectionInfor;
    @BindView(R.id.tv_work_direction_infor)
    TextView tvWorkDirectionInfor;
    @BindView(R.id.tv_salary_infor)
    TextView tvSalaryInfor;


    /**
     * Starts as the "code" extra, which may be null. A successful load replaces it with the
     * server's zydm, and both follow calls need it to be non-null.
     */
    private String mCode;
    /**
     * The names shown in the similar-speciality tags; the tag click handler finds the tapped name
     * in this list by its position.
     */
    private List<String> mList;
    /**
     * Stays null until a load succeeds with data; collectionSpeciality treats null as not yet
     * followed.
     */
    private SpecialityInforData mData;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_speciality_infor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCode = getIntent().getStringExtra("code");
        String name = getIntent().getStringExtra("name");
        String title = getIntent().getStringExtra("title");

        // The title view keeps its layout text unless a title extra is given; tag clicks always
        // pass one.
        if (title != null) {
            tvTitle.setText(title);
        }

        // The name and mCode are sent as they are, so a screen opened from a tag asks with a null
        // code.
        getSpecialityInfor(name);
    }

    @OnClick({R.id.ibtn_back, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_collection:
                collectionSpeciality();
                break;
        }
    }


    private void getSpecialityInfor(String name) {
        Client.getApi().zyDetail(name, mCode)
                .enqueue(new NetCallBack<SpecialityInforData>(this) {
                    @Override
                    protected void onSuccess(int total, SpecialityInforData data) {
                        mData = data;

                        // A successful reply with no data hides the content and shows the empty
                        // view instead.
                        if (mData == null) {
                            llContent.setVisibility(View.INVISIBLE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }

                        // Stops before touching the details views if there is no data or the
                        // activity is closing.
                        if (mData == null || isFinishing()) return;

                        // Uses the server's code from here on, so the follow calls work even when
                        // the screen was opened by name only.
                        mCode = mData.zydm;

                        showSpecialityInfor();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Needs mData to be non-null. Fills every details view and sets the follow button's text and
     * left icon from isAttention, where 1 means followed and any other value shows the
     * not-followed state.
     */
    private void showSpecialityInfor() {
        tvName.setText(mData.zylmc);
        tvInfor.setText("专业代码：" + mData.zydm);

        if (mData.isAttention == 1) {
            tvCollection.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.mipmap.guanzhu_select);
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to the drawable's own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvCollection.setText("关注");
            Drawable drawable = getResources().getDrawable(R.mipmap.guanzhu_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(drawable, null, null, null);
        }

        tvSpecialityInfor2.setText(mData.zyjs);
        tvCode.setText(mData.zydm);
        tvType.setText(mData.mlmc);
        tvSpecialityType.setText(mData.zylmc);
        tvLevel.setText(mData.ccmc);
        tvScale.setText(mData.xsgm);
        tvRatio.setText(mData.boyPercent + "% : " + mData.girlPercent + "%");

        // Each entry looks like a known prefix followed by a value. The substring length matches
        // the prefix, including its underscore, so six or eight characters are cut off and only
        // the number is left. Entries with no matching prefix are skipped, and a value that is not
        // a number makes parseFloat throw.
        for (String s : mData.zymyd.split(",")) {
            if (s.startsWith("综合满意度_")) {
                String value = s.substring(6);
                tvComprehensiveValue.setText(value);
                // The score is scaled by ten and cut to an int for the progress bar, so "4.56"
                // becomes 45.
                pbComprehensive.setProgress((int) (Float.parseFloat(value) * 10));
            } else if (s.startsWith("办学条件满意度_")) {
                String value = s.substring(8);
                tvConditionValue.setText(value);
                pbCondition.setProgress((int) (Float.parseFloat(value) * 10));
            } else if (s.startsWith("教学质量满意度_")) {
                String value = s.substring(8);
                tvQualityValue.setText(value);
                pbQuality.setProgress((int) (Float.parseFloat(value) * 10));
            } else if (s.startsWith("就业满意度_")) {
                String value = s.substring(6);
                tvWorkValue.setText(value);
                pbWork.setProgress((int) (Float.parseFloat(value) * 10));
            }
        }

        // Each comma-separated name becomes one tag, in order.
        String[] split = mData.simileZyList.split(",");
        mList = new ArrayList<>();
        for (String s : split) {
            mList.add(s);
        }
        tflSimilar.setAdapter(new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_name, null);
                tv.setText(s);
                return tv;
            }
        });
        tflSimilar.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Opens a new instance of this screen for the tapped name, using the name as the
                // title and passing no code; returning true marks the tap as handled.
                startActivity(new Intent(mContext, SpecialityInforActivity.class)
                        .putExtra("name", mList.get(position))
                        .putExtra("title", mList.get(position))
                );
                return true;
            }
        });

        tvPostgraduateDirectionInfor.setText(mData.kyfx);
        tvWorkDirectionInfor.setText(mData.jyfx);
        // Every underscore in the salary text becomes a colon.
        tvSalaryInfor.setText(mData.xcspList.replace("_", ":"));
    }

    /**
     * Adds a follow when nothing is loaded yet or isAttention is 2, and cancels it otherwise. Both
     * need mCode, so before a code is known a tap does nothing.
     */
    private void collectionSpeciality() {
        if ((mData == null || mData.isAttention == 2) && mCode != null) {
            Client.getApi().addAttention(1, mCode)
                    .enqueue(new NetCallBack<String>(this) {
                        @Override
                        protected void onSuccess(int total, String data) {
                            // Updates mData only if it exists, so a later tap picks the opposite
                            // call; the button is updated either way.
                            if (mData != null) {
                                mData.isAttention = 1;
                            }

                            tvCollection.setText("已关注");
                            Drawable drawable = getResources().getDrawable(R.mipmap.guanzhu_select);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvCollection.setCompoundDrawables(drawable, null, null, null);

                            showToast("关注成功");
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            showToast(msg);
                        }
                    });
        } else if (mCode != null) {
            Client.getApi().cancelAttention(1, mCode)
                    .enqueue(new NetCallBack<String>(this) {
                        @Override
                        protected void onSuccess(int total, String data) {
                            if (mData != null) {
                                mData.isAttention = 2;
                            }

                            tvCollection.setText("关注");
                            Drawable drawable = getResources().getDrawable(R.mipmap.guanzhu_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvCollection.setCompoundDrawables(drawable, null, null, null);

                            showToast("已取消关注");
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            showToast(msg);
                        }
                    });
        }
    }
}
