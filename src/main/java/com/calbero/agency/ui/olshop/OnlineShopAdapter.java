/*
 * Fills each row of an online-shop house list from an OnlineShopVO and decides which bottom fields
 * the row shows. The price text depends on the item's delegation type. The bottom area depends on
 * both the stored job code and mType, the list kind fixed when the adapter is built. Tapping the
 * link label opens the web view activity with the item's outline link, and tapping the row opens
 * the house detail screen with its house code.
 */
package com.calbero.agency.ui.olshop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.OnlineShopVO;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.DoubleFontTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OnlineShopAdapter extends BaseQuickAdapter<OnlineShopVO, BaseViewHolder> {
    private Context mContext;
    private int mType;//我的推荐，黄金展位，其他房源，对应0，1，2

    public OnlineShopAdapter(Context context, int type) {
        // Every row inflates this one layout, so the branches below only show, hide or fill views
        // inside it.
        super(R.layout.item_onlineshop);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineShopVO item) {
        GlideApp
                .with(mContext)
                .load(item.getImgUrl())
                .centerCrop()
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_house));
        helper.setText(R.id.tv_building_name, item.getName())
                .setText(R.id.tv_frame, item.getFrame())
                .setText(R.id.tv_area, item.getArea()+"㎡")
                .setText(R.id.tv_distype, item.getDisType());
        DoubleFontTextView viewPrice=helper.getView(R.id.tv_price);
        // Only this exact code takes the two-part price with the unit price; any other delegation
        // type shows the price alone.
        if(item.getDelegationType().equals("10015001")){
            //出售
            viewPrice.setLeftAndRight(item.getPrice(),item.getUnitPrice());
        }else{
            //出租
            viewPrice.setLeftText(item.getPrice());
        }
        // The job code is read on every bind; when it differs from the compared value, the bottom
        // area is shown for all list kinds.
        if(!SPUtils.getJobCode().equals("JWYGW")){
            helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
            // Kinds 0 and 1 fill the same field in the same way; any other value of mType, not
            // only 2, takes the last branch.
            if (mType == 0) {
                //我的推荐
                helper.setText(R.id.tv_add_person, item.getAddPerson());
            } else if (mType == 1) {
                //黄金展位
                helper.setText(R.id.tv_add_person, item.getAddPerson());
            } else {
                //其它
                helper.getView(R.id.tv_add_person_text).setVisibility(View.GONE);
                helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_bottom_other).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_add_person, item.getAddPerson())
                        .setText(R.id.tv_rank, item.getRank())
                        .setText(R.id.tv_isgold, item.isGoldBooth() ? "是" : "否");
            }

        } else {
            // For this job code, kind 0 changes no visibility, so its rows keep the layout's own
            // settings.
            if (mType == 1) {
                helper.getView(R.id.layout_bottom).setVisibility(View.GONE);
            } else if (mType == 2) {
                helper.getView(R.id.tv_add_person_text).setVisibility(View.GONE);
                helper.getView(R.id.tv_add_person).setVisibility(View.GONE);
                helper.getView(R.id.layout_bottom).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_bottom_other).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_rank, item.getRank())
                        .setText(R.id.tv_isgold, item.isGoldBooth() ? "是" : "否");
            }
        }
        // Both listeners are set on every bind and capture this row's item, so a recycled view
        // always opens the item it now shows.
        helper.setOnClickListener(R.id.tv_outline_link, view -> {
            Intent intent = new Intent(mContext,OutlineHouseWebViewActivity.class);
            intent.putExtra("url",item.getOutlineLink());
            mContext.startActivity(intent);
        });
        helper.setOnClickListener(R.id.layout_root, v -> {
            Intent intent = new Intent(mContext, HouseDetailActivity.class);
            intent.putExtra("houseCode",item.getHouseDelCode());
            mContext.startActivity(intent);
        });
    }
}
