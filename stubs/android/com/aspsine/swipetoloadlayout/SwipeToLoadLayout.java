/*
 * Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout), which no registry here
 * serves. Written from the app's callers: it wraps its child @id/swipe_target; a pull down while
 * the child is at its top asks for a refresh, a pull up at its end asks for more while load-more
 * is enabled. It draws no header or footer.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private float mDownY;
    private final int mTouchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    private View target() {
        return findViewById(R.id.swipe_target);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing && !mLoadingMore) {
            int pull = pull(event.getY() - mDownY);
            if (pull > 0 && mRefreshListener != null) {
                mRefreshing = true;
                mRefreshListener.onRefresh();
            } else if (pull < 0 && mLoadMoreListener != null) {
                mLoadingMore = true;
                mLoadMoreListener.onLoadMore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end while load-more is enabled, else 0. */
    private int pull(float dy) {
        View target = target();
        if (dy > mTouchSlop && !target.canScrollVertically(-1)) return 1;
        if (dy < -mTouchSlop && mLoadMoreEnabled && !target.canScrollVertically(1)) return -1;
        return 0;
    }
}
