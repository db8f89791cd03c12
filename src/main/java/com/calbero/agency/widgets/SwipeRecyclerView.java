/*
 * Combines a SwipeRefreshLayout around a RecyclerView with an empty view and an error view, and
 * turns pull-to-refresh and adapter load-more into calls on an IRecyclerViewListener. Refresh and
 * load-more are kept from overlapping: starting a refresh turns load-more off, starting a
 * load-more turns refresh off, and each load-more result method turns refresh back on. Callers
 * report outcomes through refreshComplete, refreshEmpty, refreshFail and the loadMore methods,
 * which switch which of the three areas is visible. setAdapter must run before any method that
 * touches mAdapter.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calbero.agency.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 视图拥有SwipeRefreshLayout,RecyclerView,空视图,错误视图
 * 默认使用LinearLayoutManager
 */
public class SwipeRecyclerView extends RelativeLayout {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter mAdapter;
    private IRecyclerViewListener mListener;
    private View mEmptyView;
    private View mErrorView;

    public interface IRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.swipe_recyclerview, this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mEmptyView = findViewById(R.id.base_ll_empty);
        mErrorView = findViewById(R.id.base_ll_error);
        // The linear manager is set here by default; getRecView exposes the RecyclerView for
        // further configuration.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public RecyclerView getRecView(){return mRecyclerView;}

    public View getEmptyView() { return mEmptyView;}

    public void setAdapter(BaseQuickAdapter adapter) {
        // Tapping the empty or error view and pulling down all route to startRefresh, so each path
        // shows the content area and notifies the listener the same way.
        RxView.clicks(mEmptyView).subscribe((v) -> {
            startRefresh();
        });
        RxView.clicks(mErrorView).subscribe((v) -> {
            startRefresh();
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> startRefresh());
        this.mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
        // The adapter calls this when the list is scrolled to its end. Disabling refresh here
        // keeps a pull from starting while the page loads, until a loadMore result method enables
        // it again.
        mAdapter.setOnLoadMoreListener(() -> {
            enableRefresh(false);
            if (mListener != null) mListener.onLoadMore();
        }, mRecyclerView);
    }

    public void enableRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void enableLoadMore(boolean enable) {
        // Requires setAdapter to have been called, since it goes through mAdapter.
        mAdapter.setEnableLoadMore(enable);
    }

    /**
     * 触发下拉刷新
     */
    public void startRefresh() {
        // Content is shown before the spinner because the swipe layout may be GONE after
        // refreshEmpty or refreshFail. Load-more is switched off so a page load cannot run
        // alongside the refresh.
        showContent();
        enableLoadMore(false);
        mRecyclerView.smoothScrollToPosition(0);
        mSwipeRefreshLayout.setRefreshing(true);
        if (mListener != null) mListener.onRefresh();
    }

    /**
     * 停止下拉刷新
     */
    public void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 设置刷新与加载更多监听
     */
    public void setOnIRecyclerViewListener(IRecyclerViewListener l) {
        this.mListener = l;
    }

    /**
     * 仅显示刷新动画
     */
    public void showRefreshing() {
        // Takes the same display steps as startRefresh but does not notify the listener, so it
        // only changes what is shown.
        showContent();
        enableLoadMore(false);
        mRecyclerView.smoothScrollToPosition(0);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    public void showContent() {
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
    }

    /**
     * 下拉刷新完成
     */
    public void refreshComplete() {
        stopRefresh();
    }

    /**
     * 下拉刷新数据为空
     */
    public void refreshEmpty() {
        // Hides the swipe layout entirely with GONE and removes the recycler's child views;
        // showContent makes the layout visible again on the next refresh.
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.INVISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mRecyclerView.removeAllViews();
        enableLoadMore(true);
    }

    /**
     * 下拉刷新失败
     */
    public void refreshFail() {
        mErrorView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.INVISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mRecyclerView.removeAllViews();
        enableLoadMore(true);
    }

    /**
     * 上拉加载更多结束，没有更多数据
     */
    public void loadMoreEnd() {
        // Each load-more outcome passes its state to the adapter and re-enables the
        // pull-to-refresh that was turned off when the load began.
        mAdapter.loadMoreEnd();
        enableRefresh(true);
    }

    /**
     * 上拉加载更多成功
     */
    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
        enableRefresh(true);
    }

    /**
     * 上拉加载更多失败
     */
    public void loadMoreFail() {
        mAdapter.loadMoreFail();
        enableRefresh(true);
    }
}
