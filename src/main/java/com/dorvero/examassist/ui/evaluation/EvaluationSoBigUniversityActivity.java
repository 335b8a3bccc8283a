/*
 * The user types a rank and confirms; an empty field is refused with its hint as a toast. Confirm
 * chains two requests, WhereAreYouGoing then SFGoToSee, keeps the returned BatchData and fills the
 * list with EvaluationProvinceData rows. Tapping a row opens EvaluationSoBigUniversityListActivity
 * with that province, the hot-university code and the batch's pm as ranking.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.BatchData;
import com.dorvero.examassist.network.data.EvaluationProvinceData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

/**
 * 院校: 世界那么大. Takes a rank, lists the provinces with the number of universities it can reach
 * there, and opens a province's universities.
 */
public class EvaluationSoBigUniversityActivity extends BaseActivity {

    @BindView(R.id.et_grade)
    EditText etGrade;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    // No hot-university filter on this screen.
    private String mRmyxdm = null;
    /**
     * Null until the first request succeeds with data; the row click reads its pm.
     */
    private BatchData mBatchData;
    private BaseQuickAdapter<EvaluationProvinceData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluation_sobig_university;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<EvaluationProvinceData, BaseViewHolder>(R.layout.item_speciality2) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluationProvinceData item) {
                helper.setText(R.id.tv_name, item.province);
                // A province with number 12 reads 可报院校：12所.
                helper.setText(R.id.tv_number, "可报院校：" + item.number + "所");
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows exist only after mBatchData has been set in the same success path, so pm is
                // available here; the ranking extra comes from the server's batch, not the typed
                // text.
                startActivity(new Intent(mContext, EvaluationSoBigUniversityListActivity.class)
                        .putExtra("province", mAdapter.getItem(position).province)
                        .putExtra("rmyxdm", mRmyxdm)
                        .putExtra("ranking", mBatchData.pm));
            }
        });
        rvList.setAdapter(mAdapter);
    }

    @OnClick({R.id.ibtn_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // Only an empty field is refused; any other text goes to the request unchanged.
                if (etGrade.getText().toString().length() == 0) {
                    showToast(etGrade.getHint().toString());
                    return;
                }
                getProvinceList();
                break;
        }
    }

    // The rank is turned into a batch first; its pm, pcdm and fs then select the provinces.
    private void getProvinceList() {
        // The loading dialog stays up across both calls and is closed on every way out: a null
        // batch, the list's success, or either error.
        showLoadingDialog();
        Client.getApi().WhereAreYouGoing(etGrade.getText().toString()).enqueue(new NetCallBack<BatchData>(this) {
            @Override
            protected void onSuccess(int total, BatchData data) {
                // A null batch ends the flow without the second call, and the list keeps its old
                // rows.
                if (data == null) {
                    dismissLoadingDialog();
                    return;
                }
                // Stored before the second call so a later row tap uses the same batch that chose
                // these provinces.
                mBatchData = data;
                Client.getApi().SFGoToSee(data.pcdm, data.pm, data.fs, mRmyxdm)
                        .enqueue(new NetCallBack<List<EvaluationProvinceData>>(EvaluationSoBigUniversityActivity.this) {
                            @Override
                            protected void onSuccess(int total, List<EvaluationProvinceData> data) {
                                dismissLoadingDialog();
                                // setNewData replaces the rows, so confirming a new rank does not
                                // append to the previous result.
                                mAdapter.setNewData(data);
                            }

                            @Override
                            protected void onError(int code, String msg) {
                                dismissLoadingDialog();
                                // showToast ignores a null message, so an error without text just
                                // closes the dialog.
                                showToast(msg);
                            }
                        });
            }

            @Override
            protected void onError(int code, String msg) {
                dismissLoadingDialog();
                showToast(msg);
            }
        });
    }
}
