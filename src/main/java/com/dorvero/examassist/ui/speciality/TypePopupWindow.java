/*
 * Popup for picking several speciality types at once. Tapping a row toggles the isSelected flag on
 * that SpecialityTypeData item, the clear button resets every flag, and confirm joins the mldm
 * codes of the ticked items with commas, reports them to the listener and dismisses. The flags
 * live on the item objects passed in, so a choice is still ticked when the same items are shown
 * again.
 */
package com.dorvero.examassist.ui.speciality;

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
import com.dorvero.examassist.network.data.SpecialityTypeData;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

public class TypePopupWindow extends PopupWindow {
    RecyclerView rvList;

    /**
     * May be null; confirm checks it before calling.
     */
    private OnControlListener mListener;
    private BaseQuickAdapter<SpecialityTypeData, BaseViewHolder> mAdapter;

    public TypePopupWindow(BaseActivity activity, List<SpecialityTypeData> list, OnControlListener listener) {
        mListener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_simple, null);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        setContentView(view);
        setWidth(dm.widthPixels);
        // 90 % of the screen height with integer division, e.g. 2000 px gives 1800 px.
        setHeight(dm.heightPixels * 9 / 10);
        // A background plus outside-touchable and focusable lets a touch outside or the back key
        // dismiss the popup.
        setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        view.setFocusableInTouchMode(true);

        rvList = view.findViewById(R.id.rv_list);
        Button btnClear = view.findViewById(R.id.btn_clear);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        // Tapping the background area dismisses without reporting a selection.
        View vBg = view.findViewById(R.id.v_bg);

        rvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<SpecialityTypeData, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SpecialityTypeData item) {
                baseViewHolder.setText(R.id.tv_name, item.mlmc);
                // The tick is shown only for selected items.
                baseViewHolder.getView(R.id.iv_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the flag with no limit on how many items are ticked; only that row is
                // redrawn.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });
        rvList.setAdapter(mAdapter);

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only resets the flags; the listener is not told and the popup stays open.
                for (SpecialityTypeData item : mAdapter.getData()) {
                    item.isSelected = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, ticked items with mldm "01" and "03" give "01,03"; with none
                // ticked, data stays null.
                String data = null;
                for (SpecialityTypeData item : mAdapter.getData()) {
                    if (item.isSelected) {
                        if (data == null) {
                            data = item.mldm;
                        } else {
                            data += "," + item.mldm;
                        }
                    }
                }
                if (mListener != null) {
                    mListener.onConfirm(data);
                }
                // Dismissed after the listener runs.
                dismiss();
            }
        });

        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The list is attached last, after the adapter and click handlers are set up.
        mAdapter.setNewData(list);
    }

    /**
     * onConfirm receives the comma-joined codes, or null when nothing is ticked.
     */
    public interface OnControlListener {
        void onConfirm(String data);
    }
}
