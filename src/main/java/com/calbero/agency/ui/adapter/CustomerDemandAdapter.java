/*
 * Binds CustomerDemandItemVO entries into item_customer_detail_demand rows showing demand type,
 * creation time and description. Price, area, room and district appear as tags in a FlowLayout.
 * The type text gets one color for 求购 and a second color for any other type.
 */
package com.calbero.agency.ui.adapter;

import android.graphics.Color;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.CustomerDemandItemVO;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CustomerDemandAdapter extends BaseQuickAdapter<CustomerDemandItemVO, BaseViewHolder> {
    public CustomerDemandAdapter() {
        super(R.layout.item_customer_detail_demand);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerDemandItemVO item) {
        FlowLayout viewIntention = (FlowLayout) helper.getView(R.id.view_customer_detail_demand_intention);

        helper
                .setText(R.id.tv_demand_type, item.getDemandType())
                .setText(R.id.tv_demand_time, item.getCreateTime())
                .setText(R.id.tv_demand_des, item.getContent());
        // All four tags are passed on every bind, district included, even when it is empty.
        viewIntention.setTexts(new String[]{item.getPriceInterval(), item.getAreaInterval(), item.getRoomInterval(), item.getDistrict()});
        // The color is set in both branches, so a recycled row never keeps the previous row's
        // color. equals is called on the demand type, so that type must not be null.
        if (item.getDemandType().equals("求购")) {
            helper.setTextColor(R.id.tv_demand_type, Color.parseColor("#FF634D"));
        } else {
            helper.setTextColor(R.id.tv_demand_type, Color.parseColor("#ffc500"));
        }
    }
}
