/*
 * Turns a comma-separated string into a three-column grid of options inside a popup that fills the
 * screen width and 90% of its height. Tapping an item selects it and clears the others; Clear
 * selects only the first item. Confirm passes the first selected name, or null if none is
 * selected, to the OnControlListener, then closes the popup. The selection state lives on the
 * SelectData items in the adapter's list, which every click handler reads and changes.
 */
package com.dorvero.examassist.ui.speciality;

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

public class LevelPopupWindow extends PopupWindow {

    RecyclerView rvList;
    private OnControlListener mListener;
    /**
     * The click handlers read and change the list that getData returns, so a selection change only
     * shows once notifyDataSetChanged rebinds the rows.
     */
    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;

    public LevelPopupWindow(BaseActivity activity, String content, OnControlListener listener) {
        mListener = listener;
        List<SelectData> list = new ArrayList<>();
        // String.split drops trailing empty pieces but keeps inner ones, so "a,,b" yields an empty
        // middle item; an empty content string still yields one item with an empty name, and a
        // null one (not yet loaded) none.
        for (String s : content == null ? new String[0] : content.split(",")) {
            SelectData data = new SelectData();
            data.name = s;
            data.isSelected = false;
            list.add(data);
        }

        // Inflated with no parent, so the layout's root size attributes are not applied; the
        // popup's size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_simple, null);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);


        this.setContentView(view);
        this.setWidth(dm.widthPixels);
        // The multiply comes before the integer division, so a 2000-pixel-high display gives 2000
        // * 9 / 10 = 1800 pixels.
        this.setHeight(dm.heightPixels * 9 / 10);
        // A non-null background drawable lets the outside-touchable setting dismiss the popup when
        // the user touches outside it.
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Focusable lets the popup take key events such as Back, so it can be dismissed without a
        // tap.
        this.setFocusable(true);

        view.setFocusableInTouchMode(true);

        rvList = view.findViewById(R.id.rv_list);
        Button btnClear = view.findViewById(R.id.btn_clear);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        View vBg = view.findViewById(R.id.v_bg);

        // Three columns, vertical, not reversed: item i is drawn in row i / 3 and column i % 3.
        rvList.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));

        mAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {

            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView tvName = helper.getView(R.id.tv_name);

                if (item.isSelected) {
                    // An opaque ARGB text colour plus a drawable background mark a selected item;
                    // unselected items get the other pair.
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
                // Single choice: only the tapped position stays true and every other item is
                // reset, so at most one item is selected after a tap.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).isSelected = true;
                    } else {
                        mAdapter.getData().get(i).isSelected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        rvList.setAdapter(mAdapter);

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SelectData data : mAdapter.getData()) {
                    data.isSelected = false;
                }
                // Clear sets the first item as selected, so after Clear a Confirm reports the
                // first name.
                mAdapter.getData().get(0).isSelected = true;
                mAdapter.notifyDataSetChanged();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when nothing is selected, and the listener gets that null.
                String content = null;
                for (SelectData data : mAdapter.getData()) {
                    if (data.isSelected) {
                        content = data.name;
                        break;
                    }
                }
                if (mListener != null) {
                    mListener.onConfirm(content);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
        // The background view covers the area around the list, so tapping it closes the popup
        // without calling the listener.
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The list is loaded only after the adapter is attached and its click handlers are set.
        mAdapter.setNewData(list);
    }

    /**
     * onConfirm gets the selected item's name, or null when nothing was selected.
     */
    public interface OnControlListener {
        void onConfirm(String content);
    }
}
