/*
 * Holds four icon ids and opens a SatelliteMenuDialog over an anchor view. Builder collects the
 * icons. show creates the dialog on first use and reuses it after that, re-running its init each
 * time so that positions follow the current anchor.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.calbero.agency.R;

public class SatelliteMenu {
    private Context mContext;
    private int[] icResources;
    private SatelliteMenuDialog sm;

    /**
     * 构造
     * @param ctx 上下文
     * @param icResResources 按钮图片资源地址
     */
    public SatelliteMenu(Context ctx, int[] icResResources){
        this.mContext = ctx;
        this.icResources = icResResources;
    }

    /**
     * @param anchor 依附的控件
     * @param listener 点击监听
     */
    public void show(View anchor, SatelliteMenuDialog.ItemClickListener listener){
        // One dialog per menu instance; later calls only swap the listener and lay the buttons out
        // again.
        if (sm == null) {
            sm = new SatelliteMenuDialog(mContext, R.style.DialogFullscreen);
        }
        sm.setOnItemClickListener(listener);
        // Needs at least four ids, in the order centre, button 1, button 2, button 3, so
        // setIcResources must be called on the Builder before build.
        sm.init(anchor, icResources[0], icResources[1], icResources[2], icResources[3]);
        sm.show();
    }

    /**
     * 构造器
     */
    public static class Builder {
        private Context mContext;
        private int[] icResources;

        public Builder(Context context) {
            this.mContext = context;
        }

        public int[] getIcResources() {
            return icResources;
        }

        /**
         * 设置按钮图标
         * @param mainId 中心图标
         * @param id1 按钮1
         * @param id2 按钮2
         * @param id3 按钮3
         * @return Builder
         */
        public Builder setIcResources(@DrawableRes int mainId, @DrawableRes int id1, @DrawableRes int id2, @DrawableRes int id3) {
            this.icResources = new int[]{ mainId, id1, id2, id3 };
            return this;
        }

        public SatelliteMenu build() {
            return new SatelliteMenu(mContext, icResources);
        }
    }
}
