/*
 * Offers a single choice from a comma-separated option string, in a bottom sheet. The constructor
 * splits the string into unmarked SelectData entries, and the adapter shows those same objects.
 * Tapping an item makes it the only marked one. Confirm reports the marked item's name and closes,
 * but if nothing is marked it does nothing and the sheet stays open. Cancel closes without
 * reporting.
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

public class FeatureSignBottomDialogFragment extends BottomSheetDialogFragment {

    private OnControlListener mListener;
    private Context mContext;

    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;// 适配器

    /**
     * Built once in the constructor and handed to the adapter as is, so marks remain if the same
     * instance is shown again.
     */
    private List<SelectData> mList;

    /**
     * Used when the system recreates the sheet after a rotation or a process restore; it then has
     * no data and no listener, so onCreate closes it.
     */
    public FeatureSignBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismissAllowingStateLoss is used so closing does not fail if the host's state has
        // already been saved.
        if (mListener == null) dismissAllowingStateLoss();
    }

    public FeatureSignBottomDialogFragment(Context context, String data, OnControlListener listener) {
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
                // Exactly one item is marked after any tap, and the whole list is redrawn so the
                // old check mark disappears.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getItem(i).isSelected = true;
                    } else {
                        mAdapter.getItem(i).isSelected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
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
                // The click handler keeps at most one item marked, so taking the first marked item
                // is the whole selection.
                SelectData selectData = null;
                for (SelectData item : mAdapter.getData()) {
                    if (item.isSelected) {
                        selectData = item;
                        break;
                    }
                }
                // With nothing marked, neither the callback nor dismiss runs, so confirm is
                // ignored until the user picks an option.
                if (selectData != null) {
                    if (mListener != null)
                        mListener.onConfirm(selectData.name);
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Receives the single chosen option name and is never called with null.
     */
    public interface OnControlListener {
        void onConfirm(String data);
    }
}
