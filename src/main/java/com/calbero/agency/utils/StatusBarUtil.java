/*
 * Sets the status bar colour and icon shade, or lays the content out beneath the bar. Both methods
 * do nothing before Lollipop.
 */
package com.calbero.agency.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式
 */
public class StatusBarUtil {

    /**
     * @param darkText 状态栏图标/文字是否用深色（浅色背景时为true）
     */
    public static void setStatusBarColor(Context context, int color, boolean darkText) {
        // Contexts that are not activities are ignored as well, since the window comes from the
        // activity.
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = ((Activity) context).getWindow();
        // FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Dark icons need Marshmallow, so below it only the colour changes. Other system UI
            // flags are kept as they were.
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * 布局延伸到状态栏下
     * @param transparent true为全透明，false为半透明黑
     */
    public static void translucentStatusBar(Activity activity, boolean transparent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces every system UI flag, so a light-status-bar flag set earlier is dropped.
        // Content then draws under the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 0x66000000 is black at alpha 0x66, about 40% opaque.
        window.setStatusBarColor(transparent ? Color.TRANSPARENT : 0x66000000);
    }
}
