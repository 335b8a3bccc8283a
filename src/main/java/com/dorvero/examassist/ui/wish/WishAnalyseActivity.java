/*
 * Shows one saved wish table's candidate profile in a list header, lets the user set ranges for
 * the four tiers (冲, 稳, 保, 垫), asks the server for an automatic analysis and saves the schools the
 * user checks. onCreate reads the WishData extra and builds the header from it. It then starts two
 * requests in parallel: one loads the candidate's history scores and preset tier counts, the other
 * loads a config value. The analyse button sends the eight range fields plus the history scores,
 * and the resulting list fills the adapter. The select-all box toggles the sFlag marks on the
 * adapter's entries, and saving reads those marks back.
 */
package com.dorvero.examassist.ui.wish;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.WishData;
import com.dorvero.examassist.network.data.WishInforData;
import com.dorvero.examassist.network.data.WishSchemeData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.common.InputFilterMinMax;
import com.dorvero.examassist.ui.common.WishAnalyseAdapter;

import java.util.List;

/**
 * 自动分析
 */
public class WishAnalyseActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_control)
    ConstraintLayout clControl;
    @BindView(R.id.cb_all)
    CheckBox cbAll;

    /**
     * These header fields are looked up by hand in initView, because the header is inflated
     * separately and handed to the adapter, outside the bound layout.
     */
    TextView tvName;//志愿表名
    TextView tvRanking;//排名
    TextView tvUser;//考号和名字
    TextView tvInfor1;//性别/民族/色盲/色弱/师范班
    TextView tvInfor2;//首选科目/再选科目
    TextView tvChinese;//语文分数
    TextView tvMaths;//数学分数
    TextView tvEnglish;//英语分数
    TextView tvSum;//总分
    TextView tvBatch;//批次
    TextView tvCity;//意向城市
    TextView tvNature;//院校性质
    TextView tvUniversity;//意向院校
    TextView tvSpeciality;//意向专业
    TextView tvMore;//兼顾
    TextView tvYear1;//历史成绩年份1
    TextView tvAchievement1;//历史成绩1
    TextView tvYear2;//历史成绩年份2
    TextView tvAchievement2;//历史成绩2
    TextView tvYear3;//历史成绩年份3
    TextView tvAchievement3;//历史成绩3
    EditText etChongMax;//冲最大值
    EditText etChongMin;//冲最小值
    EditText etWenMax;//稳最大
    EditText etWenMin;//稳最小
    EditText etBaoMax;//保最大
    EditText etBaoMin;//保最小
    EditText etDiMax;//垫最大
    EditText etDiMin;//垫最小
    ConstraintLayout clResult;//分析结果

    private WishAnalyseAdapter mAdapter;
    private WishData mData;
    private WishInforData mInfor;
    /**
     * The most entries select-all marks. Starts at 300 and is overwritten with the integer the
     * server returns for the NSTimeSpan config key.
     */
    private int maxSelectNumber = 300;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wish_analyse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mData must be read before initView, which fills the header from it. The two requests
        // start after initView because their callbacks write into header views that only exist
        // once initView has run.
        mData = (WishData) getIntent().getSerializableExtra("data");
        initView();
        getWishInfor();
        getSelectNumber();
    }

    private void getSelectNumber() {
        // Asynchronous. On success the returned string is parsed into maxSelectNumber; on error
        // only a toast is shown and the default stays.
        Client.getApi().getRedisConfig("NSTimeSpan").enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                maxSelectNumber = Integer.parseInt(data);
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Back and save clicks arrive here through the debounced listeners set up in
     * WishAnalyseActivity_ViewBinding.
     */
    @OnClick({R.id.ibtn_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                saveWishAnalyse();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new WishAnalyseAdapter();
        rvList.setAdapter(mAdapter);
        // Walks the adapter list on a new thread, setting sFlag to the box state on at most the
        // first maxSelectNumber entries, then posts notifyDataSetChanged to the UI thread. For
        // example, with 450 entries and a limit of 300, checking the box marks entries 0 to 299
        // and leaves 300 to 449 unchanged.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int count = 0;
                        for (WishSchemeData data : mAdapter.getList()) {
                            if (count >= maxSelectNumber) break;
                            data.sFlag = isChecked;
                            count++;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).start();
            }
        });

        // Inflated with no parent and passed to the adapter through setHeader; every view looked
        // up below comes from this header.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_wish_analyse_header, null);
        mAdapter.setHeader(header);
        tvName = header.findViewById(R.id.tv_name);//志愿表名
        tvRanking = header.findViewById(R.id.tv_ranking);//排名
        tvUser = header.findViewById(R.id.tv_user);//考号和名字
        tvInfor1 = header.findViewById(R.id.tv_infor1);//性别/民族/色盲/色弱/师范班
        tvInfor2 = header.findViewById(R.id.tv_infor2);//首选科目/再选科目
        tvChinese = header.findViewById(R.id.tv_chinese);//语文分数
        tvMaths = header.findViewById(R.id.tv_maths);//数学分数
        tvEnglish = header.findViewById(R.id.tv_english);//英语分数
        tvSum = header.findViewById(R.id.tv_sum);//总分
        tvBatch = header.findViewById(R.id.tv_batch);//批次考试名称
        tvCity = header.findViewById(R.id.tv_city);//意向城市
        tvNature = header.findViewById(R.id.tv_nature);//院校性质
        tvUniversity = header.findViewById(R.id.tv_university);//意向院校名称
        tvSpeciality = header.findViewById(R.id.tv_speciality);//意向专业名称
        tvMore = header.findViewById(R.id.tv_more);//兼顾专业
        tvYear1 = header.findViewById(R.id.tv_year1);//历史成绩年份1
        tvAchievement1 = header.findViewById(R.id.tv_achievement1);//历史成绩分数1
        tvYear2 = header.findViewById(R.id.tv_year2);//历史成绩年份2
        tvAchievement2 = header.findViewById(R.id.tv_achievement2);//历史成绩分数2
        tvYear3 = header.findViewById(R.id.tv_year3);//历史成绩年份3
        tvAchievement3 = header.findViewById(R.id.tv_achievement3);//历史成绩分数3
        etChongMax = header.findViewById(R.id.et_chong_max);//冲最大值
        etChongMin = header.findViewById(R.id.et_chong_min);//冲最小值
        etWenMax = header.findViewById(R.id.et_wen_max);//稳最大
        etWenMin = header.findViewById(R.id.et_wen_min);//稳最小
        etBaoMax = header.findViewById(R.id.et_bao_max);//保最大
        etBaoMin = header.findViewById(R.id.et_bao_min);//保最小
        etDiMax = header.findViewById(R.id.et_di_max);//垫最大
        etDiMin = header.findViewById(R.id.et_di_min);//垫最小
        clResult = header.findViewById(R.id.cl_result);//分析结果

        Button btnAnalyse = header.findViewById(R.id.btn_analyse);
        // The analyse button lives in the header, so its listener is attached here rather than
        // through @OnClick.
        btnAnalyse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWishAnalyseList();
            }
        });

        tvName.setText(mData.beizhu);//志愿表名
        tvRanking.setText(mData.fspm);//排名
        tvUser.setText(mData.loginid + "    |" + mData.xm);//考号和名字
        // Each of semang, seruo and shifanbjs shows its positive label only when it equals 1; any
        // other value, including 0, gives the negative label.
        tvInfor1.setText(mData.xb + "    |" + mData.mz + "    |" + (mData.semang == 1 ? "色盲" : "无色盲") + "    |" + (mData.seruo == 1 ? "色弱" : "无色弱") + "    |" + (mData.shifanbjs == 1 ? "师范类" : "非师范类"));//性别/民族/色盲/色弱/师范班
        tvInfor2.setText("首选科目：" + mData.klmc + "        再选科目：" + mData.zxkm);//首选科目/再选科目
        tvChinese.setText(mData.ywfs);//语文分数
        tvMaths.setText(mData.sxfs);//数学分数
        tvEnglish.setText(mData.yyfs);//英语分数
        tvSum.setText(mData.fs);//总分
        // A null field is shown as 全部 instead of the word null that string concatenation would
        // otherwise produce; the same rule holds for the next five lines.
        tvBatch.setText("批次：" + (mData.pcmc == null ? "全部" : mData.pcmc));//批次
        tvCity.setText("意向地区：" + (mData.regionname == null ? "全部" : mData.regionname));//意向城市
        tvNature.setText("院校性质：" + (mData.naturenames == null ? "全部" : mData.naturenames));//院校性质
        tvUniversity.setText("意向院校：" + (mData.yxmcs == null ? "全部" : mData.yxmcs));//意向院校
        tvSpeciality.setText("意向专业：" + (mData.zymcs == null ? "全部" : mData.zymcs));//意向专业
        tvMore.setText("兼顾：" + (mData.jbzytzlmcs != null ? mData.jbzytzlmcs : "全部"));//兼顾

    }

    /**
     * 获取考生信息，包括历年成绩分数和分析条数设置
     */
    private void getWishInfor() {
        Client.getApi().searchKsById(mData.ksid).enqueue(new NetCallBack<WishInforData>(this) {
            @Override
            protected void onSuccess(int total, WishInforData data) {
                // Kept because getWishAnalyseList later sends its fs1, fs2 and fs3.
                mInfor = data;

                tvYear1.setText(data.nf1);//历史成绩年份1
                tvAchievement1.setText(data.fs1);//历史成绩分数1
                tvYear2.setText(data.nf2);//历史成绩年份2
                tvAchievement2.setText(data.fs2);//历史成绩分数2
                tvYear3.setText(data.nf3);//历史成绩年份3
                tvAchievement3.setText(data.fs3);//历史成绩分数3

                // One filter array, built from minSet and maxSet, is shared by all eight range
                // fields. It is installed before the preset counts are written below, so setText
                // passes those values through the same filter.
                InputFilter[] filters = new InputFilter[]{new InputFilterMinMax(data.minSet, data.maxSet)};
                etChongMax.setFilters(filters);
                etWenMax.setFilters(filters);
                etBaoMax.setFilters(filters);
                etDiMax.setFilters(filters);
                etChongMin.setFilters(filters);
                etWenMin.setFilters(filters);
                etBaoMin.setFilters(filters);
                etDiMin.setFilters(filters);

                // zysl must split into exactly 8 parts, ordered as max then min for each tier. For
                // example, "10,5,20,15,30,25,8,4" puts 10 in etChongMax and 5 in etChongMin. Any
                // other count leaves the fields empty. Because split drops trailing empty strings,
                // "1,2,3,4,5,6,7," yields 7 parts and is ignored.
                if (mInfor.dtKs != null && mInfor.dtKs.zysl != null) {
                    String[] num = mInfor.dtKs.zysl.split(",");
                    if (num.length == 8) {
                        etChongMax.setText(num[0]);
                        etChongMin.setText(num[1]);
                        etWenMax.setText(num[2]);
                        etWenMin.setText(num[3]);
                        etBaoMax.setText(num[4]);
                        etBaoMin.setText(num[5]);
                        etDiMax.setText(num[6]);
                        etDiMin.setText(num[7]);
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 分析模式显示志愿列表
     */
    private void getWishAnalyseList() {
        // Nothing is sent until the candidate info with its history scores has arrived.
        if (mInfor == null) {
            return;
        }
        // The dialog is dismissed in both the success and the error callback.
        showLoadingDialog();
        // The call passes each tier's min before its max, which is the reverse of the zysl order.
        // Field text is sent exactly as typed, including empty text. The history scores come from
        // mInfor, which getWishInfor fills on success.
        Client.getApi().autoFenxi(mData.ksid,
                etChongMin.getText().toString(),
                etChongMax.getText().toString(),
                etWenMin.getText().toString(),
                etWenMax.getText().toString(),
                etBaoMin.getText().toString(),
                etBaoMax.getText().toString(),
                etDiMin.getText().toString(),
                etDiMax.getText().toString(),
                mInfor.fs1, mInfor.fs2, mInfor.fs3)
                .enqueue(new NetCallBack<List<WishSchemeData>>(this) {
                    @Override
                    protected void onSuccess(int total, List<WishSchemeData> list) {
                        dismissLoadingDialog();
                        mAdapter.setList(list);
                        // The result panel and the select-all/save bar stay hidden until the first
                        // successful analysis.
                        clResult.setVisibility(View.VISIBLE);
                        clControl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }
                });
    }

    /**
     * Joins the zyid of every flagged entry across the whole list, with no select-all limit. For example,
     * flags on entries with zyid "12" and "40" give "12,40".
     */
    private void saveWishAnalyse() {
        String ids = null;
        for (WishSchemeData data : mAdapter.getList()) {
            if (data.sFlag) {
                if (ids == null) {
                    ids = data.zyid;
                } else
                    ids += "," + data.zyid;
            }
        }
        // ids stays null only when nothing is flagged, and in that case no request is sent.
        if (ids == null) {
            showToast("请选择志愿院校");
            return;
        }

        // On success the screen closes. On error it stays open with the checks intact, so the user
        // can retry.
        Client.getApi().addZhiyuan(mData.ksid, ids).enqueue(new NetCallBack<String>(this) {
            @Override
            protected void onSuccess(int total, String data) {
                showToast("志愿保存成功");
                finish();
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
