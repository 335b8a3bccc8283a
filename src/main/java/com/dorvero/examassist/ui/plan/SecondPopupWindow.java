/*
 * A nearly full-screen popup that shows KeyData options in a three-column grid, lets the user
 * toggle them, and on confirm reports the chosen values, joined by commas, to an
 * OnControlListener. Each item's isSelected flag holds the selection, and the adapter draws every
 * item from that flag. When mType is 2, a third selection is refused and confirm needs at least
 * two selected. Clear resets every flag. Tapping the background view closes the popup without
 * reporting anything.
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
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

public class SecondPopupWindow extends PopupWindow {

    private OnControlListener mListener;
    private BaseActivity mActivity;
    RecyclerView rvList;
    private BaseQuickAdapter<KeyData, BaseViewHolder> mAdapter;
    /**
     * Type 2 turns on the two-selection rule in item taps and in confirm; any other value allows
     * any number of selections.
     */
    private int mType;

    public SecondPopupWindow(BaseActivity activity, int type, List<KeyData> datas, OnControlListener listener) {
        this.mActivity = activity;
        this.mListener = listener;
        this.mType = type;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_simple, null);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        setContentView(contentView);
        setWidth(dm.widthPixels);
        // Width is the full screen width and height is nine tenths of the screen height, so a
        // 1080x1920 screen gives 1080x1728.
        setHeight(dm.heightPixels * 9 / 10);
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        rvList = contentView.findViewById(R.id.rv_list);
        Button btnClear = contentView.findViewById(R.id.btn_clear);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        View vBg = contentView.findViewById(R.id.v_bg);

        rvList.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<KeyData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, KeyData data) {
                helper.setText(R.id.tv_name, data.value);
                TextView tv = helper.getView(R.id.tv_name);
                // Selected items are drawn in blue on a light blue background, all others in dark
                // grey on light grey.
                if (data.isSelected) {
                    tv.setTextColor(0xFF004F99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tv.setTextColor(0xFF333333);
                    tv.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Under type 2, selecting a new item is refused once two are already selected;
                // deselecting always works, because this check only runs for items that are not
                // selected.
                if (mType == 2 && !mAdapter.getItem(position).isSelected) {
                    int i = 0;
                    for (KeyData keyData : mAdapter.getData()) {
                        if (keyData.isSelected) {
                            i++;
                        }
                    }
                    if (i >= 2) {
                        return;
                    }
                }
                // Toggles the tapped item and redraws only that row.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });
        rvList.setAdapter(mAdapter);

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear only resets the flags; nothing is reported until confirm.
                for (KeyData datum : mAdapter.getData()) {
                    datum.isSelected = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 needs at least two selections; with fewer, a toast is shown and the popup
                // stays open.
                if (mType == 2) {
                    int i = 0;
                    for (KeyData keyData : mAdapter.getData()) {
                        if (keyData.isSelected) {
                            i++;
                        }
                    }
                    if (i < 2) {
                        mActivity.showToast("请选择两个再选科目");
                        return;
                    }
                }

                // Joins the selected values in list order with commas, so selecting a and c gives
                // "a,c"; when nothing is selected, data stays null and the listener receives null.
                String data = null;
                for (KeyData keyData : mAdapter.getData()) {
                    if (keyData.isSelected) {
                        if (data == null) {
                            data = keyData.value;
                        } else {
                            data += "," + keyData.value;
                        }
                    }
                }
                if (mListener != null) {
                    mListener.onConfirm(data);
                }
                // The popup closes after reporting, even when no listener was given.
                dismiss();
            }
        });


        // Tapping v_bg closes the popup without reporting a choice.
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The options are set last, once the adapter is already attached to rvList.
        mAdapter.setNewData(datas);
    }


    /**
     * Receives the comma-joined values on confirm, or null when nothing was selected.
     */
    public interface OnControlListener {
        public void onConfirm(String data);
    }
}
