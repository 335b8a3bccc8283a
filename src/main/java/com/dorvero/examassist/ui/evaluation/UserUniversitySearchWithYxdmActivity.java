/*
 * Debounces typing in the search box. Each text change cancels and re-posts one delayed handler
 * message. When that message fires, getSearchList reads the current text: empty text clears the
 * list, and any other text sends searchYxOfNameYxdm. A reply fills the adapter only if the box
 * still holds the text that was sent, so a slow earlier request cannot overwrite newer results.
 * The close button empties the box, which goes through the same delayed path and ends with an
 * empty list.
 */
package com.dorvero.examassist.ui.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.YxOfNameYxdmData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;

import java.util.List;

/**
 * Searches all universities by name while the user types; a tapped row goes back to the caller as
 * "data" (name) and "yxdm" (code).
 */
public class UserUniversitySearchWithYxdmActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ibtn_close)
    ImageButton ibtnClose;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Message code shared by the three handler calls: onTextChanged cancels and re-posts by it,
     * and onDestroy removes by it, so all of them must use the same value.
     */
    private final int SEARCH_MESSAGE = 0x100;

    private BaseQuickAdapter<YxOfNameYxdmData, BaseViewHolder> mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_university_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditText(etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit restarts the delay, so a burst of typing sends one search.
                mSearchHandler.removeMessages(SEARCH_MESSAGE);
                mSearchHandler.sendEmptyMessageDelayed(SEARCH_MESSAGE, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<YxOfNameYxdmData, BaseViewHolder>(R.layout.item_select1) {
            @Override
            protected void convert(BaseViewHolder helper, YxOfNameYxdmData item) {
                helper.setText(R.id.tv_name, item.yxmc);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setResult is called before finish so the caller receives both extras with
                // RESULT_OK; backing out instead leaves no result set here.
                setResult(RESULT_OK, new Intent().putExtra("data", mAdapter.getItem(position).yxmc)
                        .putExtra("yxdm", mAdapter.getItem(position).yxdm));
                finish();
            }
        });
        rvList.setAdapter(mAdapter);
    }

    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs there and getSearchList can touch views directly.
     */
    private Handler mSearchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getSearchList();
            return true;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a search that is still waiting out its delay, so getSearchList does not run after
        // the screen is destroyed.
        mSearchHandler.removeMessages(SEARCH_MESSAGE);
    }

    @OnClick({R.id.ibtn_back, R.id.ibtn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.ibtn_close:
                // Setting empty text fires onTextChanged, so 500 ms later getSearchList hides this
                // button and clears the list.
                etSearch.setText("");
                break;
        }
    }

    private void getSearchList() {
        // Kept final so the callback can compare the text that was sent with the box's text when
        // the reply arrives.
        final String name = etSearch.getText().toString();
        // Empty text sends no request; setNewData(null) empties the list, and the close button is
        // hidden because there is nothing to clear.
        if (name.length() == 0) {
            ibtnClose.setVisibility(View.GONE);
            mAdapter.setNewData(null);
            return;
        }
        ibtnClose.setVisibility(View.VISIBLE);
        // The close button is shown before the reply comes back, as soon as any text is present.
        Client.getApi().searchYxOfNameYxdm(name).enqueue(new NetCallBack<List<YxOfNameYxdmData>>(this) {
            @Override
            protected void onSuccess(int total, List<YxOfNameYxdmData> data) {
                // A reply for text the user has since changed is dropped.
                if (name.equals(etSearch.getText().toString())) {
                    mAdapter.setNewData(data);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                // A failed search shows the message and leaves the previous results in the list.
                showToast(msg);
            }
        });
    }
}
