// Stand-in for MPAndroidChart 2.x: only what this app calls.
package com.github.mikephil.charting.data;

/** One value, at index xIndex of the data's labels. */
public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
