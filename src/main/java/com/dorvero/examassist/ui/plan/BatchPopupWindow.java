/*
 * Shows a popup listing the names from a comma-separated string, lets the user tick any number of
 * them, and passes the ticked names back as one comma-joined string. The constructor does all the
 * work: it splits the string into SelectData rows, sizes the window, binds an adapter that draws
 * each row's tick, and wires the clear, confirm and background views. Tick state lives only in the
 * SelectData objects built here, so each new popup starts with nothing ticked.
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

public class BatchPopupWindow extends PopupWindow {

    private OnControlListener mListener;
    RecyclerView rvList;
    private BaseQuickAdapter<SelectData, BaseViewHolder> mAdapter;

    public interface OnControlListener {
        void onConfirm(String name);
    }

    public BatchPopupWindow(final BaseActivity context, String list, OnControlListener listener) {

        this.mListener = listener;

        // A null list gives no rows; split keeps inner empty pieces but drops trailing ones, so
        // "a,,b" makes three rows and "a,b," makes two.
        List<SelectData> dataList = new ArrayList<>();
        if (list != null) {
            String arr[] = list.split(",");
            for (int i = 0; i < arr.length; i++) {
                SelectData data = new SelectData();
                data.name = arr[i];
                data.isSelected = false;
                dataList.add(data);
            }
        }

        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_simple, null);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.setContentView(view);
        this.setWidth(dm.widthPixels);
        // Multiplying before dividing keeps integer precision: a 1920-pixel-tall screen gives 1920
        // * 9 / 10 = 1728 pixels.
        this.setHeight(dm.heightPixels * 9 / 10);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        // With focusable and outside-touchable both set, the back key or a touch outside the
        // window closes the popup.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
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
                // Each tap flips just that row, so several rows can be ticked at once, and only
                // that row is redrawn.
                mAdapter.getItem(position).isSelected = !mAdapter.getItem(position).isSelected;
                mAdapter.notifyItemChanged(position);
            }
        });

        rvList.setAdapter(mAdapter);

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear unticks every row and redraws the whole list but leaves the popup open.
                for (SelectData data : mAdapter.getData()) {
                    data.isSelected = false;
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names join in list order, not tap order: with rows a, b, c and c then a ticked,
                // the result is "a,c". If nothing is ticked, the listener receives null.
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

        // Tapping the background closes the popup without calling the listener.
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Rows are loaded only after the adapter and every handler are in place.
        mAdapter.setNewData(dataList);
    }
}
