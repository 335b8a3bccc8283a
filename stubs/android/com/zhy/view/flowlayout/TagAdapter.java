/*
 * Stand-in for flowlayout-lib 1.0.x's TagAdapter (see FlowLayout): the items of a TagFlowLayout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    void setOnDataChangedListener(TagFlowLayout layout) {
        mLayout = layout;
    }

    /** Rebuilds the tags of the layout that shows this adapter. */
    public void notifyDataChanged() {
        if (mLayout != null) mLayout.setAdapter(this);
    }
}
