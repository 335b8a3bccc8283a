/*
 * Shows the logged-in user's profile, lets the user pick one batch and one university, then
 * fetches ranking ranges for that pair and lists them. onCreate builds the batch grid, fills the
 * profile labels from MainActivity.mUser and requests the batch options, in that order. The
 * university comes back from a search screen through onActivityResult and is stored in yxdm. The
 * plan button runs getPlan, which reads the selected batch from the adapter's isSelected flags and
 * yxdm, then inflates one row per RankingData into layoutCodelist.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.RankingData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.main.MainActivity;

import java.util.List;

public class EvaluationAcademyActivity extends BaseActivity {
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
    @BindView(R.id.layout_codelist)
    LinearLayout layoutCodelist;
    @BindView(R.id.layout_codetitle)
    LinearLayout layoutCodetitle;

    // request code for picking a university
    private final int SEARCH_UNIVERSITY = 0x101;
    /**
     * Grid adapter for batch options; the isSelected flags on its KeyData items are the only
     * record of which batch getPlan sends.
     */
    private BaseQuickAdapter<KeyData, BaseViewHolder> mAdapter;
    private LoginData.User mData;
    private String[] mSecond;

    /**
     * University code from the search result; it stays null until a pick returns OK, and getPlan
     * refuses to send a request while it is null.
     */
    String yxdm = null;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_academy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getBatch, because the batch callback calls mAdapter.setNewData
        // and mAdapter is only created in initView.
        initView();
        initUserInfor();
        getBatch();

    }

    /**
     * Loads the batch options for key "fztb_bkpc" asynchronously and preselects the first one, so
     * the plan button works without a tap; for example, if three batches arrive, index 0 is
     * highlighted. Null data leaves the grid unchanged, and an error shows the server message.
     */
    private void getBatch() {
        Client.getApi().redisKeyList("fztb_bkpc").enqueue(new NetCallBack<List<KeyData>>(this) {
            @Override
            protected void onSuccess(int total, List<KeyData> data) {
                if (data != null) {
                    if (data.size() > 0) {
                        data.get(0).isSelected = true;
                    }
                    mAdapter.setNewData(data);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled search keeps the previous label and yxdm.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SEARCH_UNIVERSITY:
                    String name = data.getStringExtra("data");
                    // yxdm is taken whether or not a name came back; the label changes only when
                    // the name is non-null.
                    yxdm = data.getStringExtra("yxdm");
                    if (name != null) {
                        tvUniversity.setText(name);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.ibtn_back, R.id.tv_university, R.id.btn_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_university:
                searchUniversity();
                break;
            case R.id.btn_plan:
                getPlan();
                break;
            default:
                break;
        }
    }

    /**
     * Validates in order (selected batch first, then university) and stops with a toast at the
     * first missing value; every callback path dismisses the loading dialog shown before the
     * request.
     */
    private void getPlan() {
        String batch = null;
        for (KeyData data : mAdapter.getData()) {
            if (data.isSelected) {
                batch = data.key;
                break;
            }
        }
        if (batch == null) {
            showToast("请选择批次");
            return;
        }


        if (yxdm == null) {
            showToast("请选择大学!");
            return;
        }
        // Rows from an earlier result are removed before the request, so they are gone even if the
        // call fails.
        layoutCodelist.removeAllViews();
        showLoadingDialog();
        Client.getApi().RankingOfHighSchools(
                yxdm,
                batch).enqueue(new NetCallBack<List<RankingData>>(this) {
            @Override
            protected void onSuccess(int total, List<RankingData> data) {
                dismissLoadingDialog();
                if (data != null) {

                    if (data.size() > 0) {
                        layoutCodetitle.setVisibility(View.VISIBLE);
                        // The list is cleared again on arrival so that only this response's rows
                        // remain when several requests overlap.
                        layoutCodelist.removeAllViews();
                        for (int i = 0; i < data.size(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.item_paiming, null);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            TextView tv_code = view.findViewById(R.id.tv_code);
                            if (tv_name != null) {
                                tv_name.setText(data.get(i).getZytz());
                            }
                            // Max is checked before min, so max 0 gives the first message even
                            // when min is also 0, and a zero min with a nonzero max gives the
                            // second; otherwise a range is shown, e.g. min "35" and max "210" give
                            // "35----210".
                            if (Integer.parseInt(data.get(i).getMax()) == 0) {
                                if (tv_code != null) {
                                    tv_code.setText("没有符合您所在高中的校排名,路漫漫其修远兮，您和您的高中一起继续努力吧");
                                }
                            } else if (Integer.parseInt(data.get(i).getMin()) == 0) {
                                if (tv_code != null) {
                                    tv_code.setText("你可以躺平就能上这个大学了，哪怕排名垫底都够用了");
                                }
                            } else {
                                if (tv_code != null) {
                                    tv_code.setText(data.get(i).getMin() + "----" + data.get(i).getMax());
                                }
                            }
                            layoutCodelist.addView(view);
                        }
                    } else {
                        // An empty list hides the column header and shows a toast; null data
                        // changes nothing further, leaving the already cleared list empty.
                        layoutCodetitle.setVisibility(View.GONE);
                        showToast("此学校没有对应的专业特征");
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    private void initView() {
        tvTitle.setText("根据意向院校评估所在高中校排名");
        // Two-column vertical grid, so batch options are laid out in pairs.
        rvBatch.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_hot_screen) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                helper.setText(R.id.tv_name, item.value);
                TextView textView = helper.getView(R.id.tv_name);
                // The selected option gets the blue text and background, and the others get grey.
                if (item.isSelected) {
                    textView.setTextColor(0xFF004F99);
                    textView.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    textView.setTextColor(0xFF333333);
                    textView.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected option clears it, leaving no batch, so getPlan then asks
                // for one. Tapping any other option selects it and clears all the others, which
                // keeps at most one option selected. A full refresh is used because the position
                // of the previous selection is not tracked.
                if (mAdapter.getItem(position).isSelected) {
                    mAdapter.getItem(position).isSelected = false;
                    mAdapter.notifyItemChanged(position);
                } else {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == position) {
                            mAdapter.getData().get(i).isSelected = true;
                        } else {
                            mAdapter.getData().get(i).isSelected = false;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        rvBatch.setAdapter(mAdapter);
    }

    private void initUserInfor() {
        // The profile comes from the static MainActivity.mUser; when it is null the labels keep
        // their layout defaults.
        mData = MainActivity.mUser;
        if (mData != null) {
            tvName.setText(mData.nickname);
            tvNumber.setText(mData.ksh);
            // semang and seruo are shown as the negative label only when they are 0; any other
            // value gives the positive label.
            tvInfor.setText(mData.xb + " | " + mData.mz + " | " + (mData.semang == 0 ? "无色盲" : "色盲") + " | " + (mData.seruo == 0 ? "无色弱" : "色弱"));
            tvFirst.setText("首选科目：" + mData.klmc);
            tvSecond.setText("再选科目：" + mData.zxkm);
            tvSchool.setText("所在高中：" + mData.byzxmc + "（" + mData.dsmc + "）");
            // zxkm is split on commas, so "a,b" yields two entries in mSecond.
            mSecond = mData.zxkm.split(",");
            if (mSecond != null) {
                for (int i = 0; i < mSecond.length; i++) {
                }
            }
        }
    }

    private void searchUniversity() {
        Intent intent = new Intent(mContext, UserUniversitySearchWithYxdmActivity.class);
        // The SEARCH_UNIVERSITY request code routes the result to the matching case in
        // onActivityResult.
        startActivityForResult(intent, SEARCH_UNIVERSITY);
    }
}
