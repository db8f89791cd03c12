// Stand-in for base-adapter 3.x (abslistview): only what this app calls.
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;

/**
 * Only getView and getConvertView are here; the library's ViewHolder also has a static get factory
 * and setText-style helpers.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    int mPosition;

    public ViewHolder(View itemView, int position) {
        mConvertView = itemView;
        mPosition = position;
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
