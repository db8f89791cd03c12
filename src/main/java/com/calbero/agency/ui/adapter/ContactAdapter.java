/*
 * Renders each ContactVO as an item_contact row with its name and type, and its mobile and
 * landline numbers with their country prefixes and area code. It also shows a delete icon. A
 * number block is hidden when its number is empty, and taps on the delete icon reach the adapter
 * owner through the base adapter's child-click listener.
 */
package com.calbero.agency.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.ContactVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<ContactVO, BaseViewHolder> {

    public ContactAdapter( List<ContactVO> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactVO item) {
        helper
                .setText(R.id.tv_item_contact_name, item.getName()+"/"+item.getType())
                .setText(R.id.tv_item_contact_phone_c, "（" + item.getMpCountries() + "）")
                .setText(R.id.tv_item_contact_tel_c, "（" + item.getTelCountries() + "）")
                .setText(R.id.tv_item_contact_tel_a, item.getTelArea() + "-")
                .setText(R.id.tv_item_contact_phone, item.getMpNo())
                .setText(R.id.tv_item_contact_tel,item.getTelNo())
        ;
        // Rows are recycled, so visibility is set both ways on every bind. A null or empty mobile
        // number removes the whole mobile block from the layout.
        helper.getView(R.id.layout_phone).setVisibility(TextUtils.isEmpty(item.getMpNo())?View.GONE:View.VISIBLE);
        helper.getView(R.id.layout_tel).setVisibility(TextUtils.isEmpty(item.getTelNo())?View.GONE:View.VISIBLE);
        helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
        // Registering the icon lets a child-click listener on the adapter receive the tap together
        // with this row's position.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
