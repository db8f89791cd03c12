/*
 * Binds CustomerDaikanItemVO records into item_customer_daikan rows. A row shows the time, type,
 * content, and the agent's organization and name. The record's houses are listed in a nested
 * CustomerHouseListView.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.CustomerDaikanItemVO;
import com.calbero.agency.model.vo.CustomerHouseItemVO;
import com.calbero.agency.widgets.CustomerHouseListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerDaikanAdapter extends BaseQuickAdapter<CustomerDaikanItemVO, BaseViewHolder> {
    private Context mContext;

    public CustomerDaikanAdapter(Context context) {
        super(R.layout.item_customer_daikan);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerDaikanItemVO item) {
        // The type gets the prefix 类型： and the organization gets @, so organization X renders as
        // @X.
        helper
                .setText(R.id.tv_customer_daikan_time, item.getTime())
                .setText(R.id.tv_customer_daikan_type, "类型：" + item.getType())
                .setText(R.id.tv_customer_daikan_content, item.getContent())
                .setText(R.id.tv_customer_daikan_from, "@" + item.getAgencyOrg())
                .setText(R.id.tv_customer_daikan_from_name, item.getAgency())
        ;
        // The house list is passed exactly as the item returns it, on every bind, so a recycled
        // row shows only the current record's houses.
        CustomerHouseListView lv = (CustomerHouseListView) helper.getView(R.id.lv_customer_daikan_house);
        List<CustomerHouseItemVO> list = item.getListHouse();
        lv.setData(list);
    }
}
