/*
 * Builds a popup of checkable rows from a comma-separated string and reports the checked rows back
 * joined with commas. The constructor turns the string into SelectData items, makes the window
 * full width and nine tenths of the screen tall, and attaches a vertical RecyclerView adapter. Row
 * taps, the clear button, the confirm button and the background view all act on the adapter's
 * items. The caller's listener is the only place the result goes.
 */
package com.dorvero.examassist.ui.plan;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class FirstPopupWindow extends PopupWindow {

    private OnControlListener mListener;
    RecyclerView rvList;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;

    public interface OnControlListener {
        void onConfirm(String name);
    }


    public FirstPopupWindow(final BaseActivity context, String list, OnControlListener listener) {

        this.mListener = listener;

        List<SelectData> dataList = new ArrayList<>();
        // A null list (not yet loaded) gives no rows. An empty string still produces one row with
        // an empty name.
        String arr[] = list == null ? new String[0] : list.split(",");
        // The pieces keep the string's order, and inner empty pieces such as the middle of "x,,y"
        // still become rows.
        for (int i = 0; i < arr.length; i++) {
            SelectData data = new SelectData();
            data.name = arr[i];
            data.isSelected = false;
            dataList.add(data);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_simple, null);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setContentView(view);
        this.setWidth(dm.widthPixels);
        // For a 2400-pixel screen this is 2400 * 9 / 10 = 2160 pixels; the multiplication runs
        // first so integer division loses nothing.
        this.setHeight(dm.heightPixels * 9 / 10);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Because the window is focusable and touchable outside, it closes on back or on an
        // outside tap.
        this.setFocusable(true);
        view.setFocusableInTouchMode(true);

        rvList = view.findViewById(R.id.rv_list);
        Button btnClear = view.findViewById(R.id.btn_clear);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        View vBg = view.findViewById(R.id.v_bg);

        rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        mAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                // The tick icon uses GONE rather than INVISIBLE, so an unchecked row keeps no
                // space for it.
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
                // Tapping flips one item's flag, so any mix of rows can be checked, and only that
                // position is rebound.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });

        rvList.setAdapter(mAdapter);

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every item is reset, so the whole list must be rebound; the popup stays up for
                // more picking.
                for (SelectData data : mAdapter.getData()) {
                    data.isSelected = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // text stays null until the first checked name, so no leading comma appears.
                // Checked rows b and d in a list a..d give "b,d". With none checked, null goes to
                // the listener and the popup still closes.
                String text = null;
                for (SelectData data : mAdapter.getData()) {
                    if (data.isSelected) {
                        if (text == null) {
                            text = data.name;
                        } else {
                            text = text + "," + data.name;
                        }
                    }
                }

                if (mListener != null) {
                    mListener.onConfirm(text);
                }
                dismiss();
            }
        });

        // The background view closes the popup and sends no result.
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The rows are handed over last, once the adapter is attached and its handlers are set.
        mAdapter.setNewData(dataList);
    }
}
