/*
 * List adapter for house search entries, inflating item_search_house for each row. convert writes
 * the entry name into the row and marks the typed search text in red. It also picks the row icon
 * from mTag. setColorText and setTag change only what later convert calls draw.
 */
package com.calbero.agency.ui.housesearch;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.dto.EstateSearchItemDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HouseSearchAdapter extends BaseQuickAdapter<EstateSearchItemDto, BaseViewHolder> {
    /**
     * 0 picks the history clock icon; any other value picks the search icon. Defaults to 0.
     */
    private int mTag;
    /**
     * When null, names are shown as plain text with no marking.
     */
    private String colorText;// 输入框中的值

    public HouseSearchAdapter() {
        super(R.layout.item_search_house);
    }

    /**
     * 搜索信息中的值
     *
     * @param text
     */
    public void setColorText(String text) {
        colorText = text;
    }

    @Override
    protected void convert(BaseViewHolder helper, EstateSearchItemDto item) {
        TextView tv_houseRecord = helper.getView(R.id.tv_houseRecord);
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // 将名称中第一次出现的输入值标红
        if (colorText != null) {
            String closeText = "</font>";
            String searchName = "<font color='red'>" + TextUtils.htmlEncode(colorText) + closeText;
            String name = item.getName();
            StringBuffer sb = new StringBuffer(TextUtils.htmlEncode(name));
            // The match is looked up in the raw name, and each slice is encoded separately, so
            // escaping cannot shift the offsets. Example: text "Park" in "Oak Park East" gives
            // index 4, and the result is "Oak " + red "Park" + " East".
            int nameIndex = name.indexOf(colorText);
            if (nameIndex != -1) {
                sb = new StringBuffer(TextUtils.htmlEncode(name.substring(0, nameIndex))).append(searchName)
                        .append(TextUtils.htmlEncode(name.substring(colorText.length() + nameIndex)));
            }

            // The other characters of the name are escaped, so markup inside a name is shown as
            // plain text.
            tv_houseRecord.setText(Html.fromHtml(sb.toString()));
        } else {
            tv_houseRecord.setText(item.getName());
        }

        // Example: after setTag(1), every row drawn shows the search icon.
        iv_icon.setImageResource(mTag == 0 ? R.drawable.history_clock : R.drawable.search_light);

    }

    /**
     * @param tag 0代表 历史搜索 1 代表 联想搜索
     */
    public void setTag(int tag) {
        mTag = tag;
    }

}
