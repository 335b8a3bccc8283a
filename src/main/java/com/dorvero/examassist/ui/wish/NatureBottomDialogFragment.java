/*
 * Offers a multi-select choice from a comma-separated option string, in a bottom sheet. The
 * constructor splits the string into unmarked SelectData entries. Every onResume clears all marks
 * and re-marks the names found in the string given to setSelectData. Taps toggle items
 * independently, and confirm reports the marked names comma-joined in list order, then closes.
 * Because of that reset, toggles not yet confirmed are lost when the sheet resumes.
 */
package com.dorvero.examassist.ui.wish;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SelectData;

import java.util.ArrayList;
import java.util.List;

public class NatureBottomDialogFragment extends BottomSheetDialogFragment {

    private OnControlListener mListener;
    private Context mContext;

    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;// 适配器

    private List<SelectData> mList;
    /**
     * Comma-separated names to pre-mark, read on each onResume. Only setSelectData changes it, and
     * confirming does not update it.
     */
    private String mSelectData;

    /**
     * Used when the system recreates the sheet after a rotation or a process restore; it then has
     * no data and no listener, so onCreate closes it.
     */
    public NatureBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismissAllowingStateLoss is used so closing does not fail if the host's state has
        // already been saved.
        if (mListener == null) dismissAllowingStateLoss();
    }

    public NatureBottomDialogFragment(Context context, String data, OnControlListener listener) {
        super();
        mContext = context;
        mListener = listener;
        mList = new ArrayList<>();
        // data must be non-null. String.split drops trailing empty pieces, so "a,b," yields two
        // options, "a" and "b".
        for (String value : data.split(",")) {
            SelectData selectData = new SelectData();
            selectData.name = value;
            selectData.isSelected = false;
            mList.add(selectData);
        }
    }

    /**
     * Takes effect at the next onResume, so set it before showing the sheet to pre-mark those
     * options. null leaves everything unmarked.
     */
    public void setSelectData(String data) {
        mSelectData = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_simple, container, false);

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select4) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                ImageView ivSign = helper.getView(R.id.iv_sign);
                if (item.isSelected)
                    ivSign.setVisibility(View.VISIBLE);
                else
                    ivSign.setVisibility(View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are independent: each tap flips only that item and redraws only its row.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });
        rvList.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

        // 取消
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 确定
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with options a, b, c and a and c marked, the listener gets "a,c".
                // With nothing marked it gets null, and the sheet still closes.
                String data = null;
                for (SelectData item : mAdapter.getData()) {
                    if (item.isSelected) {
                        if (data == null)
                            data = item.name;
                        else
                            data += "," + item.name;
                    }
                }
                if (mListener != null)
                    mListener.onConfirm(data);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks are always rebuilt from mSelectData, not from the last taps. With options "a,b,c"
        // and mSelectData "c,x", only c ends up marked, because names not in the list are ignored.
        // An option name that appears twice is marked in both places.
        for (SelectData item : mList) {
            item.isSelected = false;
        }
        if (mSelectData != null) {
            for (String value : mSelectData.split(",")) {
                for (SelectData item : mList) {
                    if (item.name.equals(value))
                        item.isSelected = true;
                }
            }
        }
        // mAdapter is already set, because onCreateView runs before onResume.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the marked names comma-joined, or null when none are marked.
     */
    public interface OnControlListener {
        void onConfirm(String data);
    }
}
