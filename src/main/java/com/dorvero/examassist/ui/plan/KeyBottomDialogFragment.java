/*
 * Shows a bottom sheet of KeyData values from which at most one can be picked, and gives the
 * picked item to the listener on confirm. The three-argument constructor stores the context, list
 * and listener. onCreateView reads them to build the list, a single-choice tap rule, and cancel
 * and confirm buttons. Selection is kept in each KeyData's isSelected field, so items already
 * marked when passed in appear ticked.
 */
package com.dorvero.examassist.ui.plan;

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

public class KeyBottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * Used only to build the list's layout manager in onCreateView.
     */
    private Context mContext;
    private OnControlListener mListener;
    private BaseQuickAdapter<KeyData, BaseViewHolder> mAdapter;
    /**
     * Its KeyData objects are the ones the adapter shows and whose isSelected the taps change.
     */
    private List<KeyData> mList;

    public interface OnControlListener {
        void onConfirm(KeyData data);
    }


    public KeyBottomDialogFragment(Context context, List<KeyData> list, OnControlListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mList = list;
    }

    /**
     * Used when the system recreates the sheet (rotation, process death); it has no list or
     * listener then.
     */
    public KeyBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated by the system has lost its list and listener, so it is closed.
        if (mListener == null) dismissAllowingStateLoss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_simple, container, false);
        final RecyclerView rvList = rootView.findViewById(R.id.rv_list);

        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        mAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_select4) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData item) {
                // Each row shows the item's value field, and the tick icon is hidden with GONE
                // when the item is not selected.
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
                // Tapping a ticked row unticks it and leaves nothing picked. Tapping any other row
                // ticks it and clears all the rest, so taps never leave two rows ticked. For
                // example, with row 1 ticked, tapping row 3 sets row 3 and clears row 1. The whole
                // list is then redrawn because two rows changed.
                if (mAdapter.getItem(position).isSelected) {
                    mAdapter.getItem(position).isSelected = false;
                    mAdapter.notifyItemChanged(position);
                } else {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == position) {
                            mAdapter.getItem(i).isSelected = true;
                        } else {
                            mAdapter.getItem(i).isSelected = false;
                        }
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
                // Cancel closes the sheet without calling the listener.
                dismiss();
            }
        });

        Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first ticked item in list order is taken, so if the caller passed several
                // pre-ticked items, only the first is returned. With nothing ticked the tap does
                // nothing and the sheet stays open.
                KeyData data = null;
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

        return rootView;
    }
}
