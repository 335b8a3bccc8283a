/*
 * Shows a bottom sheet where the user picks one name from a comma-separated string and confirms
 * it. The constructor turns the string into SelectData items, and onCreateView shows them in a
 * list. The list's click handler keeps at most one isSelected flag set. Confirm passes the
 * selected name to OnControlListener and closes the sheet; Cancel only closes it.
 */
package com.dorvero.examassist.ui.mine;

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

public class SimpleBottomDialogFragment extends BottomSheetDialogFragment {
    private Context mContext;
    /**
     * Null when the no-argument constructor was used.
     */
    private OnControlListener mListener;

    private List<SelectData> mList;

    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;

    /**
     * Values are held in fields rather than arguments, so they are not restored if the system
     * recreates the fragment; such a recreated sheet closes itself in onCreate.
     */
    public SimpleBottomDialogFragment(Context context, String names, OnControlListener listener) {
        mContext = context;
        mListener = listener;

        mList = new ArrayList<>();
        // Null input (a list not yet loaded) yields no items. Empty input still yields one item
        // with an empty name, since split returns a one-element array.
        String[] nameStr = names == null ? new String[0] : names.split(",");
        for (String name : nameStr) {
            SelectData data = new SelectData();
            data.name = name;
            data.isSelected = false;
            mList.add(data);
        }
    }

    /**
     * The framework creates fragments through a public no-argument constructor; with this one,
     * every field stays null.
     */
    public SimpleBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet recreated by the system has lost its names and listener, so it is closed.
        if (mListener == null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_simple, container,false);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Each row shows its name, and the check sign is visible only on the selected item.
        mAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select4) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);

                ImageView ivSign = helper.getView(R.id.iv_sign);
                if (item.isSelected){
                    ivSign.setVisibility(View.VISIBLE);
                }else {
                    ivSign.setVisibility(View.GONE);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected row clears it, which leaves no item selected. Only that row
                // needs redrawing.
                if (mAdapter.getItem(position).isSelected){
                    mAdapter.getItem(position).isSelected = false;
                    mAdapter.notifyItemChanged(position);
                }else {
                    // single choice: select only the clicked item
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == position){
                            mAdapter.getItem(i).isSelected = true;
                        }else {
                            mAdapter.getItem(i).isSelected = false;
                        }
                    }
                    // The whole list is redrawn because the previously selected row changed as
                    // well.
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
                // Closes without calling the listener.
                dismiss();
            }
        });
        Button btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = null;
                // Takes the first selected item; the click handler allows at most one.
                for (SelectData data : mAdapter.getData()){
                    if (data.isSelected){
                        name = data.name;
                        break;
                    }
                }
                // With nothing selected, Confirm does nothing and the sheet stays open.
                if (name == null){
                    return;
                }
                if (mListener!=null){
                    mListener.onConfirm(name);
                }
                dismiss();
            }
        });

        return rootView;
    }

    /**
     * The caller implements this to receive the chosen name when Confirm is pressed with an item
     * selected.
     */
    public interface OnControlListener{
        void onConfirm(String name);
    }
}
