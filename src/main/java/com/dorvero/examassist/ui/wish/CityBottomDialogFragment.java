/*
 * Bottom sheet for choosing any number of cities grouped by province. The left list shows the
 * provinces in mList; tapping one marks it alone and shows its cities on the right, where each tap
 * toggles a city. onResume resets every city flag and re-marks the cities named in the
 * comma-separated string from setSelectCity. It then shows the cities of the first marked
 * province, so setSelectCity must be called before the sheet resumes to take effect. Confirm joins
 * all marked city names across provinces with commas and passes that string, or null if none is
 * marked, to the listener.
 */
package com.dorvero.examassist.ui.wish;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.AreaData;
import com.dorvero.examassist.ui.common.BottomDialogFragment;

import java.util.List;

public class CityBottomDialogFragment extends BottomDialogFragment {

    private List<AreaData> mList;

    /**
     * Comma-separated city names such as "A,B"; null means no city starts marked.
     */
    private String mSelectCity;

    private Context mContext;
    private OnControlListener mListener;

    private RecyclerView rvListOne;
    private BaseQuickAdapter<AreaData, BaseViewHolder> mAdapter;

    private RecyclerView rvListTwo;
    private BaseQuickAdapter<AreaData.CityData, BaseViewHolder> mAdapterTwo;

    /**
     * Used when the system recreates the sheet after a rotation or a process restore; it then has
     * no data and no listener, so onCreate closes it.
     */
    public CityBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a listener the sheet came from the no-argument constructor after recreation and
        // has no data, so it closes at once.
        if (mListener == null) dismissAllowingStateLoss();
    }

    public CityBottomDialogFragment(Context context, List<AreaData> list, OnControlListener listener) {
        mContext = context;
        mListener = listener;
        mList = list;
    }

    public void setSelectCity(String selectCity) {
        mSelectCity = selectCity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_city, container, false);

        setBottomStyle();

        rvListOne = view.findViewById(R.id.rv_list1);
        rvListOne.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<AreaData, BaseViewHolder>(R.layout.item_select1) {

            @Override
            protected void convert(BaseViewHolder helper, AreaData item) {
                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item.province);
                // The marked province gets a white background and a visible v_sign view; the
                // others use bg_light.
                tvName.setBackgroundResource(item.isSelected ? R.color.white : R.color.bg_light);

                View vSign = helper.getView(R.id.v_sign);
                vSign.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leaves exactly one province marked, the tapped one, then replaces the right list
                // with that province's cities.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).isSelected = true;
                    } else {
                        mList.get(i).isSelected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();

                mAdapterTwo.setNewData(mList.get(position).cityList);
            }
        });
        rvListOne.setAdapter(mAdapter);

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
                // Toggles, so tapping a marked city unmarks it, and only that row is redrawn.
                // Marks in other provinces survive because the flags live on the CityData objects.
                mAdapterTwo.getItem(position).isSelected = !mAdapterTwo.getItem(position).isSelected;
                mAdapterTwo.notifyItemChanged(position);
            }
        });
        rvListTwo.setAdapter(mAdapterTwo);
        // The province list is filled here; the city list stays empty until onResume or a tap
        // chooses a province.
        mAdapter.setNewData(mList);

        TextView tvClear = view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the first province, unmarks all others and every city in every province,
                // then shows the first province's cities. This requires mList to hold at least one
                // province, since get(0) is called.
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
            }
        });

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Walks provinces in list order and cities in cityList order. Marked A and B in
                // the first province and C in a later one give "A,B,C"; nothing marked leaves
                // null.
                String strCity = null;
                for (AreaData item : mList) {
                    for (AreaData.CityData cityData : item.cityList) {
                        if (cityData.isSelected) {
                            if (strCity == null) {
                                strCity = cityData.city;
                            } else {
                                strCity = strCity + "," + cityData.city;
                            }
                        }
                    }
                }

                if (mListener != null) {
                    mListener.onConfirm(strCity);
                }
                // Closes even when no city is marked, after the listener has received null.
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so toggles that were not confirmed are dropped and the marks are
        // rebuilt from mSelectCity.
        for (AreaData item : mAdapter.getData()) {
            for (AreaData.CityData cityData : item.cityList) {
                cityData.isSelected = false;
            }
        }

        if (mSelectCity != null) {
            // Matching is by exact name with no trimming, so "A, B" looks for " B"; a name found
            // in several provinces is marked in each.
            String[] citys = mSelectCity.split(",");
            String currCity;
            for (int i = 0; i < citys.length; i++) {
                currCity = citys[i];

                for (AreaData item : mAdapter.getData()) {
                    for (AreaData.CityData cityData : item.cityList) {
                        if (cityData.city.equals(currCity)) {
                            cityData.isSelected = true;
                        }
                    }
                }
            }
        }

        // Province flags are not reset here, so the right list shows whichever province is already
        // marked; if none is, the right list keeps its current data.
        for (AreaData item : mAdapter.getData()) {
            if (item.isSelected) {
                mAdapterTwo.setNewData(item.cityList);
                break;
            }
        }
    }

    /**
     * Receives the comma-joined city names, or null when none is marked.
     */
    public interface OnControlListener {

        void onConfirm(String list);
    }
}
