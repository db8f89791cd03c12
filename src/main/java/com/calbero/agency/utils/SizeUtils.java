/*
 * Converts dp to pixels, reads the screen width and sizes a ListView to fit all of its rows.
 */
package com.calbero.agency.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 尺寸换算与ListView高度计算
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // casts to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 所有item高度加分隔线的总高度
     */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return 0;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh with no convertView and measured with no limits, which
            // gives its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        // Dividers fall only between rows: 3 rows of 100 px with a 2 px divider give 300 + 4 =
        // 304, and an empty adapter gives 0.
        return totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    /**
     * 让ListView高度包住全部item（用于嵌在ScrollView中时）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter the height is left unchanged.
        if (listView.getAdapter() == null) return;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = getListViewHeight(listView);
        listView.setLayoutParams(params);
    }
}
