/*
 * A popup that shows comma-separated strings as a four-column grid of options the user can toggle
 * on and off. Tapping an option flips its selected flag and redraws that cell; Clear unselects
 * all; Confirm joins the selected names with commas in list order, passes the result to the
 * listener and closes. The popup spans the screen width and nine tenths of its height, and tapping
 * the v_bg view closes it without reporting anything.
 */
package com.dorvero.examassist.ui.plan;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SelectData;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class YearPopupWindow extends PopupWindow {

    RecyclerView rvList;
    private OnControlListener mListener;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;

    /**
     * list is split on commas into options; listener receives the joined selection on confirm.
     */
    public YearPopupWindow(BaseActivity context, String list, OnControlListener listener) {

        mListener = listener;
        List<SelectData> data = new ArrayList<>();

        // Each comma-separated piece becomes one unselected option, kept in the order given. Empty
        // pieces from doubled commas remain as blank options, and a null list gives none.
        for (String year : list == null ? new String[0] : list.split(",")) {
            SelectData yearData = new SelectData();
            yearData.name = year;
            yearData.isSelected = false;
            data.add(yearData);
        }


        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_simple, null);
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        setContentView(contentView);
        // Sized from the display: on a screen 1920 pixels tall the height is 1920 * 9 / 10 = 1728.
        setWidth(metric.widthPixels);
        setHeight(metric.heightPixels * 9 / 10);

        // A transparent background plus outside-touchable and focusable lets the popup close on
        // outside touches and take key input.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        rvList = contentView.findViewById(R.id.rv_list);
        Button btnClear = contentView.findViewById(R.id.btn_clear);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        View vBg = contentView.findViewById(R.id.v_bg);

        // Four options per row, scrolling vertically.
        rvList.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {

            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView tvName = helper.getView(R.id.tv_name);
                // Selected options use blue text on the light blue shape; unselected ones use dark
                // grey text on the light grey shape.
                if (item.isSelected) {
                    tvName.setTextColor(0xFF004F99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xFF333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles only the tapped option and rebinds that one cell.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });


        rvList.setAdapter(mAdapter);

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag and redraws the whole grid.
                for (SelectData selectData : mAdapter.getData()) {
                    selectData.isSelected = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: options A, B, C with A and C selected give "A,C"; with nothing selected
                // result stays null and the listener receives null.
                String result = null;
                for (SelectData selectData : mAdapter.getData()) {
                    if (selectData.isSelected) {
                        if (result == null) {
                            result = selectData.name;
                        } else {
                            result = result + "," + selectData.name;
                        }
                    }
                }
                if (mListener != null) {
                    mListener.onConfirm(result);
                }
                // The popup closes after confirming whether or not a listener was given.
                dismiss();
            }
        });

        // Tapping the v_bg view closes the popup without calling the listener.
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Options are loaded after the adapter is attached and its click listener set.
        mAdapter.setNewData(data);

    }


    /**
     * Receives the comma-joined selection, or null when none was chosen.
     */
    public interface OnControlListener {
        void onConfirm(String result);
    }
}
