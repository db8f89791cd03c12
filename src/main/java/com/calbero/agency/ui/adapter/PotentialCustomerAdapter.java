/*
 * Binds potential-customer rows with name, code, owner and times, and applies a visibility rule to
 * the diaogong time and the copy icon.
 */
package com.calbero.agency.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PotentialCustomerAdapter extends BaseQuickAdapter<CustomerItemVO, BaseViewHolder> {


    public PotentialCustomerAdapter() {
        super(R.layout.item_potential_customer);

    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerItemVO item) {
        // An empty genjin time shows 暂无 instead of a blank.
        helper.setText(R.id.tv_customer_name, item.getName())
                .setText(R.id.tv_customer_diaogong, item.getDiaogongTime())
                .setText(R.id.tv_customer_genjin, TextUtils.isEmpty(item.getGenjinTime()) ? "暂无" : item.getGenjinTime())
                .setText(R.id.tv_customer_owner_name, item.getOwnerName())
                .setText(R.id.tv_customer_code, "编号：" + item.getCustCode())
                .setText(R.id.iv_customer_time, "委托：" + item.getCreateTime())
                .setText(R.id.tv_customer_owner_org, "（" + item.getOwnerOrg() + "）");
        // Each branch sets all three views, because recycled row views keep the visibility of the
        // item bound before. VIP wins over copy, so a VIP copy still hides the copy icon.
        if (item.isVip()) {
            helper.getView(R.id.tv_customer_diaogong).setVisibility(View.GONE);
            helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.GONE);
            helper.getView(R.id.iv_customer_copy).setVisibility(View.GONE);
        } else if (item.isCopy()) {
            helper.getView(R.id.tv_customer_diaogong).setVisibility(View.GONE);
            helper.getView(R.id.tv_customer_diaogong_text).setVisibility(View.GONE);
            helper.getView(R.id.iv_customer_copy).setVisibility(View.VISIBLE);
        } else {
            // When the item is neither VIP nor copy, the diaogong pair shows only when the time is
            // non-empty, and the copy icon stays hidden.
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

        // The owner block is hidden only for the JWYGW job code held in SPUtils.
        helper.setVisible(R.id.layout_owner, !SPUtils.getJobCode().equals("JWYGW"));
        // The menu icon is hidden on every row.
        helper.setVisible(R.id.iv_customer_menu, false);
    }

}
