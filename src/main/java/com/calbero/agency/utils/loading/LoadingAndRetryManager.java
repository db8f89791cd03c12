/*
 * Wraps an existing content view in a new FrameLayout at construction and stacks a progress bar,
 * an empty text and a retry text over it. At any moment only one of the four is visible. Callers
 * obtain an instance through generate, then call showContent, showEmpty, showError or startRefresh
 * as loading progresses. Tapping the retry text loops back into startRefresh, which hands control
 * to the listener's onRefresh.
 */
package com.calbero.agency.utils.loading;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 在内容view所在位置包一层，在加载中、空数据、出错（点击重试）与内容之间切换
 */
public class LoadingAndRetryManager {

    private final View mContentView;
    private final View mLoadingView;
    private final View mEmptyView;
    private final View mRetryView;
    private final OnLoadingAndRetryListener mListener;

    private LoadingAndRetryManager(View content, OnLoadingAndRetryListener listener) {
        mContentView = content;
        mListener = listener;
        Context context = content.getContext();
        FrameLayout wrapper = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) content.getParent();
        // The wrapper takes the content's index and layout params in the old parent, so the
        // surrounding layout is unchanged.
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(wrapper, index, lp);
        }
        // The content view is added first, so the overlay views added after it are drawn on top.
        wrapper.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(context);
        mLoadingView = progressBar;
        wrapper.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = addText(wrapper, "暂无数据");
        mRetryView = addText(wrapper, "加载失败，点击重试");
        mRetryView.setOnClickListener(v -> startRefresh());
        // The manager starts in the content state, with all three overlays hidden.
        showContent();
    }

    public static LoadingAndRetryManager generate(View content, OnLoadingAndRetryListener listener) {
        return new LoadingAndRetryManager(content, listener);
    }

    private static TextView addText(FrameLayout wrapper, String text) {
        TextView tv = new TextView(wrapper.getContext());
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        wrapper.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    /**
     * 显示加载中并通知重新加载数据
     */
    public void startRefresh() {
        show(mLoadingView);
        // Loading is shown before the listener runs, so a listener that synchronously calls
        // showContent or showError is not overwritten.
        if (mListener != null) mListener.onRefresh();
    }

    public void showContent() {
        show(mContentView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mRetryView);
    }

    private void show(View view) {
        // Each of the four views is set to VISIBLE if it is the target and GONE otherwise. Passing
        // a view outside these four therefore hides them all.
        for (View v : new View[]{mContentView, mLoadingView, mEmptyView, mRetryView}) {
            v.setVisibility(v == view ? View.VISIBLE : View.GONE);
        }
    }
}
