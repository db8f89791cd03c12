/*
 * Rebuilds its rows from scratch on each setData call, one styled TextView per CustomerHouseItemVO
 * in list order. Rows with a non-empty delegation code start HouseDetailActivity with that code
 * under the extra key "houseCode"; other rows are plain text.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbero.agency.model.vo.CustomerHouseItemVO;
import com.calbero.agency.ui.activity.HouseDetailActivity;

import java.util.List;

/**
 * Vertical list of the houses of one customer record, one address per row; a row with a
 * delegation code opens that house's detail.
 */
public class CustomerHouseListView extends LinearLayout {

    public CustomerHouseListView(Context context) {
        this(context, null);
    }

    public CustomerHouseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<CustomerHouseItemVO> list) {
        // Clearing first means a null or empty list leaves the view empty instead of showing the
        // previous houses.
        removeAllViews();
        if (list == null) return;
        // This is 4dp in pixels, so rows get 8dp side padding and 4dp top and bottom padding.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (CustomerHouseItemVO item : list) {
            TextView tv = new AppCompatTextView(getContext());
            tv.setText(item.getHouseAddress());
            tv.setTextColor(Color.parseColor("#3f7fd9"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(2 * pad, pad, 2 * pad, pad);
            if (!TextUtils.isEmpty(item.getHouseDelCode())) {
                // The lambda captures this row's item, so each row opens its own house code.
                tv.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), HouseDetailActivity.class);
                    intent.putExtra("houseCode", item.getHouseDelCode());
                    getContext().startActivity(intent);
                });
            }
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
