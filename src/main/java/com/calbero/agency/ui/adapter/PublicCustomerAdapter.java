/*
 * Binds public-customer rows in two layouts chosen by each item's type. Type 0 rows show the
 * demand text, a demand-type icon, a tag flow and the diaogong state. Type 1 rows show a shorter
 * summary. Both types hide the menu icon and show the owner block only when an owner name or org
 * is present.
 */
package com.calbero.agency.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公客列表适配器，类型0为有效客，类型1为潜在客
 */

public class PublicCustomerAdapter extends BaseMultiItemQuickAdapter<CustomerItemVO, BaseViewHolder> {

    public PublicCustomerAdapter(List<CustomerItemVO> data) {
        super(data);
        // These numbers must match the values the items report as their type, which the switch in
        // convert also uses.
        addItemType(0, R.layout.item_public_custvalid);
        addItemType(1, R.layout.item_public_custpotential);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerItemVO item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_customer_name, item.getName())
                        .setText(R.id.tv_customer_code, "编号：" + item.getCustCode())
                        .setText(R.id.iv_customer_time, "委托：" + item.getCreateTime())
                        .setText(R.id.tv_customer_demand, item.getDemandDescribe());
                // The 委托 line is hidden when there is no create time, so "委托：" never shows alone.
                helper.getView(R.id.iv_customer_time).setVisibility(TextUtils.isEmpty(item.getCreateTime()) ? View.GONE : View.VISIBLE);


                // VIP is checked first, then copy, then the diaogong time; every branch sets all
                // three views so that recycled rows carry nothing over.
                if (item.isVip()) {
                    helper.getView(R.id.tv_customer_diaogong).setVisibility(View.GONE);
                    helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.GONE);
                    helper.getView(R.id.iv_customer_copy).setVisibility(View.GONE);
                } else if (item.isCopy()) {
                    helper.getView(R.id.tv_customer_diaogong).setVisibility(View.GONE);
                    helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.GONE);
                    helper.getView(R.id.iv_customer_copy).setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(item.getDiaogongTime())) {
                        helper.getView(R.id.tv_customer_diaogong).setVisibility(View.GONE);
                        helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.GONE);
                        helper.getView(R.id.iv_customer_copy).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_customer_diaogong).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.VISIBLE);
                        helper.getView(R.id.iv_customer_copy).setVisibility(View.GONE);
                        helper.setText(R.id.tv_customer_diaogong, item.getDiaogongTime());
                    }
                }

                if (TextUtils.isEmpty(item.getDemandDescribe())) {
                    helper.getView(R.id.tv_customer_demand).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_customer_demand).setVisibility(View.VISIBLE);
                }
                // Only 求购 and 求租 set an icon; other demand types leave the icon untouched by this
                // bind.
                switch (item.getDemandType()) {
                    case "求购":
                        helper.setImageResource(R.id.iv_customer_demand_type, R.drawable.ic_customer_purchase);

                        break;
                    case "求租":
                        helper.setImageResource(R.id.iv_customer_demand_type, R.drawable.ic_customer_rent);
                        break;
                    default:

                        break;
                }

                FlowLayout flow = (FlowLayout) helper.getView(R.id.flow_customer);
                // The flow gets the price, area and room intervals, plus the district as a fourth
                // tag only when it is non-empty; e.g. no district gives three tags.
                if (TextUtils.isEmpty(item.getDistrict())) {
                    String[] strs = {item.getPriceInterval(), item.getAreaInterval(), item.getRoomInterval()};
                    flow.setTexts(strs);
                } else {
                    String[] strs = {item.getPriceInterval(), item.getAreaInterval(), item.getRoomInterval(), item.getDistrict()};
                    flow.setTexts(strs);
                }
                // The menu icon is hidden for this type, as it is for type 1 below.
                helper.setVisible(R.id.iv_customer_menu, false);
                helper.setText(R.id.tv_customer_owner_name, item.getOwnerName())
                        .setText(R.id.tv_customer_owner_org, "（" + item.getOwnerOrg() + "）");
                // The owner block stays visible if either the name or the org is present; e.g. an
                // org with no name shows an empty name beside "（org）".
                if (TextUtils.isEmpty(item.getOwnerName()) && TextUtils.isEmpty(item.getOwnerOrg())) {
                    helper.getView(R.id.layout_owner).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.layout_owner).setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Type 1 writes the diaogong time into the daikan view and applies no diaogong
                // visibility rules.
                helper.setText(R.id.tv_customer_name, item.getName()).setText(R.id.tv_customer_daikan, item.getDiaogongTime())
                        .setText(R.id.tv_customer_owner_name, item.getOwnerName())
                        .setText(R.id.tv_customer_code, "编号：" + item.getCustCode())
                        .setText(R.id.iv_customer_time, "委托：" + item.getCreateTime())
                        .setText(R.id.tv_customer_owner_org, "（" + item.getOwnerOrg() + "）");
                helper.setVisible(R.id.iv_customer_menu, false);
                if (TextUtils.isEmpty(item.getOwnerName()) && TextUtils.isEmpty(item.getOwnerOrg())) {
                    helper.getView(R.id.layout_owner).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.layout_owner).setVisibility(View.VISIBLE);
                }
                break;
            // Any other view type is left unbound.
            default:
                break;
        }
    }
}
