package com.calbero.agency.base;

/**
 * View接口
 */

public interface BaseView extends IView {
    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 显示错误布局
     */
    void showError();

    /**
     * 显示内容
     */
    void showContent();

    /**
     * 显示加载布局
     */
    void showLoading();

}
