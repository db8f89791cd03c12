/*
 * Maps groups to adapter positions on demand: locate walks the groups from the start and turns a
 * position into a type, a group and a child. Item count, view type, binding and clicks all go
 * through locate or groupSize. Nothing is cached, so the subclass counts can change freely as long
 * as the adapter is notified. Header and child clicks reach the listeners; footers get no click
 * callback.
 */
package com.calbero.agency.widgets.groupadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView adapter over groups: each group is an optional header, its children and an
 * optional footer, laid out one after another. Subclasses give the counts, layouts and binding.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These also serve as the view types, and each one is passed back to the matching layout
     * getter.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    private int groupSize(int group) {
        // A group with no header, no children and no footer takes up no positions.
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** {type, group, child} of an adapter position; child is -1 for a header or footer. */
    private int[] locate(int position) {
        // Example: group 0 has a header and 2 children, and group 1 has 1 child and a footer.
        // Position 4 passes group 0 (size 3) and lands in group 1 at offset 1, which is past its
        // one child, so it is the footer; position 3 is child 0 of group 1.
        for (int group = 0, start = 0; group < getGroupCount(); group++) {
            int size = groupSize(group);
            if (position < start + size) {
                int offset = position - start;
                if (hasHeader(group)) {
                    if (offset == 0) return new int[]{TYPE_HEADER, group, -1};
                    offset--;
                }
                if (offset < getChildrenCount(group)) return new int[]{TYPE_CHILD, group, offset};
                return new int[]{TYPE_FOOTER, group, -1};
            }
            start += size;
        }
        // A position past the end falls back to the child type, with group and child both -1.
        return new int[]{TYPE_CHILD, -1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Recomputed on every call by summing the group sizes.
        for (int group = 0; group < getGroupCount(); group++) count += groupSize(group);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        // The listeners are looked up at click time, as subclasses may replace them while binding.
        holder.itemView.setOnClickListener(v -> {
            // A holder that is no longer in the adapter ignores the tap.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The position is located again at click time, because items may have shifted since
            // binding.
            int[] now = locate(holder.getAdapterPosition());
            if (now[0] == TYPE_HEADER && mOnHeaderClickListener != null) {
                mOnHeaderClickListener.onHeaderClick(this, holder, now[1]);
            } else if (now[0] == TYPE_CHILD && mOnChildClickListener != null) {
                mOnChildClickListener.onChildClick(this, holder, now[1], now[2]);
            }
        });
        // Binding picks the subclass hook that matches the located type.
        if (at[0] == TYPE_HEADER) onBindHeaderViewHolder(holder, at[1]);
        else if (at[0] == TYPE_FOOTER) onBindFooterViewHolder(holder, at[1]);
        else onBindChildViewHolder(holder, at[1], at[2]);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
