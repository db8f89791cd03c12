/*
 * get looks up a view by id under itemView the first time and returns the cached reference after
 * that. The set helpers build on get and return the holder for chaining.
 */
package com.calbero.agency.widgets.groupadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holder that finds and caches child views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // This is an unchecked cast, so asking for the wrong view type fails with a
        // ClassCastException at the caller.
        return (T) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView tv = get(id);
        tv.setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int id, int visibility) {
        get(id).setVisibility(visibility);
        return this;
    }
}
