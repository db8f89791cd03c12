/*
 * Setting an adapter registers refresh as its change hook and builds the tags at once. Each later
 * notifyDataChanged discards all tag views and asks the adapter for new ones in the map's
 * iteration order.
 */
package com.calbero.agency.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

/**
 * FlowLayout filled from a TagAdapter; tapping a tag reports the tag's map key.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mAdapter;
    private OnTagClickListener mListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mAdapter = adapter;
        // The adapter holds only one hook, so only the last layout given this adapter receives its
        // change notifications.
        adapter.setOnChanged(this::refresh);
        refresh();
    }

    public TagAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    private void refresh() {
        removeAllViews();
        addTags(mAdapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        for (Map.Entry<String, T> entry : adapter.getData().entrySet()) {
            String key = entry.getKey();
            View tag = adapter.getView(this, key, entry.getValue());
            // Each click listener captures its own entry's key.
            tag.setOnClickListener(v -> {
                if (mListener != null) mListener.onTagClick(v, key, this);
            });
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, String key, FlowLayout parent);
    }
}
