// Stand-in for NewbieGuide 2.x: only what this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A view to leave uncovered by the guide's dimmed backdrop, and the shape of the gap. */
public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View mHole;
    private final Shape shape;

    public HighLight(View hole, Shape shape) {
        mHole = hole;
        this.shape = shape;
    }

    public Shape getShape() {
        return shape;
    }

    /** The view's bounds in the coordinates of the given layout. */
    public RectF getRectF(View target) {
        int[] hole = new int[2], origin = new int[2];
        mHole.getLocationOnScreen(hole);
        target.getLocationOnScreen(origin);
        float left = hole[0] - origin[0], top = hole[1] - origin[1];
        return new RectF(left, top, left + mHole.getWidth(), top + mHole.getHeight());
    }
}
