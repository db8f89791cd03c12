/*
 * Keeps the two parts in fields and rebuilds the whole spanned text on every change, so either
 * half can be updated alone while the other is kept.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * One line in two fonts: a larger left part (a price, a count) followed by a smaller grey right
 * part (a unit, a remark).
 */
public class DoubleFontTextView extends AppCompatTextView {

    private String mLeft = "";
    private String mRight = "";

    public DoubleFontTextView(Context context) {
        this(context, null);
    }

    public DoubleFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftText(String left) {
        setLeftAndRight(left, mRight);
    }

    public void setRightText(String right) {
        setLeftAndRight(mLeft, right);
    }

    public void setLeftAndRight(String left, String right) {
        // null becomes an empty string, so a missing part adds no text and gives a zero-length
        // span.
        mLeft = left == null ? "" : left;
        mRight = right == null ? "" : right;
        SpannableStringBuilder sb = new SpannableStringBuilder(mLeft);
        // Relative sizes scale from the view's own text size: at 14sp the left part draws at
        // 16.8sp and the right part at 11.9sp.
        sb.setSpan(new RelativeSizeSpan(1.2f), 0, mLeft.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // start marks where the right part begins, so its size and grey colour cover only the
        // appended text.
        int start = sb.length();
        sb.append(mRight);
        sb.setSpan(new RelativeSizeSpan(0.85f), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.GRAY), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
    }
}
