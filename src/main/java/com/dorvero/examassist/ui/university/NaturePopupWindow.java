/*
 * Builds a near full-screen single-list picker from a comma-separated string: each piece becomes a
 * SelectData option with a check sign that a tap toggles, so several can be chosen. The adapter's
 * data list is the one state the handlers share. Reset clears every flag, while confirm joins the
 * selected names in list order with commas, passes them to the listener (null when none) and
 * dismisses. Tapping the background dismisses without reporting anything.
 */
package com.dorvero.examassist.ui.university;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SelectData;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NaturePopupWindow extends PopupWindow {

    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;
    private OnControlListener mListener;

    RecyclerView rvList;

    /**
     * Each comma-separated piece becomes one option, with no trimming, and every option starts
     * unselected. Null data (not yet loaded) gives no options.
     */
    public NaturePopupWindow(final BaseActivity activity, String data, OnControlListener listener) {
        super();

        mListener = listener;

        List<SelectData> list = new ArrayList<>();
        // For "a,b,c" this yields three options in the same order, which is also the order confirm
        // reports them in.
        String[] array = data == null ? new String[0] : data.split(",");
        for (String name : array) {
            SelectData item = new SelectData();
            item.name = name;
            item.isSelected = false;
            list.add(item);
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_simple, null);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        this.setContentView(contentView);
        this.setWidth(dm.widthPixels);
        // Multiplying before dividing keeps the result exact for integers: a 2000-pixel-tall
        // display gives 2000*9/10 = 1800 pixels.
        this.setHeight(dm.heightPixels *9/10);
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));

        // With setFocusable below, a touch outside the window dismisses it.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        rvList = contentView.findViewById(R.id.rv_list);
        Button btnReset = contentView.findViewById(R.id.btn_clear);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        View bg = contentView.findViewById(R.id.v_bg);

        rvList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                helper.getView(R.id.iv_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap flips only this option's flag and rebinds only its row, so any number
                // of options can be ticked at once.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });
        rvList.setAdapter(mAdapter);


        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads back the list handed to setNewData at the end of the constructor; after
                // every flag is cleared, rebinding all rows hides every check sign.
                List<SelectData> list = mAdapter.getData();

                for (SelectData item : list) {
                    item.isSelected = false;
                }

                mAdapter.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SelectData> list = mAdapter.getData();
                // names stays null when nothing is ticked; with options a, b, c and a and c
                // ticked, the listener gets "a,c".
                String names = null;
                for (SelectData item : list) {
                    if (item.isSelected) {
                        if (names == null) {
                            names = item.name;
                        } else {
                            names += "," + item.name;
                        }
                    }
                }

                if (mListener != null) {
                    mListener.onConfirm(names);
                }

                dismiss();
            }
        });

        // Closes without calling the listener, so the ticked flags are simply discarded with the
        // window.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The options built at the top reach the adapter only here, after the views and handlers
        // are wired; reset and confirm read them back through getData.
        mAdapter.setNewData(list);
    }

    /**
     * Receives the comma-joined selection, or null when nothing is selected.
     */
    public interface OnControlListener {
        void onConfirm(String data);
    }
}
