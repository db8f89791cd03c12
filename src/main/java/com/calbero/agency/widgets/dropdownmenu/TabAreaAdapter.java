/*
 * ArrayAdapter over TabArea rows that shows area names and tracks one selected row by position,
 * name and district code. Every row shares one click listener, which reads the row position from
 * the TextView tag, stores the selection, redraws and then calls the OnItemClickListener.
 * setSelectedPositionNoNotify changes the selection without redrawing and leaves the refresh to
 * the caller.
 */
package com.calbero.agency.widgets.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.utils.TabArea;

import java.util.List;

public class TabAreaAdapter extends ArrayAdapter<TabArea> {
    private Context mContext;
    private List<TabArea> tabAreaList;
    private View.OnClickListener onClickListener;
    /**
     * Applied in sp to every row on each bind. It stays 0 until setTextSize is called.
     */
    private float textSize;
    private int selectedPos = -1;
    /**
     * Together these identify the highlighted row in getView. A position alone is not used for
     * that check.
     */
    private String selectedText = "";
    private String selectedCode = "";
    private OnItemClickListener mOnItemClickListener;
    private Drawable selectedDrawble;
    private int normalDrawbleId;

    public TabAreaAdapter(Context context, List<TabArea> listData) {
        super(context, R.layout.area_choose_item, listData);
        mContext = context;
        tabAreaList = listData;
        init();

    }

    public TabAreaAdapter(Context context, List<TabArea> listData, int sId, int nId) {
        super(context, R.layout.area_choose_item, listData);
        mContext = context;
        tabAreaList = listData;
        selectedDrawble = mContext.getResources().getDrawable(sId);
        normalDrawbleId = nId;
        init();

    }

    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag set in getView, so it always matches the row
                // that was bound most recently.
                selectedPos = (Integer) view.getTag();
                setSelectedPosition(selectedPos);
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }

            }
        };
    }

    public void setSelectedPosition(int pos) {
        // Positions at or past the end are ignored, so the previous selection and display stay as
        // they were.
        if (tabAreaList != null && pos < tabAreaList.size()) {
            selectedPos = pos;
            selectedText = tabAreaList.get(pos).getArea_name();
            selectedCode = tabAreaList.get(pos).getDistrict_code();
            notifyDataSetChanged();
        }
    }

    /**
     * A negative position clears selectedText to null, so no row matches, while selectedCode keeps
     * its last value.
     */
    public void setSelectedPositionNoNotify(int pos) {
        if (pos < 0) {
            selectedPos = -1;
            selectedText = null;
        } else {
            selectedPos = pos;
            if (tabAreaList != null && pos < tabAreaList.size()) {
                selectedText = tabAreaList.get(pos).getArea_name();
                selectedCode = tabAreaList.get(pos).getDistrict_code();
            }
        }
    }

    /**
     * Returns -1 when there is no list or the stored position is past its end.
     */
    public int getSelectedPosition() {
        return tabAreaList != null && selectedPos < tabAreaList.size() ? selectedPos : -1;
    }
    public void setTextSize(float tSize) {
        this.textSize = tSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        // The row's tag holds its TextView so a recycled row skips findViewById. The TextView's
        // own tag is then reused for the position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.area_choose_item, parent, false);
            view = (TextView) convertView.findViewById(R.id.tv_choose_item);
            convertView.setTag(view);
        } else {
            view = (TextView) convertView.getTag();
        }
        view.setTag(position);
        String mString = "";
        if (tabAreaList != null && position < tabAreaList.size()) {
            mString = tabAreaList.get(position).getArea_name();
        }
        // A name containing "不限" is shown as just "不限", but the selection check below still
        // compares the full name.
        if (mString.contains("不限")) {
            view.setText("不限");
        } else {
            view.setText(mString);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Highlight only when both the name and the district code match the selection
        if (selectedText != null && selectedText.equals(mString)) {
            if (selectedCode != null && selectedCode.equals(tabAreaList.get(position).getDistrict_code())) {
                view.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            } else {
                view.setTextColor(mContext.getResources().getColor(R.color.tab_item));
            }
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.tab_item));

        }
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        view.setOnClickListener(onClickListener);

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }
}
