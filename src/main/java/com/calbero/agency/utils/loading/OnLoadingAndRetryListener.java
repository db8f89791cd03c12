/*
 * Callback with a single hook that a caller implements to reload its data.
 */
package com.calbero.agency.utils.loading;

public interface OnLoadingAndRetryListener {

    /**
     * 刷新数据
     */
    void onRefresh();
}
