/*
 * Binds each CustomerYuekanItemVO into an item_customer_detail_agreement row. The row shows the
 * planned date, and the item's house list is handed to a nested CustomerHouseListView.
 */
package com.calbero.agency.ui.adapter;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.CustomerYuekanItemVO;
import com.calbero.agency.widgets.CustomerHouseListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CustomerAgreementAdapter extends BaseQuickAdapter<CustomerYuekanItemVO, BaseViewHolder> {
    public CustomerAgreementAdapter() {
        super(R.layout.item_customer_detail_agreement);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerYuekanItemVO item) {
        CustomerHouseListView lv = (CustomerHouseListView) helper.getView(R.id.lv_customer_detail_agreement);
        // The nested list receives this item's houses on every bind, replacing whatever a recycled
        // row showed before.
        lv.setData(item.getHouseList());
        helper.addOnClickListener(R.id.iv_customer_detail_agreement);
        helper.setText(R.id.tv_time,item.getPlanDate());
        // The icon is registered for child clicks above but is hidden on every row here.
        helper.setVisible(R.id.iv_customer_detail_agreement,false);
    }
}
