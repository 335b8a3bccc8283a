/*
 * Shows one saved wish list: the WishData passed in the launching intent fills the header text
 * views, and a network request keyed by its ksid loads the scheme entries into a vertical list.
 * onCreate reads the intent extra first, then initView builds the adapter and fills the header,
 * then getWishSchemeList starts the asynchronous call whose success replaces the adapter's data.
 * The order matters because both later steps read mData and the callback writes into mAdapter. The
 * back button only calls onBackPressed.
 */
package com.dorvero.examassist.ui.wish;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.WishData;
import com.dorvero.examassist.network.data.WishSchemeData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

/**
 * 查看志愿单
 */
public class WishLookActivity extends BaseActivity {

    /**
     * These fields are assigned by WishLookActivity_ViewBinding from the inflated layout, so they
     * are usable only between binding and unbind.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_infor1)
    TextView tvInfor1;
    @BindView(R.id.tv_infor2)
    TextView tvInfor2;
    @BindView(R.id.tv_chinese)
    TextView tvChinese;
    @BindView(R.id.tv_maths)
    TextView tvMaths;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.tv_batch)
    TextView tvBatch;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_university)
    TextView tvUniversity;
    @BindView(R.id.tv_speciality)
    TextView tvSpeciality;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Record taken from the intent's "data" extra; it is never reassigned after onCreate and is
     * read by both initView and getWishSchemeList.
     */
    private WishData mData;

    /**
     * Created in initView and refilled by the network callback, so it must exist before the
     * request completes.
     */
    private BaseQuickAdapter<WishSchemeData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wish_look;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initView because every header line dereferences mData; a missing extra
        // leaves it null and initView then fails, and an extra of another type fails this cast.
        mData = (WishData) getIntent().getSerializableExtra("data");

        initView();
        // Runs after initView so that mAdapter already exists when the asynchronous success
        // callback calls setNewData.
        getWishSchemeList();
    }

    @OnClick({R.id.ibtn_back})
    public void onViewClicked() {
        onBackPressed();
    }

    private void initView(){
        rvList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // Each row binds one WishSchemeData; the string fields passed to replace must be non-null,
        // or binding that row throws.
        mAdapter = new BaseQuickAdapter<WishSchemeData, BaseViewHolder>(R.layout.item_wish_scheme) {
            @Override
            protected void convert(BaseViewHolder helper, WishSchemeData item) {
                helper.setText(R.id.tv_name,item.yxmc);

                TextView tvSign = helper.getView(R.id.tv_sign);
                tvSign.setText(item.flagstr);
                // Only flags 1 to 4 choose a badge drawable; any other value shows no background,
                // as the layout has none, while the flagstr text is still shown.
                switch (item.flag){
                    case 1:
                        tvSign.setBackgroundResource(R.drawable.bg_sign2_red);
                        break;
                    case 2:
                        tvSign.setBackgroundResource(R.drawable.bg_sign2_orange);
                        break;
                    case 3:
                        tvSign.setBackgroundResource(R.drawable.bg_sign2_green);
                        break;
                    case 4:
                        tvSign.setBackgroundResource(R.drawable.bg_sign2_blue);
                        break;
                    default:
                        tvSign.setBackgroundResource(0);
                        break;
                }

                // Line breaks are removed outright in the major name and basic info, but turned
                // into spaces in the three remark lines below, so words on separate lines stay
                // apart there.
                helper.setText(R.id.tv_speciality,"专业名称："+item.zymc.replace("\n",""));
                helper.setText(R.id.tv_infor,"院校基本信息："+item.yxbz1.replace("\n",""));
                helper.setText(R.id.tv_history,"专业历年人数："+item.zyrs);

                helper.setText(R.id.tv_year1,item.nf1);
                helper.setText(R.id.tv_year2,item.nf2);
                helper.setText(R.id.tv_year3,item.nf3);

                helper.setText(R.id.tv_remarks1,item.zybz1.replace("\n"," "));
                helper.setText(R.id.tv_remarks2,item.zybz2.replace("\n"," "));
                helper.setText(R.id.tv_remarks3,item.zybz3.replace("\n"," "));

                helper.setText(R.id.tv_university_code,item.yxbh);
                helper.setText(R.id.tv_speciality_code,item.zydh);
                helper.setText(R.id.tv_plan,item.zyjhs);

                helper.setText(R.id.tv_second,item.zxkm);
            }
        };
        rvList.setAdapter(mAdapter);

        tvName.setText(mData.beizhu);
        tvRanking.setText(mData.fspm);
        // Parts are joined with four spaces and a bar, e.g. loginid "1001" and xm "A" give "1001
        // |A".
        tvUser.setText(mData.loginid+"    |"+mData.xm);
        // Each of semang, seruo and shifanbjs counts as set only when it is exactly 1; any other
        // value, including 0, picks the second label.
        tvInfor1.setText(mData.xb+"    |"+mData.mz+"    |"+(mData.semang==1?"色盲":"无色盲")
                +"    |"+(mData.seruo==1?"色弱":"无色弱")+"    |"+(mData.shifanbjs==1?"师范类":"非师范类"));
        tvInfor2.setText("首选科目："+mData.klmc+"        再选科目："+mData.zxkm);
        tvChinese.setText(mData.ywfs);
        tvMaths.setText(mData.sxfs);
        tvEnglish.setText(mData.yyfs);
        tvSum.setText(mData.fs);
        // Each preference line falls back to "全部" only when its field is null; an empty string is
        // shown as is, leaving just the prefix.
        tvBatch.setText("批次："+(mData.pcmc ==null?"全部":mData.pcmc));
        tvCity.setText("意向地区："+(mData.regionname==null?"全部":mData.regionname));
        tvNature.setText("院校性质："+(mData.naturenames==null?"全部":mData.naturenames));
        tvUniversity.setText("意向院校："+(mData.yxmcs==null?"全部":mData.yxmcs));
        tvSpeciality.setText("意向专业："+(mData.zymcs==null?"全部":mData.zymcs));
        tvMore.setText("兼顾："+(mData.jbzytzlmcs==null?"全部":mData.jbzytzlmcs));
    }

    /** 获取志愿表方案 */
    private void getWishSchemeList(){
        // The request is asynchronous; the list stays empty until onSuccess runs, and on failure
        // it stays empty while the message is toasted.
        Client.getApi().searchZhiyuan(mData.ksid)
                .enqueue(new NetCallBack<List<WishSchemeData>>(this){

                    @Override
                    protected void onSuccess(int total, List<WishSchemeData> data) {
                        // setNewData replaces the whole list rather than appending, so only the
                        // latest result is shown.
                        mAdapter.setNewData(data);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        showToast(msg);
                    }
                });
    }
}
