/*
 * Shows a bottom sheet where the user narrows majors by a row of levels and a three-column
 * category, type and major picker, then hands the ticked majors to a listener on Confirm. Every
 * reload goes through getSpecialityList, which sends the fields set by setSpecialityParam plus the
 * selected level and the search text, then fills the three columns from the first category and
 * first type of the answer. The ticked majors live in mSpecialitySelectedList, which the major
 * column, the tag row and each reload read and write, matching majors by zydm. Query fields and
 * any earlier selection should be set before the sheet resumes, since onResume starts the first
 * load.
 */
package com.dorvero.examassist.ui.wish;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SelectData;
import com.dorvero.examassist.network.data.SpecialityData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.common.BottomDialogFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialityBottomDialogFragment extends BottomDialogFragment {
    /**
     * Comes from the full constructor and is cast to BaseActivity for each network callback, so it
     * must be that kind of activity; it also builds the layout managers and toasts.
     */
    private Context mContext;
    /**
     * Built from the constructor context and used only to inflate each selected-major tag.
     */
    private LayoutInflater mInflater;

    private EditText etSearchSpeciality;
    private RecyclerView rvListCengci;
    /**
     * Level chips, three per row, with exactly one marked after any tap.
     */
    private BaseQuickAdapter<SelectData, BaseViewHolder> mCengciAdapter;
    private RecyclerView rvListSpeciality1;
    private BaseQuickAdapter<SpecialityData, BaseViewHolder> mSpeciality1Adapter;
    private RecyclerView rvListSpeciality2;
    private BaseQuickAdapter<SpecialityData.Type, BaseViewHolder> mSpeciality2Adapter;
    private RecyclerView rvListSpeciality3;
    private BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder> mSpeciality3Adapter;

    private LinearLayout llSpeciality;
    private TagFlowLayout tflListSpecialitySelected;
    /**
     * Replaced on every showSpecialitySelected call, so the tag click handler reads the adapter
     * for the list as last drawn.
     */
    private TagAdapter<SpecialityData.Speciality> mSpecialitySelectedAdapter;

    /**
     * Built once in the constructor; the entry marked here is what each request sends as its
     * level.
     */
    private List<SelectData> mCengciList;
    /**
     * The ticked majors; null until something is ticked or a list is passed in, and null again
     * after Clear. When set through setSpecialitySelected it is the caller's own list, changed in
     * place and returned on Confirm.
     */
    private List<SpecialityData.Speciality> mSpecialitySelectedList;
    /**
     * The query fields, stored by setSpecialityParam and passed unchanged, in this order, to every
     * request.
     */
    private String mPcdm;
    private String mShifanbjs;
    private int mFjianbao;
    private String mSzd;
    private String mNaturename;
    private String mYxdm;
    private String mZydm;
    private String mDwmc;

    /**
     * What-code of the one delayed search message; removing messages with this code cancels a
     * pending search.
     */
    private final int SEARCH_MESSAGE = 256;
    /**
     * Any message it receives triggers a reload; returning true marks the message handled.
     */
    private Handler mSearchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getSpecialityList();
            return true;
        }
    });

    /**
     * Set only by the full constructor, so null marks a sheet the system recreated.
     */
    private OnControlListener mListener;

    /**
     * Used when the system recreates the sheet after a rotation or a process restore; it then has
     * no data and no listener, so onCreate closes it.
     */
    public SpecialityBottomDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no listener there is nothing to show or report to, so the sheet closes at once; the
        // state-loss variant lets it close even after state was saved.
        if (mListener == null) dismissAllowingStateLoss();
    }

    /**
     * Splits cengci on commas into level chips; for example "A,B" gives chips A and B, with A
     * marked.
     */
    public SpecialityBottomDialogFragment(Context context, String cengci, OnControlListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mListener = listener;

        mCengciList = new ArrayList<>();
        for (String name : cengci.split(",")) {
            SelectData data = new SelectData();
            data.name = name;
            data.isSelected = false;
            mCengciList.add(data);
        }
        // Marks the first level so the first request already carries one.
        if (mCengciList.size() > 0) {
            mCengciList.get(0).isSelected = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_speciality, container, false);
        setBottomStyle();
        etSearchSpeciality = view.findViewById(R.id.et_search_speciality);
        etSearchSpeciality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: search only after typing pauses
                mSearchHandler.removeMessages(SEARCH_MESSAGE);
                // Each keystroke restarts a 1200 ms wait, so typing three letters quickly sends
                // one request about 1.2 s after the last key, with the full text.
                mSearchHandler.sendEmptyMessageDelayed(SEARCH_MESSAGE, 1200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rvListCengci = view.findViewById(R.id.rv_list_cengci);
        rvListCengci.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mCengciAdapter = new BaseQuickAdapter<SelectData, BaseViewHolder>(R.layout.item_select3) {
            @Override
            protected void convert(BaseViewHolder helper, SelectData item) {
                helper.setText(R.id.tv_name, item.name);
                TextView tv = helper.getView(R.id.tv_name);
                if (item.isSelected) {
                    tv.setTextColor(0xff004F99);
                    tv.setBackgroundResource(R.drawable.bg_blue_light_r6);
                } else {
                    tv.setTextColor(0xff333333);
                    tv.setBackgroundResource(R.drawable.bg_grey_light_r6);
                }
            }
        };
        mCengciAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped level, redraws all chips, then reloads with it; ticked
                // majors stay in the list and are marked again by zydm when the answer arrives.
                for (int i = 0; i < mCengciAdapter.getData().size(); i++) {
                    if (i == position) {
                        mCengciAdapter.getData().get(i).isSelected = true;
                    } else {
                        mCengciAdapter.getData().get(i).isSelected = false;
                    }
                }
                mCengciAdapter.notifyDataSetChanged();
                getSpecialityList();
            }
        });
        rvListCengci.setAdapter(mCengciAdapter);

        rvListSpeciality1 = view.findViewById(R.id.rv_list_speciality1);
        rvListSpeciality1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mSpeciality1Adapter = new BaseQuickAdapter<SpecialityData, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData item) {
                TextView tvText = helper.getView(R.id.tv_name);
                tvText.setText(item.mlmc);
                tvText.setBackgroundResource(item.isSelected ? R.color.white : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mSpeciality1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped category, redraws column one, then resets column two to
                // its types and column three to the first type's majors.
                for (int i = 0; i < mSpeciality1Adapter.getData().size(); i++) {
                    if (i == position) {
                        mSpeciality1Adapter.getItem(i).isSelected = true;
                    } else {
                        mSpeciality1Adapter.getItem(i).isSelected = false;
                    }
                }
                mSpeciality1Adapter.notifyDataSetChanged();
                // Marks the first type so column two shows which type column three is listing.
                mSpeciality1Adapter.getItem(position).zylList.get(0).isSelected = true;
                mSpeciality2Adapter.setNewData(mSpeciality1Adapter.getItem(position).zylList);
                mSpeciality3Adapter.setNewData(mSpeciality1Adapter.getItem(position).zylList.get(0).zyList);
            }
        });
        rvListSpeciality1.setAdapter(mSpeciality1Adapter);

        rvListSpeciality2 = view.findViewById(R.id.rv_list_speciality2);
        rvListSpeciality2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mSpeciality2Adapter = new BaseQuickAdapter<SpecialityData.Type, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Type item) {
                TextView tvText = helper.getView(R.id.tv_name);
                tvText.setText(item.zylmc);
                tvText.setBackgroundResource(item.isSelected ? R.color.white : R.color.bg_light);
                helper.getView(R.id.v_sign).setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mSpeciality2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped type, redraws column two, then shows that type's majors in
                // column three.
                for (int i = 0; i < mSpeciality2Adapter.getData().size(); i++) {
                    if (i == position) {
                        mSpeciality2Adapter.getItem(i).isSelected = true;
                    } else {
                        mSpeciality2Adapter.getItem(i).isSelected = false;
                    }
                }
                mSpeciality2Adapter.notifyDataSetChanged();
                mSpeciality3Adapter.setNewData(mSpeciality2Adapter.getItem(position).zyList);
            }
        });
        rvListSpeciality2.setAdapter(mSpeciality2Adapter);

        rvListSpeciality3 = view.findViewById(R.id.rv_list_speciality3);
        rvListSpeciality3.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mSpeciality3Adapter = new BaseQuickAdapter<SpecialityData.Speciality, BaseViewHolder>(R.layout.item_select2) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialityData.Speciality item) {
                helper.setText(R.id.tv_name, item.zymc);
                ImageView ivSign = helper.getView(R.id.iv_sign);
                ivSign.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        };
        mSpeciality3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tick on the tapped major and redraws just that row.
                mSpeciality3Adapter.getItem(position).isSelected = !mSpeciality3Adapter.getItem(position).isSelected;
                mSpeciality3Adapter.notifyItemChanged(position);
                // Removal matches on zydm rather than identity, because a reload builds new
                // objects that stand for majors chosen before it. Only the first match is removed,
                // and the loop breaks right away so the collection is not touched after it
                // changes. After Clear the list is null while majors marked before it may still
                // show, so there is nothing to remove.
                if (!mSpeciality3Adapter.getItem(position).isSelected) {
                    if (mSpecialitySelectedList != null) {
                        for (SpecialityData.Speciality bean : mSpecialitySelectedList) {
                            if (bean.zydm.equals(mSpeciality3Adapter.getItem(position).zydm)) {
                                mSpecialitySelectedList.remove(bean);
                                break;
                            }
                        }
                    }
                } else {
                    if (mSpecialitySelectedList == null) {
                        mSpecialitySelectedList = new ArrayList<>();
                    }
                    // Stores the shown object itself, so the tag and the list row share one object
                    // until a reload builds new ones.
                    mSpecialitySelectedList.add(mSpeciality3Adapter.getItem(position));
                }
                // Rebuilds the tag row and its visibility from the list as it now stands.
                showSpecialitySelected();
            }
        });
        rvListSpeciality3.setAdapter(mSpeciality3Adapter);

        llSpeciality = view.findViewById(R.id.ll_select);
        tflListSpecialitySelected = view.findViewById(R.id.tfl_list_speciality_selected);
        tflListSpecialitySelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tags hold the same objects as the selection list. After a reload the major
                // lists hold new objects, so the same major is unmarked there by zydm too, and the
                // shown list is redrawn below.
                mSpecialitySelectedAdapter.getItem(position).isSelected = false;
                // Column one holds the whole tree from the last reload, so matching majors in
                // categories not currently open are cleared too.
                for (SpecialityData category : mSpeciality1Adapter.getData()) {
                    for (SpecialityData.Type type : category.zylList) {
                        for (SpecialityData.Speciality speciality : type.zyList) {
                            if (speciality.zydm.equals(mSpecialitySelectedAdapter.getItem(position).zydm)) {
                                speciality.isSelected = false;
                            }
                        }
                    }
                }
                for (SpecialityData.Speciality bean : mSpecialitySelectedList) {
                    if (bean.zydm.equals(mSpecialitySelectedAdapter.getItem(position).zydm)) {
                        mSpecialitySelectedList.remove(bean);
                        break;
                    }
                }
                // Only column three shows ticks, so only it is redrawn.
                mSpeciality3Adapter.notifyDataSetChanged();
                showSpecialitySelected();
                // Reports the tag click as handled.
                return true;
            }
        });

        TextView tvClear = view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the list reference instead of emptying it, so a list passed in through
                // setSpecialitySelected keeps its entries; the reload that follows marks nothing,
                // because onSuccess only marks majors when the list is non-null.
                mSpecialitySelectedList = null;
                llSpeciality.setVisibility(View.GONE);
                getSpecialityList();
            }
        });

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands over the current list, which is null after Clear or when nothing was
                // ticked or passed in.
                if (mListener != null) {
                    mListener.onConfirm(mSpecialitySelectedList);
                }
                dismiss();
            }
        });

        // Levels enter the adapter here, before the first load in onResume reads the marked level
        // from it.
        mCengciAdapter.setNewData(mCengciList);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads, so coming back to the sheet refreshes all three columns and
        // reopens the first category and type.
        getSpecialityList();
    }

    /**
     * Stores the query fields for the next reload; call before the sheet resumes so the first
     * request carries them.
     */
    public void setSpecialityParam(String pcdm, String shifanbjs, int fjianbao, String szd, String naturename, String yxdm, String zydm, String dwmc) {
        mPcdm = pcdm;
        mShifanbjs = shifanbjs;
        mFjianbao = fjianbao;
        mSzd = szd;
        mNaturename = naturename;
        mYxdm = yxdm;
        mZydm = zydm;
        mDwmc = dwmc;
    }

    /**
     * Keeps the given list itself, not a copy, so ticks and removals change the caller's list;
     * each reload marks majors whose zydm appears in it.
     */
    public void setSpecialitySelected(List<SpecialityData.Speciality> list) {
        mSpecialitySelectedList = list;
    }

    /**
     * Needs the views from onCreateView, as it reads both the level adapter and the search field.
     * Takes the first marked level, or null if none, and sends it with the stored fields and the
     * current search text.
     */
    private void getSpecialityList() {
        String cengci = null;
        for (SelectData bean : mCengciAdapter.getData()) {
            if (bean.isSelected) {
                cengci = bean.name;
                break;
            }
        }
        Client.getApi().zybtmcParamFz(mPcdm, mShifanbjs, mFjianbao, mSzd,
                mNaturename, mYxdm, mZydm, mDwmc, cengci, etSearchSpeciality.getText().toString(), 2)
                .enqueue(new NetCallBack<List<SpecialityData>>((BaseActivity) mContext) {

                    @Override
                    protected void onSuccess(int total, List<SpecialityData> list) {
                        // A null or empty answer leaves the columns as they were, so a search with
                        // no hits keeps showing the previous results.
                        if (list != null && list.size() > 0) {
                            // Marks each fetched major whose zydm is in the selection; the inner
                            // break stops at the first match, so the work is at most majors times
                            // selected entries.
                            if (mSpecialitySelectedList != null) {
                                for (SpecialityData category : list) {
                                    for (SpecialityData.Type type : category.zylList) {
                                        for (SpecialityData.Speciality speciality : type.zyList) {
                                            for (SpecialityData.Speciality selected : mSpecialitySelectedList) {
                                                if (speciality.zydm.equals(selected.zydm)) {
                                                    speciality.isSelected = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Opens the first category and its first type, whatever was open
                            // before the reload.
                            list.get(0).isSelected = true;
                            mSpeciality1Adapter.setNewData(list);
                            list.get(0).zylList.get(0).isSelected = true;
                            mSpeciality2Adapter.setNewData(list.get(0).zylList);
                            mSpeciality3Adapter.setNewData(list.get(0).zylList.get(0).zyList);
                            // The reload does not change the list, so the tags keep showing the
                            // same objects, now matched by zydm in the new columns.
                            showSpecialitySelected();
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // Shows the server's message; the columns keep their earlier content.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showSpecialitySelected() {
        // The tag row is shown only when the list holds at least one major.
        llSpeciality.setVisibility(mSpecialitySelectedList != null && mSpecialitySelectedList.size() > 0 ? View.VISIBLE : View.GONE);
        mSpecialitySelectedAdapter = new TagAdapter<SpecialityData.Speciality>(mSpecialitySelectedList) {
            @Override
            public View getView(FlowLayout parent, int position, SpecialityData.Speciality item) {
                // Each tag is inflated with no parent, since the flow layout adds it itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_selected, null);
                tv.setText(item.zymc);
                return tv;
            }
        };
        tflListSpecialitySelected.setAdapter(mSpecialitySelectedAdapter);
    }

    /**
     * Receives the ticked majors, or null, when Confirm is tapped.
     */
    public interface OnControlListener {

        void onConfirm(List<SpecialityData.Speciality> data);
    }
}
