/*
 * A search screen: each edit to the search box restarts a 1.2-second delay on a Handler, and when
 * it fires, a non-empty query is saved to the front of the search history and sent to the
 * indexSearch API, whose university and speciality lists replace the contents of two RecyclerView
 * adapters; an empty box shows the history instead. The history is a JSON list of strings kept in
 * SharedPreferences and mirrored in mSearchList, which showHistory loads, saveHistory reorders and
 * writes, and clearHistory empties. Tapping a history tag or the close button changes the text, so
 * it goes through the same delayed path. Tapping a result row opens a detail screen with that
 * row's code.
 */
package com.dorvero.examassist.ui.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SearchData;
import com.dorvero.examassist.network.data.UniversityData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ibtn_close)
    ImageButton ibtnClose;
    @BindView(R.id.tfl_history)
    TagFlowLayout tflHistory;
    @BindView(R.id.cl_history)
    ConstraintLayout clHistory;
    @BindView(R.id.rv_university)
    RecyclerView rvUniversity;
    @BindView(R.id.rv_speciality)
    RecyclerView rvSpeciality;

    /**
     * Name of the SharedPreferences file whose EXAM_SEARCH key holds the history as a JSON array
     * of strings.
     */
    private final String EXAM = "EXAM";
    /**
     * 搜索历史
     */
    private final String EXAM_SEARCH = "EXAM_SEARCH";
    /**
     * In-memory history, newest first; showHistory always assigns it, so it is non-null once
     * onCreate has run, and clearHistory empties it in place.
     */
    private List<String> mSearchList;

    private LayoutInflater inflater;

    private BaseQuickAdapter<UniversityData, BaseViewHolder> mUniversityAdapter;
    private BaseQuickAdapter<SearchData.Speciality, BaseViewHolder> mSpecialityAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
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
                // Each change cancels the pending search and schedules a new one, so a query only
                // runs after 1200 ms with no further edits; typing "abc" quickly sends one search
                // for "abc", not three.
                mSearchHandler.removeMessages(SEARCH_MESSAGE);
                mSearchHandler.sendEmptyMessageDelayed(SEARCH_MESSAGE, 1200);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Rejects the whole inserted chunk if it holds any listed ASCII or full-width punctuation:
        // returning an empty string inserts nothing (pasting "a!b" adds no characters), while null
        // keeps the input as typed.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Filters run in array order, so punctuation is rejected first and the 20-character cap
        // then trims what is left.
        InputFilter lenFilter = new InputFilter.LengthFilter(20);
        InputFilter[] filters = {inputFilter, lenFilter};
        etSearch.setFilters(filters);
        rvUniversity.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mUniversityAdapter = new BaseQuickAdapter<UniversityData, BaseViewHolder>(R.layout.item_university) {
            @Override
            protected void convert(BaseViewHolder helper, UniversityData item) {
                ImageView ivImage = helper.getView(R.id.iv_image);
                // Loads the logo from the server's yxlogo folder, falling back to the default
                // image name when the item's logo string has length zero.
                Glide.with(mContext).load(Client.LOGO_URL + (item.logo.length() == 0 ? "mrlogo.jpg" : item.logo)).into(ivImage);
                helper.setText(R.id.tv_name, item.yxmc);
                // The info line joins yxdm, szd, naturename and type_name with slashes.
                helper.setText(R.id.tv_infor, item.yxdm + "/" + item.szd + "/" + item.naturename + "/" + item.type_name);
                TextView tvSign1 = helper.getView(R.id.tv_sign1);
                TextView tvSign2 = helper.getView(R.id.tv_sign2);
                TextView tvSign3 = helper.getView(R.id.tv_sign3);
                TextView tvSign4 = helper.getView(R.id.tv_sign4);
                // Each badge is set both ways because rows are recycled: without the GONE branch,
                // a badge shown for one item would stay visible on a later item bound to the same
                // view.
                if (item.f985 == 1) {
                    tvSign1.setVisibility(View.VISIBLE);
                } else {
                    tvSign1.setVisibility(View.GONE);
                }
                if (item.f211 == 1) {
                    tvSign2.setVisibility(View.VISIBLE);
                } else {
                    tvSign2.setVisibility(View.GONE);
                }
                // tvSign3 is hidden on every row whatever the item holds.
                tvSign3.setVisibility(View.GONE);
                if (item.fdepartment == 1) {
                    tvSign4.setVisibility(View.VISIBLE);
                } else {
                    tvSign4.setVisibility(View.GONE);
                }
            }
        };
        mUniversityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The university's yxdm is passed as the code extra.
                startActivity(new Intent(mContext, UniversityInforActivity.class).putExtra("code", mUniversityAdapter.getItem(position).yxdm));
            }
        });
        rvUniversity.setAdapter(mUniversityAdapter);
        rvSpeciality.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mSpecialityAdapter = new BaseQuickAdapter<SearchData.Speciality, BaseViewHolder>(R.layout.item_speciality2) {
            @Override
            protected void convert(BaseViewHolder helper, SearchData.Speciality item) {
                helper.setText(R.id.tv_name, item.zymc);
                helper.setText(R.id.tv_number, "专业国标码：" + item.zydm);
            }
        };
        mSpecialityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the speciality's zydm (as code) and zymc (as title) are passed.
                startActivity(new Intent(mContext, SpecialityInforActivity.class)
                        .putExtra("code", mSpecialityAdapter.getItem(position).zydm)
                        .putExtra("title", mSpecialityAdapter.getItem(position).zymc));
            }
        });
        rvSpeciality.setAdapter(mSpecialityAdapter);
        // The box starts empty and no search has run, so the stored history is shown.
        showHistory();
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so getSearchList runs there;
     * returning true marks each message as handled.
     */
    private Handler mSearchHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getSearchList();
            return true;
        }
    });
    /**
     * Message code used both to schedule and to cancel the pending search.
     */
    private final int SEARCH_MESSAGE = 0x100; // 消息标识

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending search so getSearchList cannot run after the screen is destroyed.
        mSearchHandler.removeMessages(SEARCH_MESSAGE);
    }

    @OnClick({R.id.ibtn_back, R.id.ibtn_close, R.id.ibtn_clear, R.id.tv_university, R.id.tv_speciality})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.ibtn_close:
                // Setting empty text also fires the TextWatcher, so a delayed search is scheduled;
                // it will find the box empty and call showHistory again.
                etSearch.setText("");
                ibtnClose.setVisibility(View.GONE);
                showHistory();
                break;
            case R.id.ibtn_clear:
                clearHistory();
                break;
            case R.id.tv_university:
                // Each header toggles its list; a list in any state other than GONE, including
                // INVISIBLE, is set to GONE.
                if (rvUniversity.getVisibility() == View.GONE) {
                    rvUniversity.setVisibility(View.VISIBLE);
                } else {
                    rvUniversity.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_speciality:
                if (rvSpeciality.getVisibility() == View.GONE) {
                    rvSpeciality.setVisibility(View.VISIBLE);
                } else {
                    rvSpeciality.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Reads the stored JSON, then either rebuilds mSearchList with a fresh tag adapter and click
     * listener, or, with nothing stored, starts an empty list and leaves whatever adapter the tag
     * layout already had.
     */
    private void showHistory() {
        clHistory.setVisibility(View.VISIBLE);
        SharedPreferences preferences = getSharedPreferences(EXAM, Context.MODE_PRIVATE);
        String json = preferences.getString(EXAM_SEARCH, null);
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        inflater = LayoutInflater.from(mContext);
        if (json != null) {
            mSearchList = gson.fromJson(json, type);
            TagAdapter<String> tagAdapter = new TagAdapter<String>(mSearchList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tvTag = (TextView) inflater.inflate(R.layout.item_search, null);
                    tvTag.setText(s);
                    return tvTag;
                }
            };
            tflHistory.setAdapter(tagAdapter);
            tflHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Setting the text fires the TextWatcher, so a tag tap runs the same delayed
                    // search and moves that entry to the front of the history.
                    etSearch.setText(mSearchList.get(position));
                    return true;
                }
            });
        } else {
            mSearchList = new ArrayList<>();
        }
    }

    private void clearHistory() {
        // The list is cleared in place, the tag layout is refreshed only if an adapter was ever
        // set, and the stored key is removed; commit writes synchronously.
        mSearchList.clear();
        if (tflHistory.getAdapter() != null) {
            tflHistory.getAdapter().notifyDataChanged();
        }
        SharedPreferences preferences = getSharedPreferences(EXAM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(EXAM_SEARCH);
        editor.commit();
    }

    /**
     * Moves the current query to index 0, first removing an equal earlier entry so it appears
     * once: history [b, a] with query a becomes [a, b]. Only a non-empty query rewrites the stored
     * JSON, though commit runs either way.
     */
    private void saveHistory() {
        SharedPreferences preferences = getSharedPreferences(EXAM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        if (etSearch.getText().toString().length() > 0) {
            String key = etSearch.getText().toString();
            if (mSearchList.indexOf(key) >= 0) {
                mSearchList.remove(key);
            }
            mSearchList.add(0, key);
            editor.putString(EXAM_SEARCH, gson.toJson(mSearchList));
        }
        editor.commit();
    }

    /**
     * Runs when the delay expires: non-empty text shows the close button, hides the history, saves
     * the query and searches; empty text shows the history.
     */
    private void getSearchList() {
        if (etSearch.getText().toString().length() > 0) {
            ibtnClose.setVisibility(View.VISIBLE);
            clHistory.setVisibility(View.GONE);
            saveHistory();
            getIndexSearch();
        } else {
            showHistory();
        }
    }

    private void getIndexSearch() {
        // The text is read when the request starts; a result replaces both lists wholesale, a null
        // body leaves them as they were, and an error only shows its message.
        Client.getApi().indexSearch(etSearch.getText().toString()).enqueue(new NetCallBack<SearchData>(this) {
            @Override
            protected void onSuccess(int total, SearchData data) {
                if (data != null) {
                    mUniversityAdapter.setNewData(data.yxlist);
                    mSpecialityAdapter.setNewData(data.zylist);
                }
            }

            @Override
            protected void onError(int code, String message) {
                showToast(message);
            }
        });
    }

}
