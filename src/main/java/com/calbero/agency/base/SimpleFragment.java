/*
 * Base fragment that inflates getLayoutId, binds the views, and runs initEventAndData at most once
 * per created view. The flags mViewCreated and mLoaded control when it runs. It runs right away in
 * onViewCreated unless isLazyLoad is true. Otherwise it runs from setUserVisibleHint once the
 * fragment becomes visible after its view exists. Rebuilding the view resets mLoaded, so the new
 * view is initialised again.
 */
package com.calbero.agency.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 无MVP的fragment基类；isLazyLoad为true时initEventAndData推迟到首次可见
 */
public abstract class SimpleFragment extends RxFragment {

    protected Context mContext;
    protected Activity mActivity;
    protected View mContentView;
    private Unbinder mUnBinder;
    private ProgressDialog mLoadingDialog;
    private boolean mViewCreated;
    private boolean mLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host context is cast to Activity. A non-Activity context throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutId(), container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnBinder = ButterKnife.bind(this, view);
        mViewCreated = true;
        // Reset so that a view rebuilt after onDestroyView loads again.
        mLoaded = false;
        // Example with lazy loading on: if the hint is false here, loading is skipped. A later
        // setUserVisibleHint(true) then finds mViewCreated true and mLoaded false, and it loads.
        if (!isLazyLoad() || getUserVisibleHint()) load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists. In that case mViewCreated is false and
        // nothing runs here; onViewCreated picks the visibility up through getUserVisibleHint.
        if (isVisibleToUser && mViewCreated && !mLoaded) load();
    }

    private void load() {
        // The flag is set before the hook runs, so a visibility change that arrives during
        // initEventAndData does not start it a second time.
        mLoaded = true;
        initEventAndData();
    }

    /**
     * initEventAndData是否已执行
     */
    public boolean isLoaded() {
        return mLoaded;
    }

    public void showLoadingDialog(Context context, boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(context);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    public void dismissLaoding() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        dismissLaoding();
        // Clearing this flag stops a visibility hint that arrives after the view is gone from
        // calling initEventAndData on unbound views.
        mViewCreated = false;
        super.onDestroyView();
        if (mUnBinder != null) mUnBinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract boolean isLazyLoad();
}
