/*
 * Binds each OlYuekanBillVO to an item_olyuekan_bill row. mType, fixed at construction, chooses
 * the row variant: the label text, the action icon and whether the "来自" line shows. The diaogong
 * pair is shown or hidden per item. The action icon is registered for child clicks, so a host's
 * OnItemChildClickListener receives taps on it.
 */
package com.calbero.agency.ui.olyuekan;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.OlYuekanBillVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * adapter
 */

public class OlYuekanBillAdapter extends BaseQuickAdapter<OlYuekanBillVO, BaseViewHolder> {
    /**
     * Any value other than 0, 1 or 2 matches no case below, so tv_diaogong_text, iv_opr and
     * tv_from keep whatever the recycled view last held.
     */
    private int mType;//0接单列表页面 ,,1抢单列表页面,2约转带
    public OlYuekanBillAdapter(int type) {
        super(R.layout.item_olyuekan_bill);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OlYuekanBillVO item) {
        helper.setText(R.id.tv_name,item.getName())
        .setText(R.id.tv_code,"编号："+item.getCode());
        TextView tvText = helper.getView(R.id.tv_diaogong_text);
        ImageView ivOpr = helper.getView(R.id.iv_opr);
        switch (mType) {
            case 0:
                tvText.setText("掉组");
                ivOpr.setImageResource(R.drawable.receive_bill);
                helper.setVisible(R.id.tv_from,false);
                break;
            case 1:
                tvText.setText("失效");
                ivOpr.setImageResource(R.drawable.rob_bill);
                helper.setVisible(R.id.tv_from,true);
                break;
            case 2:
                tvText.setText("失效");
                ivOpr.setImageResource(R.drawable.ic_assign);
                helper.setVisible(R.id.tv_from,true);
                break;
        }
        // Rows are recycled, so the true branch is needed to undo a hide left by an earlier item
        // whose diaogong was null or empty.
        if (TextUtils.isEmpty(item.getDiaogong())) {
            helper.setVisible(R.id.tv_diaogong_text,false);
            helper.setVisible(R.id.tv_diaogong,false);
        } else {
            helper.setVisible(R.id.tv_diaogong_text,true);
            helper.setVisible(R.id.tv_diaogong,true);
            helper.setText(R.id.tv_diaogong,item.getDiaogong());
        }

        // The text is set even for type 0, where tv_from is hidden. A null from prints as
        // "来自：null" through string concatenation.
        helper.setText(R.id.tv_from,"来自："+item.getFrom());
        helper.addOnClickListener(R.id.iv_opr);
    }
}
