/*
 * Holds the attached view and collects Rx subscriptions in a CompositeDisposable that is created
 * on first use. detachView disposes them all and nulls both fields, so any late callback sees a
 * null mView.
 */
package com.calbero.agency.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类：持有View，订阅在detachView时统一取消
 */
public class BasePresenter<T extends IView> implements IPresenter<T> {

    protected T mView;
    private CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
        // The container is set to null after dispose so that addSubscribe builds a fresh one. A
        // disposed CompositeDisposable would dispose anything added to it at once.
        mCompositeDisposable = null;
        this.mView = null;
    }
}
