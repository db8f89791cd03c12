/*
 * Shows a title above a grid of selectable text cells, styled from XML attributes, and tracks
 * which SelectItemEntity objects in a caller-supplied list are selected. The constructor reads the
 * attributes into final fields, and init inflates the layout and applies them. setData must then
 * be called to attach the list, column count and click handling before getSelectedData, isValid or
 * getAdapter are used. Selection state lives on the entities themselves, so the grid, the
 * selection helpers and the getters all read and write the same mList. After each tap the status
 * listener receives isValid and the select listener receives the tapped entity.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.entity.SelectItemEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class SelectGridView extends LinearLayout implements CheckStatusTextView.ValidStatusObserable {
    private Context mContext;

    private final int mItemHeight;
    private final int mHoriSpacing;
    private final int mVerticalSpacing;
    private final int mTitleMarginTop;
    private final int mTitleMarginBottom;
    private final int mTitleTextSize;
    private final int mTitleTextColor;
    private TextView tvTitle;
    private NoScroolGridView mGridView;
    private List<SelectItemEntity> mList;
    private SelectListener mSelectListener;

    private SelectAdapter mAdapter;
    private CheckStatusTextView.StatusListener mListener;
    private boolean isBold;

    public SelectGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Attributes are read by index with fallback values in raw pixels, so an unset item height
        // gives 30px rather than 30dp. recycle comes after all reads and before init, which uses
        // only the copied fields.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectGridView);

        mItemHeight = ta.getDimensionPixelSize(1, 30);
        mHoriSpacing = ta.getDimensionPixelSize(0, 10);
        mVerticalSpacing = ta.getDimensionPixelSize(7, 10);
        mTitleMarginTop = ta.getDimensionPixelSize(4, 0);
        mTitleMarginBottom = ta.getDimensionPixelSize(3, 0);
        mTitleTextSize = ta.getDimensionPixelSize(6, 15);
        mTitleTextColor = ta.getColor(5, Color.BLACK);
        isBold = ta.getBoolean(2, false);

        ta.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_select_item, this);
        tvTitle = (TextView) findViewById(R.id.tv_select_item_title);
        mGridView = (NoScroolGridView) findViewById(R.id.gv_select_item);

        mGridView.setHorizontalSpacing(mHoriSpacing);
        mGridView.setVerticalSpacing(mVerticalSpacing);
        tvTitle.setTextColor(mTitleTextColor);
        // COMPLEX_UNIT_PX is needed because mTitleTextSize is already a pixel size; the default
        // unit would treat it as sp and scale it a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        if(isBold) tvTitle.setTextAppearance(mContext,R.style.text_bold);

        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) tvTitle.getLayoutParams();
        params.topMargin = mTitleMarginTop;
        params.bottomMargin = mTitleMarginBottom;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 单选
     *
     * @param list
     * @param columnCount
     */
    public void setData(List<SelectItemEntity> list, int columnCount) {
        setData(list, columnCount, false);
    }

    /**
     * 可选择多项
     *
     * @param list
     * @param columnCount
     * @param isMultiSelct
     */
    public void setData(List<SelectItemEntity> list, int columnCount, boolean isMultiSelct) {
        // The list is kept by reference, so the selection flags set here land on the caller's own
        // entity objects.
        mList = list;
        mGridView.setNumColumns(columnCount);
        // A new adapter is created on every call, replacing any earlier one; its getCount reads
        // mList, so it sees the list just stored.
        mGridView.setAdapter(mAdapter = new SelectAdapter());
        // The lambda captures isMultiSelct, so the selection mode is fixed for each setData call.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            SelectItemEntity entity = (SelectItemEntity) mAdapter.getItem(position);
            if (isMultiSelct) {
                entity.setSelected(!entity.isSelected());
            } else {
                // Single mode saves the old flag before clearing all entries, so tapping the
                // selected cell toggles it off. With A selected, tapping B leaves only B selected;
                // tapping B again leaves none, and isValid then returns false.
                boolean isSelect = entity.isSelected();
                setAllUnselect();
                entity.setSelected(!isSelect);
            }
            // The grid is redrawn first so the cells show the new flags; then validity and the
            // tapped entity, whose flag may now be either value, are reported.
            mAdapter.notifyDataSetChanged();
            if (mListener != null)
                mListener.status(isValid());
            if (mSelectListener != null)
                mSelectListener.selected(entity);
        });
    }

    public void setAllUnselect() {
        // A null list, as before setData, is tolerated here, while setSelect and setUnSelect
        // iterate mList directly and so need it set.
        if (mList != null) {
            for (SelectItemEntity entity : mList) {
                entity.setSelected(false);
            }
        }
    }

    /**
     * Matches by equals, so every entry equal to entity is cleared, not only the same instance.
     * This method does not call notifyDataSetChanged.
     */
    public void setUnSelect(SelectItemEntity entity) {
        for (SelectItemEntity item : mList) {
            if (item.equals(entity)) {
                item.setSelected(false);
            }
        }
    }

    /**
     * Uses the same equals matching as setUnSelect and sets the flag on each equal entry without
     * clearing any others.
     */
    public void setSelect(SelectItemEntity entity) {
        for (SelectItemEntity item : mList) {
            if (item.equals(entity)) {
                item.setSelected(true);
            }
        }
    }

    /**
     * Delegates to the adapter, so setData must have run first.
     */
    public List<SelectItemEntity> getSelectedData() {
        return mAdapter.getSelectedList();
    }

    public class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Flowable.fromIterable with no scheduler runs synchronously on the calling thread, so the
         * list is fully filled before it is returned, and entries keep mList order.
         */
        public List<SelectItemEntity> getSelectedList() {
            List<SelectItemEntity> list = new ArrayList<>();
            Flowable.fromIterable(mList)
                    .filter(entity -> entity.isSelected())
                    .subscribe(entity -> list.add(entity));
            return list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Only freshly inflated cells get the fixed mItemHeight and a holder tag; recycled
            // cells already carry both. Inflating with parent supplies the layout params that are
            // resized here.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select, parent, false);
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.height = mItemHeight;
                convertView.setLayoutParams(params);
                holder.item = (TextView) convertView.findViewById(R.id.tv_select_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.item.setText(mList.get(position).getText());

            // Both branches set text color and background because a recycled cell may still show
            // another item's selected styling.
            if (mList.get(position).isSelected()) {
                holder.item.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                holder.item.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_bg_select_item_selected));
            } else {
                holder.item.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
                holder.item.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_select_item));
            }
            return convertView;
        }
    }

    class ViewHolder {
        private TextView item;
    }

    @Override
    public void setListener(CheckStatusTextView.StatusListener listener) {
        mListener = listener;
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setSelectListener(SelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    public boolean isValid() {
        // Valid once at least one entity is selected; with no selection, size is 0 and the result
        // is false.
        return getSelectedData().size() > 0;
    }

    public SelectAdapter getAdapter() {
        return mAdapter;
    }

    public interface SelectListener {
        void selected(SelectItemEntity entity);
    }
}
