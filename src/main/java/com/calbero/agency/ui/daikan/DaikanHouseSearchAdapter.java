/*
 * Lists estate search results, binding each EstateSearchItemDto's name and address into the
 * item_daikan_house_search row; it keeps no state beyond the adapter's data.
 */
package com.calbero.agency.ui.daikan;

import com.calbero.agency.R;
import com.calbero.agency.model.dto.EstateSearchItemDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DaikanHouseSearchAdapter extends BaseQuickAdapter<EstateSearchItemDto, BaseViewHolder> {

    public DaikanHouseSearchAdapter() {
        super(R.layout.item_daikan_house_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, EstateSearchItemDto item) {

        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getEstateAddr());

    }
}
