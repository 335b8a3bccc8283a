/*
 * Loads one university's detail using the "code" extra from the launching Intent, then fills a
 * long detail page with it. onCreate sends the request, and the success callback stores the result
 * in mData. If that result is non-null and the activity is not finishing, showUniversityInfor
 * copies its fields into the bound views. mData is the shared state: onViewClicked ignores every
 * tap except back until it is set, and collectionUniversity reads isAttention and flips it after
 * each follow or unfollow request succeeds. Taps on the plan, score-line, contact and
 * speciality-tag views start other activities with values taken from mData.
 */
package com.dorvero.examassist.ui.university;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.UniversityInforData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.history.HistoryListActivity;
import com.dorvero.examassist.ui.plan.PlanListActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.web.WebSimpleActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class UniversityInforActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;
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
    @BindView(R.id.tv_sign1)
    TextView tvSign1;
    @BindView(R.id.tv_sign2)
    TextView tvSign2;
    @BindView(R.id.tv_sign3)
    TextView tvSign3;
    @BindView(R.id.tv_sign4)
    TextView tvSign4;
    @BindView(R.id.tv_university_infor)
    TextView tvUniversityInfor;
    @BindView(R.id.v_bg_university_infor)
    View vBgUniversityInfor;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_fraction_line)
    TextView tvFractionLine;
    @BindView(R.id.tv_university_infor2)
    TextView tvUniversityInfor2;
    @BindView(R.id.wv_university_infor3)
    WebView wvUniversityInfor3;
    @BindView(R.id.tv_situation)
    TextView tvSituation;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_recruit)
    TextView tvRecruit;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_211)
    TextView tv211;
    @BindView(R.id.tv_985)
    TextView tv985;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tfl_speciality)
    TagFlowLayout tflSpeciality;
    @BindView(R.id.tv_key_speciality_infor)
    TextView tvKeySpecialityInfor;
    @BindView(R.id.tv_first_speciality_infor)
    TextView tvFirstSpecialityInfor;
    @BindView(R.id.tv_laboratory_infor)
    TextView tvLaboratoryInfor;
    @BindView(R.id.tv_contact_infor1)
    TextView tvContactInfor1;
    @BindView(R.id.tv_contact_infor2)
    TextView tvContactInfor2;
    @BindView(R.id.tv_contact_infor3)
    TextView tvContactInfor3;
    @BindView(R.id.tv_contact_infor4)
    TextView tvContactInfor4;

    /**
     * Null until a detail request succeeds with a body. A failed request or a null body leaves it
     * null, which keeps onViewClicked limited to back.
     */
    private UniversityInforData mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Passed to the request without a check; if the extra is missing, this is null.
        String code = getIntent().getStringExtra("code");
        getUniversityInfor(code);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_university_infor;
    }

    @OnClick({R.id.ibtn_back, R.id.tv_collection, R.id.tv_university_infor, R.id.tv_plan, R.id.tv_fraction_line, R.id.tv_contact_infor1, R.id.tv_contact_infor2, R.id.tv_contact_infor3})
    public void onViewClicked(View view) {
        // Until the detail has loaded there is nothing to open or follow, so only back is served.
        if (mData == null && view.getId() != R.id.ibtn_back) return;
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_plan:
                // type 1 together with yxdm/yxmc is the contract PlanListActivity reads. These
                // extras read mData, which the check above makes sure has loaded.
                startActivity(new Intent(mContext, PlanListActivity.class).putExtra("type", 1).putExtra("yxdm", mData.yxdm).putExtra("yxmc", mData.yxmc));
                break;
            case R.id.tv_fraction_line:
                // Sends the same yxdm/yxmc pair as the plan list, but with type 3, to
                // HistoryListActivity.
                startActivity(new Intent(mContext, HistoryListActivity.class).putExtra("type", 3).putExtra("yxdm", mData.yxdm).putExtra("yxmc", mData.yxmc));
                break;
            case R.id.tv_collection:
                collectionUniversity();
                break;
            case R.id.tv_contact_infor1:
                // The title is yxmc with a fixed suffix, and the url is whatever site holds, even
                // if it is empty.
                startActivity(new Intent(mContext, WebSimpleActivity.class).putExtra("title", mData.yxmc + "官网").putExtra("url", mData.site));
                break;
            case R.id.tv_contact_infor2:
                startActivity(new Intent(mContext, WebSimpleActivity.class).putExtra("title", mData.yxmc + "本科招生").putExtra("url", mData.bkzsweb));
                break;
            case R.id.tv_contact_infor3:
                startActivity(new Intent(mContext, WebSimpleActivity.class).putExtra("title", mData.yxmc + "历年录取分数").putExtra("url", mData.lqfscxweb));
                break;
            // tv_university_infor is bound to this handler but has no case, so its taps end here
            // with no effect.
            default:
        }
    }


    /**
     * The loading dialog is shown before enqueueing and both callbacks dismiss it, so it stays up
     * until the request ends either way.
     */
    private void getUniversityInfor(String code) {
        showLoadingDialog();
        Client.getApi()
                .baseCollegeDetail(code)
                .enqueue(new NetCallBack<UniversityInforData>(this) {
                    @Override
                    protected void onSuccess(int total, UniversityInforData result) {
                        dismissLoadingDialog();
                        mData = result;
                        // A null body hides the content and shows the empty text instead.
                        // INVISIBLE keeps the content's layout space.
                        if (mData == null) {
                            llContent.setVisibility(View.INVISIBLE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                        // isFinishing stops the views being filled once the activity is closing,
                        // for example after back was pressed while the request was in flight.
                        if (mData != null && !isFinishing()) {
                            showUniversityInfor();
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });
    }

    /**
     * Precondition: mData is non-null. The only caller is the success callback, after its null
     * check.
     */
    private void showUniversityInfor() {
        // An empty logo falls back to the default file name, so the image URL is LOGO_URL followed
        // by either the logo or that default.
        String imageUrl = Client.LOGO_URL + (mData.logo.length() == 0 ? "mrlogo.jpg" : mData.logo);
        Glide.with(mContext).load(imageUrl).into(ivImage);
        tvName.setText(mData.yxmc);
        // Joins four fields with slashes; for example, values A, B, C and D give "A/B/C/D".
        tvInfor.setText(mData.yxdm + "/" + mData.szd + "/" + mData.naturename + "/" + mData.type_name);
        // Only the value 1 counts as followed. Any other value, including the 2 that
        // collectionUniversity sets after an unfollow, takes the else branch.
        if (mData.isAttention == 1) {
            tvCollection.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.mipmap.guanzhu_select);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first. Without this step the bounds stay empty and the icon does not
            // appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvCollection.setText("关注");
            Drawable drawable = getResources().getDrawable(R.mipmap.guanzhu_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(drawable, null, null, null);
        }
        // Each badge shows only when its flag is exactly 1. f985 drives tvSign1, f211 drives
        // tvSign2 and fdepartment drives tvSign4, while tvSign3 is always hidden.
        if (mData.f985 == 1) {
            tvSign1.setVisibility(View.VISIBLE);
        } else {
            tvSign1.setVisibility(View.GONE);
        }
        if (mData.f211 == 1) {
            tvSign2.setVisibility(View.VISIBLE);
        } else {
            tvSign2.setVisibility(View.GONE);
        }
        tvSign3.setVisibility(View.GONE);
        if (mData.fdepartment == 1) {
            tvSign4.setVisibility(View.VISIBLE);
        } else {
            tvSign4.setVisibility(View.GONE);
        }
        // The HTML is handed over as-is with the UTF-8 charset; loadData would read it as
        // percent-encoded and cut it at a '#'.
        wvUniversityInfor3.loadDataWithBaseURL(null, mData.contentWEB, "text/html", "UTF-8", null);
        tvCode.setText(mData.yxdm);
        tvCity.setText(mData.szd);
        // The yes/no cells below use the same exact-1 test as the badges, so a badge and its cell
        // always agree.
        tvRecruit.setText(mData.fzlzs == 1 ? "招生" : "不招生");
        tvLevel.setText(mData.cengci);
        tvNature.setText(mData.naturename);
        tvType.setText(mData.type_name);
        tvEducation.setText(mData.fdepartment == 1 ? "是" : "否");
        tv211.setText(mData.f211 == 1 ? "是" : "否");
        tv985.setText(mData.f985 == 1 ? "是" : "否");
        tvCenter.setText(mData.fcentral == 1 ? "是" : "否");
        // Empty pieces are dropped. For example, "a,,b," splits into a, "" and b (split already
        // discards trailing empties), and the loop keeps only a and b. An empty tszyStr yields no
        // tags.
        String[] ts = mData.tszyStr.split(",");
        final List<String> tsList = new ArrayList<>();
        for (String aTs : ts) {
            if (aTs.length() > 0) {
                tsList.add(aTs);
            }
        }
        // tsList is final so that the adapter and the click listener share it, and a tag's
        // position indexes into that same list.
        tflSpeciality.setAdapter(new TagAdapter<String>(tsList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_name, null);
                tv.setText(s);
                return tv;
            }
        });
        tflSpeciality.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's text is sent as both the name extra and the title extra.
                startActivity(new Intent(mContext, SpecialityInforActivity.class).
                        putExtra("name", tsList.get(position)).
                        putExtra("title", tsList.get(position)));

                // Returning true tells TagFlowLayout that this tag click was consumed.
                return true;
            }
        });
        tvKeySpecialityInfor.setText(mData.zdxkStr);
        tvFirstSpecialityInfor.setText(mData.ylxkStr);
        tvLaboratoryInfor.setText(mData.zdsysStr);
        // The first three contact lines open pages through onViewClicked; the address line has no
        // click handler.
        tvContactInfor1.setText("官网地址：" + mData.site);
        tvContactInfor2.setText("本科招生网址：" + mData.bkzsweb);
        tvContactInfor3.setText("历年录取分数查询网址：" + mData.lqfscxweb);
        tvContactInfor4.setText("学校地址：" + mData.address);
    }

    /**
     * Chooses the request from the current isAttention: 1 unfollows and any other value follows,
     * with 0 as the first argument either way. mData and the label change only in onSuccess, so a
     * failed call leaves both as they were and just shows the message.
     */
    private void collectionUniversity() {
        if (mData.isAttention == 1) {
            Client.getApi()
                    .cancelAttention(0, mData.yxdm)
                    .enqueue(new NetCallBack<String>(this) {
                        @Override
                        protected void onSuccess(int total, String result) {
                            // Sets 2 rather than 0 to mean not followed. Any value other than 1
                            // sends the next tap down the follow branch.
                            mData.isAttention = 2;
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
        } else {
            Client.getApi()
                    .addAttention(0, mData.yxdm)
                    .enqueue(new NetCallBack<String>(this) {
                        @Override
                        protected void onSuccess(int total, String result) {
                            // Sets the value that showUniversityInfor treats as followed, so the
                            // next tap unfollows.
                            mData.isAttention = 1;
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
        }
    }
}
