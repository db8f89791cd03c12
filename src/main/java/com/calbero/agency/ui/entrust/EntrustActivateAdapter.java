/*
 * Binds each entrust row of the activation list into item_entrust_activate: the address with a
 * trailing type icon, the entrust time, and a record label whose text, colour and enabled state
 * follow the recording count. Clicks on the four button views are only registered here.
 * EntrustActivateFragment's child click listener handles them.
 */
package com.calbero.agency.ui.entrust;

import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.EntrustItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EntrustActivateAdapter extends BaseQuickAdapter<EntrustItemVO,BaseViewHolder>{

    public EntrustActivateAdapter() {
        super(R.layout.item_entrust_activate);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustItemVO item) {
        TextView tvAddress = helper.getView(R.id.tv_address);
        tvAddress.setText(item.getAddress());
        helper.setText(R.id.tv_time,"委托时间："+item.getDate());
        // Rows are recycled, so both branches set the icon. The type code "10015002" gets the rent
        // drawable and any other code gets the sell drawable.
        if (item.getType().equals("10015002")){
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.rent,0);
        }else {
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.sell,0);
        }

        TextView tvRecord = helper.getView(R.id.tv_record);
        // A disabled view gets no clicks, so a row with zero recordings never reaches the
        // tv_record case in the fragment. The else branch re-enables recycled rows.
        if (item.getRecordNum()==0){
            tvRecord.setText("暂无录音");
            tvRecord.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            tvRecord.setEnabled(false);
        }else {
            tvRecord.setText("录音");
            tvRecord.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvRecord.setEnabled(true);
        }

        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.tv_record);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.tv_activate);
    }
}
