/*
 * Binds each CustomerItemVO to an item_fangdan_customer row in a BaseQuickAdapter list, filling
 * the name, VIP badge, two time labels, code and creation labels, demand text, demand-type icon, a
 * tag flow, an owner footer and a selection checkbox. convert reads only the item and the job code
 * from SPUtils. Most visibility is set in both branches of each check, because a recycled row may
 * still carry the state of the item it showed before.
 */
package com.calbero.agency.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FangDanCustomerAdapter extends BaseQuickAdapter<CustomerItemVO, BaseViewHolder> {

    /**
     * The list goes straight to the base adapter, which draws each entry with the
     * item_fangdan_customer layout.
     */
    public FangDanCustomerAdapter(List<CustomerItemVO> data) {
        super(R.layout.item_fangdan_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerItemVO item) {
        // The guide and follow times fall back to a fixed placeholder text when empty, so an empty
        // time never leaves a blank label.
        helper.setText(R.id.tv_customer_name, item.getName())
                .setVisible(R.id.iv_customer_vip, item.isVip())
                .setText(R.id.tv_customer_guide_time, TextUtils.isEmpty(item.getDaikanTime()) ? "暂无" : item.getDaikanTime())
                .setText(R.id.tv_customer_follow_time, TextUtils.isEmpty(item.getGenjinTime()) ? "暂无" : item.getGenjinTime())
                .setText(R.id.tv_customer_code, "编号：" + item.getCustCode())
                .setText(R.id.iv_customer_time, "委托：" + item.getCreateTime())
                .setText(R.id.tv_customer_demand, item.getDemandDescribe());
        // Both branches set the visibility, so a row hidden for an earlier item without a
        // description shows again when it is rebound to one that has a description.
        if (TextUtils.isEmpty(item.getDemandDescribe())) {
            helper.getView(R.id.tv_customer_demand).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_customer_demand).setVisibility(View.VISIBLE);
        }
        // Only the two listed demand types change the icon, and any other value leaves the icon
        // the recycled view last had. The rent case also writes the diaogong time, which the block
        // below may then hide.
        switch (item.getDemandType()) {
            case "求购":
                helper.setImageResource(R.id.iv_customer_demand_type, R.drawable.ic_customer_purchase);
                break;
            case "求租":
                helper.setImageResource(R.id.iv_customer_demand_type, R.drawable.ic_customer_rent);
                helper.setText(R.id.tv_customer_diaogong, item.getDiaogongTime());
                break;
        }
        // The diaogong pair and the copy icon follow a fixed precedence: VIP hides all three;
        // otherwise a copied item shows only the copy icon; otherwise the pair shows only when a
        // time exists. For example, a non-VIP, non-copy item with time 3 shows 3 and its label.
        if (item.isVip()) {
            //隐藏掉公的天数
            helper.getView(R.id.tv_customer_diaogong).setVisibility(View.GONE);
            helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.GONE);
            helper.getView(R.id.iv_customer_copy).setVisibility(View.GONE);
        } else {
            //没有是VIP，判断是复制还是公客
            if (item.isCopy()) {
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
        }
        // The flow gets three tags (price, area, rooms), or four with the district appended last
        // when the district is not empty.
        FlowLayout flow = helper.getView(R.id.flow_customer);
        if (TextUtils.isEmpty(item.getDistrict())) {
            //不显示行政片区
            String[] strs = new String[]{item.getPriceInterval(), item.getAreaInterval(), item.getRoomInterval()};
            flow.setTexts(strs);
        } else {
            String[] strs = new String[]{item.getPriceInterval(), item.getAreaInterval(), item.getRoomInterval(), item.getDistrict()};
            flow.setTexts(strs);
        }
        // The menu icon is hidden on every binding.
        helper.setVisible(R.id.iv_customer_menu, false);
        // For any job code other than the listed one, the owner footer is shown and filled with
        // the name and the bracketed organisation. For that code this method leaves the footer as
        // the layout or an earlier binding set it.
        if (!SPUtils.getJobCode().equals("JWYGW")) {
            helper.getView(R.id.layout_customer_bottom).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_customer_owner_name, item.getOwnerName()).
                    setText(R.id.tv_customer_owner_org, "（" + item.getOwnerOrg() + "）");
        }
        // The checkbox only mirrors the item's flag and no listener is set here, so a change must
        // go to the item and the row must then be rebound.
        CheckBox checkBox = helper.getView(R.id.cb_cus_selected);
        checkBox.setChecked(item.isChecked());
    }
}
