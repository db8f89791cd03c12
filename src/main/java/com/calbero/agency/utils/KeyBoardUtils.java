/*
 * Shows or hides the soft keyboard for an activity. It also reports keyboard changes by watching
 * layout passes of a root view.
 */
package com.calbero.agency.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示、隐藏与状态监听
 */
public class KeyBoardUtils {

    public interface OnKeyBoardListener {
        void onKeyBoardChanged(boolean isShow);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view, the decor view supplies the window token, so the call still
        // targets this window.
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 为当前获得焦点的输入框弹出软键盘
     */
    public static void showKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request that the input method may decline.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 可见区域比根布局少出四分之一以上即视为软键盘弹出，状态变化时回调
     */
    public static void addKeyBoadrListener(View rootView, OnKeyBoardListener listener) {
        // A one-element array lets the lambda keep the last reported state. The listener fires
        // only on a change, not on every layout pass.
        final boolean[] shown = {false};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int height = rootView.getRootView().getHeight();
            // For example, a root height of 1920 with a visible bottom of 1000 leaves 920 hidden,
            // which is above 480, so the keyboard counts as shown.
            boolean isShow = height - r.bottom > height / 4;
            if (isShow != shown[0]) {
                shown[0] = isShow;
                listener.onKeyBoardChanged(isShow);
            }
        });
    }
}
