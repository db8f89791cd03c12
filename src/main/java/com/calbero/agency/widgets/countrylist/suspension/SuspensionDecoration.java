/*
 * A single rule, startsGroup, decides both where getItemOffsets reserves a title gap and where
 * onDraw paints an inline title into that gap. onDrawOver then paints the pinned title for the
 * first visible child on top of the items. All three index the shared item list by adapter
 * position.
 */
package com.calbero.agency.widgets.countrylist.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Draws a tag title above the first item of each tag group, and keeps the current group's title
 * pinned at the top of the list, pushed up by the next group's title.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * The title strip is 30dp high and the text is inset 15dp, both converted to pixels.
     */
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float d = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * d);
        mPaddingLeft = (int) (15 * d);
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private boolean startsGroup(int position) {
        // Also rejects NO_POSITION (-1), which RecyclerView reports for children it cannot place.
        if (mDatas == null || position < 0 || position >= mDatas.size()) return false;
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) return false;
        // An item starts a group when its tag differs from the previous item's tag: tags A, A, B
        // give group starts at positions 0 and 2.
        return position == 0 || !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // The inline title fills the reserved gap directly above the child's top.
                int bottom = child.getTop();
                drawTitle(c, parent, bottom - mTitleHeight, bottom, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDatas == null || parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // The pinned title belongs to the first child's item; hidden items and out-of-range
        // positions draw none.
        if (position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()) return;
        String tag = mDatas.get(position).getSuspensionTag();
        if (tag == null) return;
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up as it arrives.
        if (startsGroup(position + 1) && first.getBottom() < top + mTitleHeight) {
            // With 60px titles, no top padding and a first child that ends at y 40, the pinned
            // strip moves to -20..40 and meets the next title's gap.
            top = first.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, top + mTitleHeight, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, int bottom, String tag) {
        mPaint.setColor(Color.parseColor("#f2f2f2"));
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, mPaint);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The height from getTextBounds centres the glyphs vertically; x is the parent's left
        // padding plus the inset.
        c.drawText(tag, parent.getPaddingLeft() + mPaddingLeft, (top + bottom) / 2f + mBounds.height() / 2f, mPaint);
    }
}
