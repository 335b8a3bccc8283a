/*
 * Bottom sheet for picking exactly one KeyData from a list. The constructor supplies the list and
 * the listener. In the list, a tap marks that item and clears the rest, and confirm passes the
 * marked item to the listener and closes the sheet. Cancel closes without a callback, and confirm
 * does nothing while no item is marked. The isSelected flags are written on the caller's own
 * KeyData objects, so a mark made here stays on them after the sheet closes.
 */
package com.dorvero.examassist.ui.wish;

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
import com.dorvero.examassist.network.data.KeyData;

import java.util.List;

public class BatchBottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * Items shown in the list; their isSelected flags carry the current choice.
     */
    private List<KeyData> mList;

    private Context mContext;
    private OnControlListener mListener;

    private BaseQuickAdapter<KeyData, BaseViewHolder> mAdapter;

    /**
     * Used when the system recreates the sheet after a rotation or a process restore; it then has
     * no data and no listener, so onCreate closes it.
     */
    public BatchBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener means the sheet was recreated through the no-argument constructor, so it
        // closes instead of showing an empty list.
        if (mListener == null) dismissAllowingStateLoss();
    }

    public BatchBottomDialogFragment(Context context, List<KeyData> list, OnControlListener listener) {
        mContext = context;
        mListener = listener;
        mList = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_simple, container, false);

        RecyclerView rvList = view.findViewById(R.id.rv_list);

        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_select4) {

            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                // Shows item.value and makes the sign image visible only for a marked item.
                helper.setText(R.id.tv_name, item.value);

                ImageView ivSign = helper.getView(R.id.iv_sign);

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
                // Single choice: marks the tapped position and clears every other item, so tapping
                // position 2 of 4 leaves only item 2 marked. A full refresh redraws both the newly
                // marked and the previously marked row.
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

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyData data = null;
                // The first marked item wins, which matters only if the list arrived with several
                // items already marked and none was tapped.
                for (KeyData item : mAdapter.getData()) {
                    if (item.isSelected) {
                        data = item;
                        break;
                    }
                }

                if (data != null) {
                    if (mListener != null) {
                        mListener.onConfirm(data);
                    }
                    dismiss();
                }
            }
        });

        return view;
    }

    /**
     * Called only from the confirm button, and only when an item is marked.
     */
    public interface OnControlListener {

        void onConfirm(KeyData data);
    }
}
