/*
 * Spaces grid cells evenly by splitting hSpace across the columns of each row and putting vSpace
 * above every row but the first; the column comes from position % spanCount, so each item counts
 * as one span.
 */
package com.calbero.agency.widgets.itemdecoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: hSpace between columns, vSpace between rows, none at the
 * outer edges.
 */
public class GridLayoutDecoration extends RecyclerView.ItemDecoration {

    private final int mHSpace;
    private final int mVSpace;
    private final int mSpanCount;

    public GridLayoutDecoration(int hSpace, int vSpace, int spanCount) {
        mHSpace = hSpace;
        mVSpace = vSpace;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view with no adapter position (NO_POSITION, -1) gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % mSpanCount;
        // Example with hSpace 30 and 3 columns: the left/right pairs are 0/20, 10/10 and 20/0, so
        // each cell loses 20 and every gap sums to 30.
        outRect.left = column * mHSpace / mSpanCount;
        outRect.right = mHSpace - (column + 1) * mHSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mVSpace : 0;
    }
}
