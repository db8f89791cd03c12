package com.calbero.agency.widgets.flowlayout;

import android.view.View;

import java.util.Map;

/**
 * Supplies one tag view per entry of a key-value map; the map is read live, so callers change it
 * and then call notifyDataChanged.
 */
public abstract class TagAdapter<T> {

    private final Map<String, T> mData;
    private Runnable mOnChanged;

    public TagAdapter(Map<String, T> data) {
        mData = data;
    }

    public abstract View getView(FlowLayout parent, String key, T value);

    Map<String, T> getData() {
        return mData;
    }

    void setOnChanged(Runnable onChanged) {
        mOnChanged = onChanged;
    }

    public void notifyDataChanged() {
        if (mOnChanged != null) mOnChanged.run();
    }
}
