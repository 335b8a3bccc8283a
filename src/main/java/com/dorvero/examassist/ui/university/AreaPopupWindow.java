/*
 * Shows a near full-screen two-pane picker: the left list holds provinces from the given AreaData
 * list, and the right list shows the cities of whichever province is selected. At most one
 * province is marked at a time, while each city toggles on its own. Because the flags live on the
 * shared AreaData and CityData objects, cities picked under one province stay picked when another
 * province is opened. Confirm walks every province and city in list order, passes the selected
 * city names joined by commas to the listener (null when none) and dismisses; reset marks the
 * first province and clears every city flag.
 */
package com.dorvero.examassist.ui.university;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AreaData;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AreaPopupWindow extends PopupWindow {

    private BaseQuickAdapter<AreaData, BaseViewHolder> mAdapter;
    /**
     * Right-pane adapter; setNewData swaps in a province's cityList whenever the selected province
     * changes, so it only ever shows one province's cities.
     */
    private BaseQuickAdapter<AreaData.CityData, BaseViewHolder> mAdapterTwo;
    private List<AreaData> mList;
    /**
     * Confirm checks this for null before calling it, so a null listener just closes the window.
     */
    private OnControlListener mListener;

    RecyclerView rvListOne;

    RecyclerView rvListTwo;

    /**
     * The reset button reads element 0, so it needs at least one province; a null list (not yet
     * loaded) shows none. The passed list is used and changed in place, not copied.
     */
    public AreaPopupWindow(final BaseActivity activity, List<AreaData> list, OnControlListener listener) {
        super();

        mList = list == null ? new ArrayList<AreaData>() : list;
        mListener = listener;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_complex, null);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        this.setContentView(contentView);
        this.setWidth(dm.widthPixels);
        // Integer math multiplies before dividing, so a 1920-pixel-tall display gives 1920*9/10 =
        // 1728 pixels; dividing first would give 9/10 = 0.
        this.setHeight(dm.heightPixels *9/10);
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));

        // Together with setFocusable below, this lets a touch outside the window dismiss it.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        rvListOne = contentView.findViewById(R.id.rv_list_one);
        rvListTwo = contentView.findViewById(R.id.rv_list_two);
        Button btnReset = contentView.findViewById(R.id.btn_clear);
        Button btnConfirm = contentView.findViewById(R.id.btn_confirm);
        View bg = contentView.findViewById(R.id.v_bg);

        // one
        rvListOne.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<AreaData, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, AreaData item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.province);
                // The selected province gets a white row and a visible marker; all others get the
                // light background and no marker, so both states are set on every bind.
                tvName.setBackgroundResource(item.isSelected ? R.color.white : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a province clears every other province flag, so only the clicked one
                // stays selected; city flags are not touched, so cities chosen under other
                // provinces still count at confirm.
                for (int i=0;i<mList.size();i++) {
                    if (i == position) {
                        mList.get(i).isSelected = true;
                    } else {
                        mList.get(i).isSelected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();

                // mAdapterTwo is assigned further down in this constructor; this handler only runs
                // on a click, by which time it is set.
                mAdapterTwo.setNewData(mList.get(position).cityList);
            }
        });
        rvListOne.setAdapter(mAdapter);

        // two
        rvListTwo.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mAdapterTwo = new BaseQuickAdapter<AreaData.CityData, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, AreaData.CityData item) {
                helper.setText(R.id.tv_name, item.city);
                helper.getView(R.id.iv_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mAdapterTwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is flipped on the CityData object itself, so the choice survives
                // switching provinces; only this row is rebound.
                mAdapterTwo.getItem(position).isSelected = !mAdapterTwo.getItem(position).isSelected;
                mAdapterTwo.notifyItemChanged(position);
            }
        });
        rvListTwo.setAdapter(mAdapterTwo);

        // event
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores the starting state: province 0 selected, every city in every
                // province cleared, and the right pane showing province 0's cities again.
                for (int i=0;i<mList.size();i++) {
                    if (i == 0) {
                        mList.get(i).isSelected = true;
                    } else {
                        mList.get(i).isSelected = false;
                    }

                    for (AreaData.CityData cityData : mList.get(i).cityList) {
                        cityData.isSelected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();

                mAdapterTwo.setNewData(mList.get(0).cityList);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cities = null;

                // Names are gathered across all provinces, not just the visible one; e.g. city A
                // selected in the first province and B in the third gives "A,B", and no selection
                // leaves cities null.
                for (AreaData data : mList) {
                    for (AreaData.CityData cityData : data.cityList) {
                        if (cityData.isSelected) {
                            if (cities == null) {
                                cities = cityData.city;
                            } else {
                                cities += "," + cityData.city;
                            }
                        }
                    }
                }

                if (mListener != null) {
                    mListener.onConfirm(cities);
                }

                dismiss();
            }
        });

        // Tapping the dimmed area closes the window without calling the listener; the selection
        // flags stay as they are on the data objects.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 默认
        if (!mList.isEmpty()) {
            // With an empty list neither adapter gets data, so both panes stay empty; otherwise
            // province 0 starts selected and its cities fill the right pane.
            mList.get(0).isSelected = true;
            mAdapter.setNewData(mList);
            mAdapterTwo.setNewData(mList.get(0).cityList);
        }
    }

    /**
     * Receives the comma-joined selection, or null when nothing is selected.
     */
    public interface OnControlListener {
        void onConfirm(String data);
    }
}
