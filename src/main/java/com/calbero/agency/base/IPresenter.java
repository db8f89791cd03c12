/*
 * Declares how a presenter is bound to, and unbound from, its view.
 */
package com.calbero.agency.base;

/**
 * Presenter接口
 */
public interface IPresenter<T extends IView> {
    void attachView(T view);

    void detachView();
}
