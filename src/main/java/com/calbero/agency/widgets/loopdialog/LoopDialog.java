/*
 * Builds its whole view tree in code: a top bar with cancel on the left, a weighted spacer and
 * confirm on the right, then a centred row (mWheels) that subclasses fill through addWheel.
 * Confirm calls the subclass's onConfirm first and only then dismisses, so the wheels' values can
 * still be read there. The window is pinned to the bottom of the screen at full width.
 */
package com.calbero.agency.widgets.loopdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom dialog with 取消/确定 over a row of looping wheels; 确定 calls onConfirm and closes it.
 */
abstract class LoopDialog extends Dialog {

    private final LinearLayout mWheels;

    LoopDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView cancel = button(context, "取消", Color.GRAY, d);
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = button(context, "确定", Color.parseColor("#3f7fd9"), d);
        ok.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        bar.addView(cancel);
        // The spacer takes all free width (weight 1), which pushes confirm to the right end.
        bar.addView(new android.view.View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        int p = (int) (10 * d);
        mWheels.setPadding(p, p, p, p);
        root.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // The window's gravity and width are set after setContentView, so that full width applies
        // to the dialog as built.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attrs = win.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(attrs);
    }

    /**
     * Shared style for both bar buttons: 16sp text with 14dp padding on all sides.
     */
    private static TextView button(Context context, String text, int color, float d) {
        TextView tv = new AppCompatTextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int p = (int) (14 * d);
        tv.setPadding(p, p, p, p);
        return tv;
    }

    /** Adds a wheel of min..max, looping, with optional text before and after it. */
    NumberPicker addWheel(String before, int min, int max, int value, String after) {
        if (before != null) mWheels.addView(label(before));
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The value is set after min and max, because NumberPicker keeps its value inside the
        // current range.
        picker.setValue(value);
        picker.setWrapSelectorWheel(true);
        // Blocking descendant focus stops the picker's text field from taking focus and opening
        // the keyboard, so values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With width 0 and weight 1, the wheels share the row's free width equally, while the
        // labels keep their own width.
        mWheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (after != null) mWheels.addView(label(after));
        return picker;
    }

    private TextView label(String text) {
        TextView tv = new AppCompatTextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    /**
     * Called from confirm before the dialog closes; the subclass reads the pickers that addWheel
     * returned.
     */
    abstract void onConfirm();
}
