/*
 * Shows a paged list of news items of one type, taken from the "type" intent extra, and opens a
 * tapped item in WebActivity. Refresh resets to page 1 and load-more advances mPageNum; both then
 * call getMessageList. Its callback reads mPageNum to decide whether to replace or append rows and
 * whether more pages remain, so each path must set the counter before the request.
 */
package com.dorvero.examassist.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.NewsData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetCallBack;
import com.dorvero.examassist.ui.base.BaseActivity;
import com.dorvero.examassist.ui.web.WebActivity;

import java.util.List;

public class MessageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swp_fresh)
    SwipeToLoadLayout swpFresh;
    @BindView(R.id.swipe_target)
    RecyclerView rvList;

    private BaseQuickAdapter<NewsData,BaseViewHolder> mAdapter;
    /**
     * Page currently requested, starting at 1; every request asks for a fixed page size of 20.
     */
    private int mPageNum;
    private int mType = -1; //-1新手帮助 0 常见问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra leaves -1, the default type.
        mType = getIntent().getIntExtra("type",-1);

        // initView must run before the first request: it sets mPageNum to 1 and creates mAdapter,
        // and the response uses both.
        initView();
        getMessageList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; a failed page is rolled back in onError, so the next
        // load-more asks for it again.
        mPageNum++;
        getMessageList();
    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        // Re-enabled because an earlier short last page may have switched load-more off.
        swpFresh.setLoadMoreEnabled(true);
        getMessageList();
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initView(){
        swpFresh.setOnRefreshListener(this);
        swpFresh.setOnLoadMoreListener(this);

        mPageNum = 1;
        // Any type other than -1 gets the second title.
        tvTitle.setText(mType==-1?"新手帮助":"常见问题");
        rvList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mAdapter = new BaseQuickAdapter<NewsData, BaseViewHolder>(R.layout.item_message2) {
            @Override
            protected void convert(BaseViewHolder helper, NewsData item) {
                helper.setText(R.id.tv_name,item.Title);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The news item's Id is passed under the "Id" extra.
                startActivity(new Intent(mContext,WebActivity.class)
                        .putExtra("Id",mAdapter.getItem(position).Id));
            }
        });
        rvList.setAdapter(mAdapter);
    }

    private void getMessageList(){
        Client.getApi().newsList(String.valueOf(mType),null,mPageNum,20).enqueue(new NetCallBack<List<NewsData>>(this) {
            @Override
            protected void onSuccess(int total, List<NewsData> data) {
                swpFresh.setLoadingMore(false);
                swpFresh.setRefreshing(false);
                // Stops load-more once the fetched pages cover the total. With a total of 45, page
                // 2 gives 40 and load-more stays on, while page 3 gives 60 and switches it off. A
                // total of 0 switches it off on page 1.
                if (mPageNum*20>=total){
                    swpFresh.setLoadMoreEnabled(false);
                }
                // Page 1 (the first load or a refresh) replaces the rows; later pages are
                // appended.
                if (mPageNum == 1){
                    mAdapter.setNewData(data);
                }else {
                    mAdapter.addData(data);
                }
            }

            @Override
            protected void onError(int code, String message) {
                // A failed page 1 leaves the counter and the rows already shown unchanged.
                if(mPageNum > 1){
                    mPageNum--;
                }
                swpFresh.setLoadingMore(false);
                swpFresh.setRefreshing(false);
                showToast(message);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_list;
    }
}
