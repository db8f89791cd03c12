/*
 * Pair of tab callbacks; each one receives the tab position.
 */
package com.calbero.agency.inter;

/**
 * Tab切换监听
 */

public interface OnTabSelectListener {
    void onTabSelect(int position);//切换成功回调

    void onTabReselect(int position);
}
