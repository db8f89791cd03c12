/*
 * Adds a presenter to SimpleActivity. It is created and attached before super.onCreate, so it is
 * already bound when initEventAndData runs there. In onDestroy it is detached, which drops its
 * subscriptions and view reference.
 */
package com.calbero.agency.base;

import android.os.Bundle;

/**
 * MVP activity基类，presenter由子类createPresenter提供（可为null）
 */
public abstract class BaseActivity<T extends IPresenter> extends SimpleActivity implements IView {

    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        if (mPresenter != null) mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    public void showLoading(boolean cancelable) {
        showLoadingDialog(this, cancelable);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }

    protected abstract T createPresenter();
}
