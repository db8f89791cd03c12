/*
 * Fragment counterpart of BaseActivity. The presenter is made and attached before
 * super.onViewCreated, which may run initEventAndData at once, and it is detached in
 * onDestroyView. A new presenter is created each time the view is rebuilt.
 */
package com.calbero.agency.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * MVP fragment基类，presenter由子类createPresenter提供（可为null）
 */
public abstract class BaseFragment<T extends IPresenter> extends SimpleFragment implements IView {

    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public void showLoading(boolean cancelable) {
        // Uses the context stored in onAttach.
        showLoadingDialog(mContext, cancelable);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroyView();
    }

    protected abstract T createPresenter();
}
