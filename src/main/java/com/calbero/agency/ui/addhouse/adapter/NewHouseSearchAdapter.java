/*
 * Shows each house search result as one row of the item_house_search layout, with
 * BaseQuickAdapter's convert callback putting the result's name into the row's tv_item text view.
 */
package com.calbero.agency.ui.addhouse.adapter;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.HouseSearchVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewHouseSearchAdapter extends BaseQuickAdapter<HouseSearchVO,BaseViewHolder> {
    public NewHouseSearchAdapter() {
        super(R.layout.item_house_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseSearchVO item) {
        helper.setText(R.id.tv_item,item.getName());
    }
}
