/*
 * Shows a bottom sheet list built from a comma-separated option string where at most one option is
 * ticked at a time, and hands the ticked option's name, or null, to a listener on Confirm. Tapping
 * the ticked row clears it and tapping another row moves the tick there. Cancel closes the sheet
 * without calling the listener.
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
import com.dorvero.examassist.network.data.SelectData;

import java.util.ArrayList;
import java.util.List;

public class TeacherBottomDialogFragment extends BottomSheetDialogFragment {

    private Context mContext;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;

    /**
     * Built once in the constructor, one entry per comma-separated piece with none ticked; for
     * example "X,Y,Z" gives three unticked rows.
     */
    private List<SelectData> mList;

    /**
     * Set only by the full constructor, so null marks a sheet the system recreated.
     */
    private OnControlListener mListener;

    /**
     * Used when the system recreates the sheet after a rotation or a process restore; it then has
     * no data and no listener, so onCreate closes it.
     */
    public TeacherBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no listener there is nothing to report to, so the sheet closes at once; the
        // state-loss variant lets it close even after state was saved.
        if (mListener == null) dismissAllowingStateLoss();
    }

    public TeacherBottomDialogFragment(Context context, String options, OnControlListener listener) {
        this.mContext = context;
        this.mListener = listener;

        this.mList = new ArrayList<>();
        SelectData data;
        for (String name : options.split(",")) {
            data = new SelectData();
            data.name = name;
            data.isSelected = false;
            mList.add(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_simple, container, false);
        RecyclerView rv = view.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select4) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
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
                if (mAdapter.getItem(position).isSelected) {
                    // Tapping the ticked row clears only it, leaving no row ticked.
                    mAdapter.getItem(position).isSelected = false;
                    mAdapter.notifyItemChanged(position);
                } else {
                    // Ticks the tapped row and clears every other, so at most one row is ticked;
                    // the whole list is redrawn to drop the old tick.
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
        rv.setAdapter(mAdapter);

        mAdapter.setNewData(mList);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the first ticked row, which is the only one since at most one can be
                // ticked; with none ticked the listener gets null.
                SelectData data = null;
                for (SelectData bean : mAdapter.getData()) {
                    if (bean.isSelected) {
                        data = bean;
                        break;
                    }
                }
                if (mListener != null) {
                    mListener.onConfirm(data != null ? data.name : null);
                }
                dismiss();
            }
        });
        return view;
    }

    /**
     * Receives the chosen option's name, or null when none is ticked.
     */
    public interface OnControlListener {

        void onConfirm(String data);
    }
}
