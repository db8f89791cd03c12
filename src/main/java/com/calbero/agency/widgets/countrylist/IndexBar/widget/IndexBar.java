/*
 * Holds the letters as either the fixed A-Z and # set or, in real-index mode, the tags the data
 * helper derives from the source data. Drawing and touch handling both split the padded height
 * evenly among those letters. A touch maps its y position to a letter, shows it in the optional
 * hint view and scrolls the layout manager. The setters return this for chaining.
 */
package com.calbero.agency.widgets.countrylist.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calbero.agency.widgets.countrylist.IndexBar.helper.IIndexBarDataHelper;
import com.calbero.agency.widgets.countrylist.IndexBar.helper.IndexBarDataHelperImpl;
import com.calbero.agency.widgets.countrylist.suspension.ISuspensionInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical column of index letters beside a list. Touching a letter shows it in the hint view and
 * scrolls the list to the first item with that tag.
 */
public class IndexBar extends View {

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Starts with the default letters, so the bar can draw before any setter runs.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    private final IIndexBarDataHelper mDataHelper = new IndexBarDataHelperImpl();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends ISuspensionInterface> mSourceDatas;
    private boolean mNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Using scaledDensity makes the 12sp letters follow the user's font scale.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** True: the letters are the tags present in the data; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends ISuspensionInterface> sourceDatas) {
        mSourceDatas = sourceDatas;
        initIndexDatas();
        return this;
    }

    private void initIndexDatas() {
        // In real-index mode with no data yet, the current letters are kept; setting the data
        // later rebuilds them, so the two setters can be called in either order.
        if (mNeedRealIndex && mSourceDatas == null) return;
        mIndexDatas.clear();
        if (mNeedRealIndex) {
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
        } else {
            mIndexDatas.addAll(Arrays.asList(DEFAULT_INDEX));
        }
        requestLayout();
        invalidate();
    }

    private float itemHeight() {
        // Math.max guards the division when the list is empty; for example, a height of 540px with
        // no padding and 27 letters gives 20px per letter.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(1, mIndexDatas.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // Shifting by half of ascent plus descent centres the glyphs in their slot: with an
            // ascent of -11 and a descent of 3, the baseline sits 4px below the middle of the
            // slot.
            float baseline = getPaddingTop() + h * i + h / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) return true;
                // For example, a y of 105 with 20px slots gives index 5, which is the letter F in
                // the default set.
                int i = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                // Clamped so that drags above or below the letters pick the first or last one.
                String tag = mIndexDatas.get(Math.max(0, Math.min(mIndexDatas.size() - 1, i)));
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                scrollTo(tag);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Searches linearly from the top, and the matching item is scrolled to the top with zero
     * offset. The tag here is never null, so items without a tag simply don't match, and if no
     * item matches the list does not move.
     */
    private void scrollTo(String tag) {
        if (mLayoutManager == null || mSourceDatas == null) return;
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getSuspensionTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
