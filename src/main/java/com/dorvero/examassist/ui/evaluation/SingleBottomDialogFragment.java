/*
 * Shows a list of specialities in a bottom sheet and hands the name of the chosen one to a
 * listener. The list can arrive through the constructor or later through setList. onCreateView
 * builds the adapter and loads whatever mList holds at that moment, and setList reaches the
 * adapter only once the adapter exists. Selection is stored in each item's isSelected flag, so a
 * caller holding the same item objects sees the flags change.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.EvaluationSpecialityData;

import java.util.List;

/**
 * Bottom sheet that allows at most one speciality to be selected and reports its zymc on confirm.
 */
public class SingleBottomDialogFragment extends BottomSheetDialogFragment {

    private Context mContext;
    /**
     * May be null, in which case confirm only dismisses the sheet.
     */
    private OnControlListener mListener;
    private BaseQuickAdapter<EvaluationSpecialityData, BaseViewHolder> mAdapter;
    /**
     * The list last given; onCreateView loads it, so a list set before the view exists is not
     * lost.
     */
    private List<EvaluationSpecialityData> mList;

    public interface OnControlListener {
        void onConfirm(String value);
    }

    public SingleBottomDialogFragment(Context context, List<EvaluationSpecialityData> list, OnControlListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mList = list;
    }

    /**
     * May be called before the sheet has a view, and with null (no list loaded yet).
     */
    public void setList(List<EvaluationSpecialityData> list) {
        mList = list;
        if (mAdapter != null) {
            // Before onCreateView, mAdapter is null and only mList is updated.
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_simple, container, false);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        mAdapter = new BaseQuickAdapter<EvaluationSpecialityData, BaseViewHolder>(R.layout.item_select4) {
            @Override
            protected void convert(BaseViewHolder helper, EvaluationSpecialityData item) {
                helper.setText(R.id.tv_name, item.zymc);
                ImageView ivSign = helper.getView(R.id.iv_sign);
                // The check mark is shown or hidden in both cases because row views are recycled.
                if (item.isSelected) {
                    ivSign.setVisibility(View.VISIBLE);
                } else {
                    ivSign.setVisibility(View.GONE);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row clears it; any other tap makes that row the only one.
                if (mAdapter.getItem(position).isSelected) {
                    mAdapter.getItem(position).isSelected = false;
                    // Only this row changes, so one notification is enough.
                    mAdapter.notifyItemChanged(position);
                } else {
                    // Example: with rows A, B and C and B selected, tapping C sets B to false and
                    // C to true; the whole list is refreshed because the old selection could be
                    // any row.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getItem(i).isSelected = i == position;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        rvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        Button btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, confirm does nothing and the sheet stays open.
                for (EvaluationSpecialityData data : mAdapter.getData()) {
                    if (data.isSelected) {
                        if (mListener != null) {
                            mListener.onConfirm(data.zymc);
                        }
                        // Dismisses even when there is no listener, and after the listener has
                        // run.
                        dismiss();
                        return;
                    }
                }
            }
        });

        return rootView;
    }
}
