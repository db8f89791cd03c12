/*
 * Binds entrust rows for the receive and rob lists into item_entrust_bill. The action icon follows
 * the adapter's type and the address icon follows each item's type code.
 */
package com.calbero.agency.ui.entrust;

import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.EntrustItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EntrustBillAdapter extends BaseQuickAdapter<EntrustItemVO,BaseViewHolder>{

    private int mType;

    public EntrustBillAdapter(int type) {
        super(R.layout.item_entrust_bill);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustItemVO item) {
        // Type 1 shows the receive icon. Every other type, including 2, shows the rob icon.
        if (mType==1){
            helper.setImageResource(R.id.iv_opr,R.drawable.receive_bill);
        }else {
            helper.setImageResource(R.id.iv_opr,R.drawable.rob_bill);
        }

        TextView tvAddress = helper.getView(R.id.tv_address);
        tvAddress.setText(item.getAddress());
        helper.setText(R.id.tv_time,"委托时间："+item.getDate());
        if (item.getType().equals("10015002")){
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.rent,0);
        }else {
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.sell,0);
        }


        // Only the action icon is registered, so EntrustBillFragment's child click listener fires
        // only for it.
        helper.addOnClickListener(R.id.iv_opr);
    }

}
