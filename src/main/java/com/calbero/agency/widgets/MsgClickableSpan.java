package com.calbero.agency.widgets;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable message keyword, drawn blue without an underline, that hands the click to a listener.
 */
public class MsgClickableSpan extends ClickableSpan {

    private final View.OnClickListener mListener;

    public MsgClickableSpan(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mListener != null) mListener.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#3f7fd9"));
        ds.setUnderlineText(false);
    }
}
