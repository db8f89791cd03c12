/*
 * Binds CustomerGenjinItemVO follow-up records into item_customer_genjin rows. It also registers
 * the record icon for child clicks, which are handled by whatever listener is set on the adapter.
 */
package com.calbero.agency.ui.adapter;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.CustomerGenjinItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CustomerGenjinAdapter extends BaseQuickAdapter<CustomerGenjinItemVO, BaseViewHolder> {
    public CustomerGenjinAdapter() {
        super(R.layout.item_customer_genjin);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerGenjinItemVO item) {
        // The source line is built as /category@org. For example, category C and organization O
        // give /C@O, shown beside the agent's name.
        helper
                .setText(R.id.tv_customer_genjin_time, item.getTime())
                .setText(R.id.tv_customer_genjin_type,"类型："+item.getType())
                .setText(R.id.tv_customer_genjin_content,item.getContent())
                .setText(R.id.tv_customer_genjin_from,"/"+item.getCategory()+"@"+item.getAgencyOrg())
                .setText(R.id.tv_customer_genjin_from_name,item.getAgency())
        ;
        // Only registration happens here; the tap arrives through the base adapter's child-click
        // listener along with this row's position.
        helper.addOnClickListener(R.id.iv_customer_genjin_record);
    }
}
