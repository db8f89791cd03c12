/*
 * ArrayAdapter over TabArea rows that shows district names and tracks one selected row by position
 * and district name, shown through the background color. Clicks use one shared listener that reads
 * the position tag, updates the selection with a redraw and then calls OnItemClickListener.
 * getTabArea loads the areas for a district row from LocalDbUtils by that row's district code.
 */
package com.calbero.agency.widgets.dropdownmenu;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.utils.LocalDbUtils;
import com.calbero.agency.utils.TabArea;

import java.util.List;

public class TabDistrictAdapter extends ArrayAdapter<TabArea> {
    private Context mContext;
    private List<TabArea> tabDistList;
    private View.OnClickListener onClickListener;
    private float textSize;
    private int selectedPos = -1;
    private String selectedText = "";
    private OnItemClickListener mOnItemClickListener;

    public TabDistrictAdapter(Context context, List<TabArea> listData) {
        super(context, R.layout.choose_item, listData);
        mContext = context;
        tabDistList = listData;
        init();

    }
    /**
     * Passes the district code of the row at position to LocalDbUtils.getAreaList and returns its
     * result. position must be a valid index into tabDistList.
     */
    public List<TabArea> getTabArea(int position){
        return LocalDbUtils.getAreaList(mContext,tabDistList.get(position).getDistrict_code());
    }
    private void init() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPos = (Integer) view.getTag();
                setSelectedPosition(selectedPos);

                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }

            }
        };
    }

    /**
     * Out-of-range positions are ignored and nothing is redrawn.
     */
    public void setSelectedPosition(int pos) {
        if (tabDistList != null && pos < tabDistList.size()) {
            selectedPos = pos;
            selectedText = tabDistList.get(pos).getDistrict_name();
            notifyDataSetChanged();
        }
    }

    /**
     * Stores pos even when it is out of range, but only updates selectedText when pos falls inside
     * the list. Nothing is redrawn here.
     */
    public void setSelectedPositionNoNotify(int pos) {
        selectedPos = pos;
        if (tabDistList != null && pos < tabDistList.size())
            selectedText = tabDistList.get(pos).getDistrict_name();
    }

    /**
     * Returns -1 if there is no list or the stored position is past its end.
     */
    public int getSelectedPosition() {
        return tabDistList != null && selectedPos < tabDistList.size() ? selectedPos : -1;
    }

    public void setTextSize(float tSize) {
        this.textSize = tSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            // Rows inflate district_choose_item. The choose_item resource given to super is not
            // used because getView is overridden.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.district_choose_item, parent, false);
            view = (TextView) convertView.findViewById(R.id.tv_choose_item);
            convertView.setTag(view);
        } else {
            view = (TextView) convertView.getTag();
        }
        view.setTag(position);
        String mString = "";
        if (tabDistList != null && position < tabDistList.size()) {
            mString = tabDistList.get(position).getDistrict_name();
        }
        // A name containing "不限" is displayed as plain "不限", while matching below uses the full
        // name.
        if (mString.contains("不限")) {
            view.setText("不限");
        } else {
            view.setText(mString);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The match is by name alone, so every row whose district name equals the selected one
        // gets the choose_item background.
        if (selectedText != null && selectedText.equals(mString)) {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.choose_item));
        } else {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.normal_item));

        }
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
