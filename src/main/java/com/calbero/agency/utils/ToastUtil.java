/*
 * Shows short toasts. shortShow reuses one shared slot, so a new message replaces the last one,
 * while showTop creates an independent toast placed at a view's screen height.
 */
package com.calbero.agency.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calbero.agency.App;

/**
 * Toast提示
 */
public class ToastUtil {

    private static Toast mToast;

    public static void shortShow(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        // Cancelling the previous toast first stops messages from queuing up behind each other.
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 在view的顶部居中显示
     */
    public static void showTop(Context context, View view, String msg) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // The y offset is the view's top on screen, measured from the top of the window.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1]);
        toast.show();
    }
}
