/*
 * A screen where the user picks a year and a "first" key and may type a score; searching then
 * fills a list of rows and loads a chart page for the same choices into a WebView. On creation it
 * requests the year text and the key list, keeps them in mYearList and mFirstList, and builds each
 * picker dialog lazily from whatever list is held when it is first opened. Picking a key stores
 * its key in mFirst, which getPlanList sends together with the year text and the score. Result
 * views stay hidden until a search passes its checks.
 */
package com.dorvero.examassist.ui.plan;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.PlanSubsectionData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.mine.SimpleBottomDialogFragment;

import java.util.List;

public class SubsectionPlanActivity extends BaseActivity {


    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.et_fraction)
    EditText etFraction;
    /**
     * Cached picker dialogs; null means the next open builds a new one from the current list.
     */
    private KeyBottomDialogFragment mFirstDialog;
    private SimpleBottomDialogFragment mYearDialog;
    private List<KeyData> mFirstList;
    /**
     * Raw year text from the server, handed to the year dialog unchanged; null until getYearList
     * succeeds.
     */
    private String mYearList;
    /**
     * Key of the chosen KeyData, sent with searches, while tvFirst shows only its value; set only
     * by the first dialog's confirm.
     */
    private String mFirst;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.cl_result)
    ConstraintLayout clResult;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private BaseQuickAdapter<PlanSubsectionData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_plan_subsection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both list requests start here so the dialogs usually have data before the user taps the
        // year or first field.
        super.onCreate(savedInstanceState);
        initView();
        getYearList();
        getFirstList();

    }

    @OnClick({R.id.btn_search, R.id.ibtn_back,R.id.tv_first,R.id.tv_year})
    public void onViewClicked(View view) {
        // Dispatches the four views wired to this method by the view binding.
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_search:
                getPlanList();
                break;
            case R.id.tv_first:
                showFirstDialog();
                break;
            case R.id.tv_year:
                showYearDialog();
                break;
        }
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        mAdapter = new BaseQuickAdapter<PlanSubsectionData, BaseViewHolder>(R.layout.item_plan_subsection) {

            @Override
            protected void convert(BaseViewHolder helper, PlanSubsectionData item) {
                helper.setText(R.id.tv_fraction,item.fs);
                helper.setText(R.id.tv_count,item.rs);
                helper.setText(R.id.tv_all_count,item.lj);
                helper.setText(R.id.tv_batch,item.pcmc);

                View view = helper.getView(R.id.v_bg);
                // Alternating rows: even positions (0, 2, …) hide the v_bg overlay and odd ones
                // show it, so position 3 is drawn with it and position 4 without.
                if(helper.getAdapterPosition() % 2 == 0){
                    view.setVisibility(View.GONE);
                }else{
                    view.setVisibility(View.VISIBLE);
                }
            }
        };


        rvList.setAdapter(mAdapter);


        // Links tapped inside the chart page open in this same WebView; returning true tells the
        // WebView the load was handled here.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用 WebView 加载显示 url
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = wvContent.getSettings();

        // Lets scripts in the loaded chart page run.
        webSettings.setJavaScriptEnabled(true);

        // Every result view starts hidden; getPlanList shows them once a search is made.
        wvContent.setVisibility(View.GONE);
        clResult.setVisibility(View.GONE);
        llTitle.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
    }

    private void getYearList() {
        Client.getApi()
                .redisTextList("cjh_yfyd_nf")
                .enqueue(new NetCallBack<String>(this) {
                    @Override
                    protected void onSuccess(int total, String years) {
                        mYearList = years;
                        // A dialog opened before the years arrived is built again with them.
                        mYearDialog = null;

                    }

                    @Override
                    protected void onError(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void getFirstList() {
        Client.getApi()
                .redisKeyList("cjh_yfyd_sx")
                .enqueue(new NetCallBack<List<KeyData>>(this) {
                    @Override
                    protected void onSuccess(int total, List<KeyData> list) {
                        mFirstList = list;
                        mFirstDialog = null;


                    }

                    @Override
                    protected void onError(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void showYearDialog() {
        // The dialog is built once with the year list held at that moment; if it is opened before
        // getYearList returns, it is empty and is built again once the list arrives.
        if (mYearDialog == null) {
            mYearDialog = new SimpleBottomDialogFragment(mContext, mYearList,
                    new SimpleBottomDialogFragment.OnControlListener() {
                        @Override
                        public void onConfirm(String result) {
                             tvYear.setText(result);


                        }
                    });
        }
        mYearDialog.show(getSupportFragmentManager(), "year");
    }

    private void showFirstDialog() {
        // As with the year dialog, mFirstList is captured on first open, and the dialog is built
        // again when the list arrives.
        if (mFirstDialog == null) {
            mFirstDialog = new KeyBottomDialogFragment(mContext, mFirstList,
                    new KeyBottomDialogFragment.OnControlListener() {
                        @Override
                        public void onConfirm(KeyData result) {
                             tvFirst.setText(result.value);
                             mFirst = result.key;


                        }
                    });
        }
        mFirstDialog.show(getSupportFragmentManager(), "first");
    }

    private void getPlanList() {
        // Year and first must both be filled; the field's own hint text is shown as the toast so
        // the user knows which one is missing.
        if (tvYear.getText().toString().length() == 0) {
            showToast(tvYear.getHint().toString());
        } else if (tvFirst.getText().toString().length() == 0) {
            showToast(tvFirst.getHint().toString());
        }  else {

            // The score is optional and is sent as an empty string when nothing was typed.
            Client.getApi()
                    .yfydList(tvYear.getText().toString(),mFirst,etFraction.getText().toString())
                    .enqueue(new NetCallBack<List<PlanSubsectionData>>(this) {
                        @Override
                        protected void onSuccess(int total, List<PlanSubsectionData> list) {
                           // Replaces any rows from an earlier search with this result.
                           mAdapter.setNewData(list);

                           String fraction = etFraction.getText().toString();
                           // The ranking panel is shown only when a score was typed and a row's
                           // fs equals the typed text exactly; otherwise it is hidden.
                           clResult.setVisibility(View.GONE);
                           if(fraction.length() > 0){
                               for(PlanSubsectionData data : list){
                                   if(fraction.equals(data.fs)){
                                       clResult.setVisibility(View.VISIBLE);
                                       tvRanking.setText(data.lj);
                                       tvCount.setText(data.rs);
                                       break;
                                   }
                               }
                           }
                            // Title and list are shown on every success, even when the list is
                            // empty.
                            llTitle.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.VISIBLE);
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            showToast(msg);
                        }
                    });

            // The chart loads as soon as the request is queued, whether or not the list request
            // later succeeds; each parameter is URL-encoded, so a space becomes %20.
            wvContent.setVisibility(View.VISIBLE);
            wvContent.loadUrl(Client.BASE_URL + "app/page/yfydlineCharts?nf=" + Uri.encode(tvYear.getText().toString()) + "&kldm=" + Uri.encode(mFirst) + "&fs=" + Uri.encode(etFraction.getText().toString()));
        }
    }
}
