/*
 * Feeds a RecyclerView with WishSchemeData rows, optionally preceded by one header view supplied
 * by the caller. With a header, position 0 is the header and each later position p shows list item
 * p - 1. getItemCount, getItemViewType, onBindViewHolder and the row click handler all apply this
 * shift by one together. Each row shows the item's text fields and a checkbox tied to the item's
 * sFlag, which both the checkbox and a tap on the row can toggle. The list is shared by reference,
 * so callers holding it through getList see those toggles.
 */
package com.dorvero.examassist.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.WishSchemeData;

import java.util.List;

public class WishAnalyseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. They matter only when a header is set, because otherwise getItemViewType
     * falls back to the default type 0, which equals HEADER.
     */
    private final int HEADER = 0;
    private final int CONTENT = 1;
    private View mHeader;
    private List<WishSchemeData> list;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header check comes before the type check because without a header every type is 0,
        // the same value as HEADER, and a content row must still be built.
        if (mHeader != null) {
            if (viewType == HEADER) {
                return new WishAnalyseHeaderHolder(mHeader);
            } else if (viewType == CONTENT) {
                return new WishAnalyseViewHolder(parent, R.layout.item_wish_analyse);
            }
        }
        return new WishAnalyseViewHolder(parent, R.layout.item_wish_analyse);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (mHeader != null && viewType == CONTENT) {
            final WishAnalyseViewHolder itemHolder = (WishAnalyseViewHolder) holder;
            // Example with a header: position 3 reads list index 2, and the title shows "3/"
            // followed by the name, so row numbers count from 1.
            final WishSchemeData item = list.get(position - 1);
            itemHolder.tvName.setText(position + "/" + item.yxmc);
            // These fields must be non-null, since replace is called on them. Newlines are removed
            // from the name and general information, but turned into spaces in the three remarks.
            itemHolder.tvSpeciality.setText("专业名称：" + item.zymc.replace("\n", ""));
            itemHolder.tvInfor.setText("院校基本信息：" + item.yxbz1.replace("\n", ""));
            itemHolder.tvHistory.setText("专业历年人数：" + item.zyrs);
            itemHolder.tvYear1.setText(item.nf1);
            itemHolder.tvYear2.setText(item.nf2);
            itemHolder.tvYear3.setText(item.nf3);
            itemHolder.tvRemarks1.setText(item.zybz1.replace("\n", " "));
            itemHolder.tvRemarks2.setText(item.zybz2.replace("\n", " "));
            itemHolder.tvRemarks3.setText(item.zybz3.replace("\n", " "));
            itemHolder.tvUniversityCode.setText(item.yxbh);
            itemHolder.tvSpecialityCode.setText(item.zydh);
            itemHolder.tvPlan.setText(item.zyjhs);
            itemHolder.tvSecond.setText(item.zxkm);
            itemHolder.tvSign.setText(item.flagstr);
            // Flags outside 1 to 4 show no badge background, as the layout has none.
            switch (item.flag) {
                case 1:
                    itemHolder.tvSign.setBackgroundResource(R.drawable.bg_sign2_red);
                    break;
                case 2:
                    itemHolder.tvSign.setBackgroundResource(R.drawable.bg_sign2_orange);
                    break;
                case 3:
                    itemHolder.tvSign.setBackgroundResource(R.drawable.bg_sign2_green);
                    break;
                case 4:
                    itemHolder.tvSign.setBackgroundResource(R.drawable.bg_sign2_blue);
                    break;
                default:
                    itemHolder.tvSign.setBackgroundResource(0);
                    break;
            }
            // The previous bind's listener is dropped before setChecked, so restoring the state
            // of a recycled view does not write the old row's flag; then the new item's is set.
            itemHolder.cbCheck.setOnCheckedChangeListener(null);
            itemHolder.cbCheck.setChecked(item.sFlag);
            itemHolder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Writes straight to the item object, so the selection lives in the data
                    // rather than the view and survives recycling.
                    item.sFlag = b;
                }
            });
        }
    }

    public void setHeader(View mHeader) {
        this.mHeader = mHeader;
    }

    /**
     * The adapter keeps the caller's list itself, not a copy, so later changes made by the caller
     * show only after the next notify.
     */
    public void setList(List<WishSchemeData> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the list last passed to setList, so the caller's list object changes too; setList
     * must have been called first.
     */
    public void addList(List<WishSchemeData> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public List<WishSchemeData> getList() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeader != null) {
            // Example with a header and 5 items: getItemCount returns 6, position 0 is HEADER, and
            // positions 1 to 5 are CONTENT.
            return position == 0 ? HEADER : CONTENT;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (mHeader != null) {
            // With a header and a null list there is still one row, so the header shows before any
            // data arrives.
            return list == null ? 1 : 1 + list.size();
        }
        return list == null ? 0 : list.size();
    }

    /**
     * Wraps the caller's header view without any binding; onBindViewHolder leaves it as it is.
     */
    public class WishAnalyseHeaderHolder extends RecyclerView.ViewHolder {

        public WishAnalyseHeaderHolder(View v) {
            super(v);
        }
    }

    public class WishAnalyseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.cb_check)
        CheckBox cbCheck;
        @BindView(R.id.tv_speciality)
        TextView tvSpeciality;
        @BindView(R.id.tv_infor)
        TextView tvInfor;
        @BindView(R.id.tv_history)
        TextView tvHistory;
        @BindView(R.id.v_history_bg)
        View vHistoryBg;
        @BindView(R.id.tv_year1)
        TextView tvYear1;
        @BindView(R.id.tv_year2)
        TextView tvYear2;
        @BindView(R.id.tv_year3)
        TextView tvYear3;
        @BindView(R.id.tv_remarks1)
        TextView tvRemarks1;
        @BindView(R.id.tv_remarks2)
        TextView tvRemarks2;
        @BindView(R.id.tv_remarks3)
        TextView tvRemarks3;
        @BindView(R.id.tv_university_code)
        TextView tvUniversityCode;
        @BindView(R.id.tv_speciality_code)
        TextView tvSpecialityCode;
        @BindView(R.id.tv_plan)
        TextView tvPlan;
        @BindView(R.id.tv_second)
        TextView tvSecond;

        /**
         * Inflated with attachToRoot false so that RecyclerView can add the row itself;
         * ButterKnife.bind then fills the fields.
         */
        public WishAnalyseViewHolder(ViewGroup parent, int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click while the list is being updated has no position and is ignored.
                    // With a header, adapter position minus one maps back to the list index.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int index = mHeader != null ? getAdapterPosition() - 1 : getAdapterPosition();
                    // Toggling sFlag and then notifying the changed position rebinds the row, so
                    // onBindViewHolder updates the checkbox with its listener detached.
                    list.get(index).sFlag = !list.get(index).sFlag;
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }
}
