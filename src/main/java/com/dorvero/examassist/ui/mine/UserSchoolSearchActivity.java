/*
 * Lets the user pick a school: each edit of the search text sends the whole text to the server,
 * and the list shows the schools returned for the current text. An empty text clears the list
 * without making a request. Tapping a row ends the activity with RESULT_OK and the tapped item
 * under the extra "data". The caller must start this activity for a result to receive the choice.
 */
package com.dorvero.examassist.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SchoolData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

/**
 * 选择高中: searches schools by name as the user types; a row returns RESULT_OK with the chosen
 * SchoolData as Serializable "data".
 */
public class UserSchoolSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the rows of the latest reply whose key still matched the field; each accepted reply
     * replaces its data wholesale.
     */
    private BaseQuickAdapter<SchoolData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_school_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Each row shows only the item's byzxmc field.
        mAdapter = new BaseQuickAdapter<SchoolData, BaseViewHolder>(R.layout.item_message2) {
            @Override
            protected void convert(BaseViewHolder helper, SchoolData item) {
                helper.setText(R.id.tv_name, item.byzxmc);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem(position) reads the adapter's current list, so the result is the row as
                // it was displayed.
                setResult(RESULT_OK, new Intent().putExtra("data", mAdapter.getItem(position)));
                finish();
            }
        });
        rvList.setAdapter(mAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, typing or deleting, so each keystroke can start a
                // request; no delay or throttle is applied.
                search(s.toString());
            }
        });
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void search(String key) {
        if (key.length() == 0) {
            // BaseQuickAdapter accepts null here and swaps in an empty list; no request is made,
            // so an empty field always shows an empty list.
            mAdapter.setNewData(null);
            return;
        }
        // key is captured by the callback and compared with the field when the reply arrives:
        // typing "a" then "ab" sends two requests, and a late reply for "a" is ignored.
        Client.getApi().baseByzxList(key).enqueue(new NetCallBack<List<SchoolData>>(this) {
            @Override
            protected void onSuccess(int total, List<SchoolData> data) {
                // A reply for text the user has since changed is dropped.
                if (key.equals(etSearch.getText().toString())) {
                    mAdapter.setNewData(data);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                // Errors are shown even for a key the user has already typed past.
                showToast(msg);
            }
        });
    }
}
