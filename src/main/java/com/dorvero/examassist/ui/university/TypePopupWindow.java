/*
 * Builds a near full-screen multi-select picker that splits a comma-separated string into
 * SelectData options and shows them as tiles in a four-column grid. A tap toggles a tile, which is
 * shown by swapping its text color and background rather than by a check sign. The adapter's data
 * list is the only state the handlers share. Reset clears every flag, while confirm joins the
 * selected names in list order with commas, hands them to the listener (null when none) and
 * dismisses; tapping the background dismisses without reporting.
 */
package com.dorvero.examassist.ui.university;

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

/**
 * 分类
 */
public class TypePopupWindow extends PopupWindow {

    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;
    /**
     * Confirm checks this for null, so a window built with a null listener still closes normally.
     */
    private OnControlListener mListener;

    RecyclerView rvList;

    /**
     * data is split on commas into options that all start unselected; null (not yet loaded) gives none.
     * String.split drops trailing empty pieces.
     */
    public TypePopupWindow(final BaseActivity activity, String data, OnControlListener listener) {
        super();

        mListener = listener;

        List<SelectData> list = new ArrayList<>();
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
        // Integer math multiplies first, so a 1920-pixel-tall display gives 1920*9/10 = 1728
        // pixels instead of truncating 9/10 to 0.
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

        // Four tiles per row; ten options fill rows of 4, 4 and 2.
        rvList.setLayoutManager(new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);

                TextView tvName = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    // Colors are opaque ARGB ints. Both branches set text color and background,
                    // because rows are reused and a branch that skipped either one would leave the
                    // previous item's styling on the tile.
                    tvName.setTextColor(0xff004f99);
                    tvName.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tvName.setTextColor(0xff333333);
                    tvName.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles only the tapped option and rebinds only that tile, so several tiles can
                // be selected together.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });
        rvList.setAdapter(mAdapter);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag on every option in the adapter's list, then rebinds all tiles so
                // each one returns to the unselected style.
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
                // names stays null when nothing is selected; with options x, y, z and y and z
                // selected, the listener gets "y,z".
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

        // Dismisses without calling the listener, so nothing is reported for the current
        // selection.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The parsed options reach the adapter only after the views and handlers are set up; reset
        // and confirm read this same list back through getData.
        mAdapter.setNewData(list);
    }

    /**
     * Receives the comma-joined selection, or null when nothing is selected.
     */
    public interface OnControlListener {
        void onConfirm(String data);
    }
}
