/*
 * Reserves a strip of mSize pixels on the right by enlarging the right padding, draws an X there,
 * and treats an ACTION_UP inside that padding as a tap on the X. onDraw and onTouchEvent both
 * check hasText, so the mark is drawn and reacts only while the field is non-empty.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear mark drawn at its right end while it holds text; tapping the mark calls
 * the OnClearListener (or clears the text when none is set).
 */
public class CleanEditText extends AppCompatEditText {

    private OnClearListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;

    public CleanEditText(Context context) {
        this(context, null);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        float d = getResources().getDisplayMetrics().density;
        mSize = (int) (20 * d);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(2 * d);
        // The wider right padding keeps typed text from running under the mark. Both the drawing
        // and the touch test derive their position from this padding.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + mSize, getPaddingBottom());
    }

    public void setOnClearListener(OnClearListener listener) {
        mListener = listener;
    }

    private boolean hasText() {
        return !TextUtils.isEmpty(getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasText()) return;
        // The scroll offsets keep the mark fixed on screen while long text scrolls the canvas. The
        // centre sits mSize/2 to the right of where the right padding begins.
        float cx = getScrollX() + getWidth() - getPaddingRight() + mSize / 2f;
        float cy = getScrollY() + getHeight() / 2f;
        float r = mSize / 4f;
        canvas.drawLine(cx - r, cy - r, cx + r, cy + r, mPaint);
        canvas.drawLine(cx - r, cy + r, cx + r, cy - r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && hasText()
                && event.getX() > getWidth() - getPaddingRight()) {
            if (mListener != null) mListener.onClear();
            else setText("");
            // Returning true keeps this UP event from reaching the base EditText handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnClearListener {
        void onClear();
    }
}
