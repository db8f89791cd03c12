/*
 * Leaves room after each item in getItemOffsets and paints the divider into that room in onDraw;
 * both use mSize, the divider's thickness along the list axis (height when vertical, width
 * otherwise). The three constructors differ only in where the drawable comes from and how mSize is
 * found. The last item also gets a divider.
 */
package com.calbero.agency.widgets.itemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider after each item of a linear list: the theme's list divider, a drawable, or a line of a
 * given thickness and colour.
 */
public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    private final int mSize;

    /**
     * Without a theme listDivider, a light grey ColorDrawable is used instead.
     */
    public LinearLayoutDecoration(Context context, int orientation) {
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable d = a.getDrawable(0);
        // The attribute array is recycled only after the drawable has been read from it.
        a.recycle();
        mDivider = d != null ? d : new ColorDrawable(0xffdddddd);
        // sizeOf reads mOrientation, so mOrientation must be set before this call.
        mSize = sizeOf(mDivider, 1);
    }

    public LinearLayoutDecoration(Context context, int orientation, int size, int color) {
        mOrientation = orientation;
        mDivider = new ColorDrawable(color);
        // A size below 1 is raised to 1, so the line always takes room.
        mSize = Math.max(size, 1);
    }

    public LinearLayoutDecoration(Context context, int orientation, @DrawableRes int drawable) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawable);
        mSize = sizeOf(mDivider, 1);
    }

    private int sizeOf(Drawable d, int fallback) {
        // A ColorDrawable has no intrinsic size and reports -1, so the fallback of 1 pixel is used
        // for it.
        int s = mOrientation == LinearLayoutManager.VERTICAL ? d.getIntrinsicHeight() : d.getIntrinsicWidth();
        return s > 0 ? s : fallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, mSize);
        else outRect.set(0, 0, mSize, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider starts just below the child's bottom margin, which is where
                // getItemOffsets reserved the mSize pixels, and it spans the list's width inside
                // its padding.
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                // In a horizontal list the divider sits just right of the child's right margin and
                // spans the height inside the padding.
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
