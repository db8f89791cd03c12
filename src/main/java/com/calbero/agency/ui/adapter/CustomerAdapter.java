/*
 * Binds CustomerItemVO entries into item_customer cards. A card shows the name, VIP badge, guide
 * and follow-up times, code, entrust time, demand text, a demand-type icon, and price, area, room
 * and optional district tags in a FlowLayout. Whether the dispatch time and the copy icon are
 * visible depends on the VIP and copy flags. The owner section at the bottom depends on the job
 * code read from SPUtils. Each visibility is set both ways on every bind because rows are
 * recycled.
 */
package com.calbero.agency.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CustomerItemVO, BaseViewHolder> {
    public CustomerAdapter(@Nullable List<CustomerItemVO> data) {
        super(R.layout.item_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerItemVO item) {
        // An empty or null guide or follow-up time shows the placeholder 暂无 instead of a blank
        // field.
        helper
                .setText(R.id.tv_customer_name, item.getName())
                .setVisible(R.id.iv_customer_vip, item.isVip())
                .setText(R.id.tv_customer_guide_time, TextUtils.isEmpty(item.getDaikanTime())?"暂无":item.getDaikanTime())
                .setText(R.id.tv_customer_follow_time, TextUtils.isEmpty(item.getGenjinTime())?"暂无":item.getGenjinTime())
                .setText(R.id.tv_customer_code, "编号："+item.getCustCode())
                .setText(R.id.iv_customer_time,"委托："+item.getCreateTime())
                .setText(R.id.tv_customer_demand,item.getDemandDescribe())
        ;
        // The demand text view is removed from the layout when the description is empty, so the
        // card keeps no blank line.
        helper.getView(R.id.tv_customer_demand).setVisibility(TextUtils.isEmpty(item.getDemandDescribe())?View.GONE:View.VISIBLE);
        // Only 求购 and 求租 set the type icon. The 求租 case also writes the dispatch time, and the
        // branches below may hide that view or write it again.
        switch (item.getDemandType()) {
            case "求购":
                helper.setImageResource(R.id.iv_customer_demand_type, R.drawable.ic_customer_purchase);
                break;
            case "求租":
                helper.setImageResource(R.id.iv_customer_demand_type, R.drawable.ic_customer_rent);
                helper.setText(R.id.tv_customer_diaogong,item.getDiaogongTime());
                break;
        }
        // The dispatch fields are shown only for non-VIP, non-copy customers that have a dispatch
        // time; VIP rows hide the copy icon.
        if (item.isVip()) {
            helper.getView(R.id.tv_customer_diaogong).setVisibility(View.GONE);
            helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.GONE);
            helper.getView(R.id.iv_customer_copy).setVisibility(View.GONE);
        } else {
            // Copy customers show the copy icon in place of the dispatch information.
            if (item.isCopy()) {
                helper.getView(R.id.tv_customer_diaogong).setVisibility(View.GONE);
                helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.GONE);
                helper.getView(R.id.iv_customer_copy).setVisibility(View.VISIBLE);
            } else {
                // Example: a customer that is neither VIP nor copy and has no dispatch time gets
                // all three views hidden.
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
        }
        FlowLayout flow = (FlowLayout) helper.getView(R.id.flow_customer);
        // Without a district only three tags are passed, so no empty district tag appears; with
        // one, it is added as the fourth tag.
        if(TextUtils.isEmpty(item.getDistrict())){
            String[] strs = new String[] {
                    item.getPriceInterval(), item.getAreaInterval(), item.getRoomInterval() };
            flow.setTexts(strs);
        }else{
            String[] strs = new String[] {
                    item.getPriceInterval(), item.getAreaInterval(), item.getRoomInterval(),item.getDistrict() };
            flow.setTexts(strs);
        }

        // The menu icon is hidden on every row.
        helper.setVisible(R.id.iv_customer_menu, false);
        // The owner name and organization are shown unless the job code stored in SPUtils equals
        // JWYGW. In that case the whole bottom section is removed from the layout.
        if (!SPUtils.getJobCode().equals("JWYGW")) {
            helper.getView(R.id.layout_customer_bottom).setVisibility(View.VISIBLE);
            helper
                    .setText(R.id.tv_customer_owner_name, item.getOwnerName())
                    .setText(R.id.tv_customer_owner_org, "（" + item.getOwnerOrg() + "）");
        } else {
            helper.getView(R.id.layout_customer_bottom).setVisibility(View.GONE);
        }

    }
}
