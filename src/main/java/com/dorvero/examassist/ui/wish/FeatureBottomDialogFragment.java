/*
 * Lets the user pick cities grouped under regions, in a bottom sheet with a region list on the
 * left and that region's city list on the right. Tapping a region makes it the only marked region
 * and loads its cities on the right. Tapping a city toggles its mark, and showSelected then
 * rebuilds a tag row of every marked city across all regions. All marks are isSelected flags
 * written straight into the caller's AreaData and CityData objects, so they persist between
 * openings that use the same list. Confirm passes the marked city names to the listener as one
 * comma-joined string, and cancel closes without reporting.
 */
package com.dorvero.examassist.ui.wish;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AreaData;
import com.dorvero.examassist.ui.common.BottomDialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FeatureBottomDialogFragment extends BottomDialogFragment {

    private OnControlListener mListener;
    private Context mContext;
    /**
     * Built from the constructor's context and used by the tag adapter to inflate chips, so a
     * system-recreated instance has none.
     */
    private LayoutInflater mInflater;

    private RecyclerView rvListOne;// 地区列表
    private RecyclerView rvListTwo;// 城市列表
    private LinearLayout llSelect;// 已选容器
    private TagFlowLayout tflSelect;// 已选列表
    private BaseQuickAdapter<AreaData, BaseViewHolder> mAdapter;// 一级地区适配器
    private BaseQuickAdapter<AreaData.CityData, BaseViewHolder> mAdapterTwo;// 二级地区适配器
    private TagAdapter<AreaData.CityData> mSelectedAdapter;// 已选适配器

    /**
     * The caller's list is kept by reference, not copied, so every selection flag set here stays
     * in the caller's objects after the sheet closes.
     */
    private List<AreaData> mList;

    /**
     * Used when the system recreates the sheet after a rotation or a process restore; it then has
     * no data and no listener, so onCreate closes it.
     */
    public FeatureBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismissAllowingStateLoss is used so closing does not fail if the host's state has
        // already been saved.
        if (mListener == null) dismissAllowingStateLoss();
    }

    /**
     * data and every region's cityList must be non-null, since the click handlers and loops
     * iterate them without checks.
     */
    public FeatureBottomDialogFragment(Context context, List<AreaData> data, OnControlListener listener) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListener = listener;
        mList = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_feature, container, false);
        setBottomStyle();

        // 地区列表
        rvListOne = view.findViewById(R.id.rv_list1);
        // Uses the constructor's context rather than the inflater's.
        rvListOne.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<AreaData, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, AreaData item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.province);
                // The marked region is drawn with a white background and a visible side marker,
                // and the others with the light background and no marker.
                tvName.setBackgroundResource(item.isSelected ? R.color.white : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice among regions: tapping position 2 of 4 unmarks 0, 1 and 3 and
                // marks 2. City marks in other regions are left alone, so picks from several
                // regions add up.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).isSelected = true;
                    } else {
                        mList.get(i).isSelected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();

                // The right list now shows the same CityData objects held in mList, so toggling a
                // city writes straight into the caller's data.
                mAdapterTwo.setNewData(mList.get(position).cityList);
            }
        });
        rvListOne.setAdapter(mAdapter);
        // 城市列表
        rvListTwo = view.findViewById(R.id.rv_list2);
        rvListTwo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapterTwo = new BaseQuickAdapter<AreaData.CityData, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, AreaData.CityData item) {
                helper.setText(R.id.tv_name, item.city);
                ImageView ivSign = helper.getView(R.id.iv_sign);
                ivSign.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mAdapterTwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cities are multi-select, and each tap flips only that city's mark before the tag
                // row is rebuilt.
                mAdapterTwo.getItem(position).isSelected = !mAdapterTwo.getItem(position).isSelected;
                mAdapterTwo.notifyItemChanged(position);
                showSelected();
            }
        });
        rvListTwo.setAdapter(mAdapterTwo);
        // The right list stays empty here; onResume or a region tap decides which region's cities
        // appear.
        mAdapter.setNewData(mList);
        // 已选容器
        llSelect = view.findViewById(R.id.ll_select);
        tflSelect = view.findViewById(R.id.tfl_list_selected);
        tflSelect.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The chip's item is the same CityData object as in the city list, so unmarking it
                // and refreshing the right list clears its check mark if that region is shown.
                // Returning true consumes the tap.
                mSelectedAdapter.getItem(position).isSelected = false;
                mAdapterTwo.notifyDataSetChanged();
                showSelected();
                return true;
            }
        });
        // 清空
        view.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear resets to region 0 as the only marked region and unmarks every city in
                // every region. It reads index 0, so it assumes at least one region.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == 0) {
                        mList.get(i).isSelected = true;
                    } else {
                        mList.get(i).isSelected = false;
                    }
                    for (AreaData.CityData item : mList.get(i).cityList) {
                        item.isSelected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
                mAdapterTwo.setNewData(mList.get(0).cityList);
                // The tag row is hidden here rather than rebuilt, because no city is marked any
                // more.
                llSelect.setVisibility(View.GONE);
            }
        });
        // 取消
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not call the listener, but marks toggled before it stay in the
                // shared objects.
                dismiss();
            }
        });
        // 确定
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins names in region order, then city order. For example, region A with x
                // marked and region B with z marked gives "x,z", and no marks at all gives null.
                String selectData = null;
                for (AreaData item : mList) {
                    for (AreaData.CityData itemCity : item.cityList) {
                        if (itemCity.isSelected) {
                            if (selectData == null)
                                selectData = itemCity.city;
                            else
                                selectData += "," + itemCity.city;
                        }
                    }
                }
                if (mListener != null)
                    mListener.onConfirm(selectData);
                dismiss();
            }
        });
        return view;
    }

    /**
     * Shows the cities of whichever region is currently marked selected, so reopening the dialog
     * restores the last region; if none is marked, the right list stays empty. The tag row is
     * rebuilt from the cities still marked.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (AreaData item : mAdapter.getData()) {
            if (item.isSelected) {
                mAdapterTwo.setNewData(item.cityList);
                break;
            }
        }
        showSelected();
    }

    /**
     * 显示所有选中的校园地
     */
    private void showSelected() {
        // Scans every region, not just the shown one, so chips come out in region order, then city
        // order.
        List<AreaData.CityData> data = new ArrayList<>();
        for (AreaData item : mAdapter.getData()) {
            for (AreaData.CityData itemCity : item.cityList) {
                if (itemCity.isSelected)
                    data.add(itemCity);
            }
        }
        llSelect.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);

        // A fresh adapter is built on each call, so chip positions in the tag click handler always
        // index the current marked list.
        mSelectedAdapter = new TagAdapter<AreaData.CityData>(data) {

            @Override
            public View getView(FlowLayout parent, int position, AreaData.CityData data) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_selected, null);
                tv.setText(data.city);
                return tv;
            }
        };
        tflSelect.setAdapter(mSelectedAdapter);
    }

    /**
     * Receives the comma-joined city names, or null when none are marked.
     */
    public interface OnControlListener {
        void onConfirm(String data);
    }
}
