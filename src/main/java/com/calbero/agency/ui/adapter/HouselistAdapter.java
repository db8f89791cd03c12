/*
 * Binds each house item to the item_house row: address, area, room counts, tags, cover image, and
 * a price whose layout depends on the deal type. The constructor reduces the house-type string
 * once to three flags, and these flags decide which optional blocks (online badge, pool time, drop
 * time) each row shows. Price text relies on FormatUtils and DivideUtils, and the sale-price unit
 * is read from DivideUtils.unitCode after a divide call. The menu icon is registered as a child
 * click, so the host handles it through the adapter's child-click listener.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.utils.DivideUtils;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.widgets.DoubleFontTextView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 房源列表适配器
 */

public class HouselistAdapter extends BaseQuickAdapter<HouseListVO.HouseItemVO, BaseViewHolder> {
    private Context mContext;
    private String mHouseType;
    private final boolean mIsPubHouse;
    private final boolean mIsValidHouse;

    /**
     * houseType must be non-null, since equals is called on it; the flags never change afterwards,
     * so every row of one adapter follows the same mode.
     */
    public HouselistAdapter(List data, Context context, String houseType) {
        super(R.layout.item_house, data);
        mContext = context;
        mHouseType = houseType;
        //公盘
        mIsPubHouse = mHouseType.equals("POOL_HOULIST");
        //委托房源
        mIsValidHouse = mHouseType.equals("NEAR_BY");
        //个人或众房源
        mIsRolerHouse = "MY_HOULIST".equals(mHouseType) || "GROUP_HOULIST".equals(mHouseType) || "AREA_HOULIST".equals(mHouseType) ||
                "SWZ_HOULIST".equals(mHouseType) || "WZ_HOULIST".equals(mHouseType);
    }

    /**
     * True for the five personal or group list modes; in those modes a row with a pool action time
     * shows the ll_drop block.
     */
    private final boolean mIsRolerHouse;

    @Override
    protected void convert(BaseViewHolder helper, HouseListVO.HouseItemVO item) {
        // Hidden items show only the address, without the building name.
        if (item.isHidden()) {
            helper.setText(R.id.tv_building_name, item.getAddr());
        } else {
            helper.setText(R.id.tv_building_name, item.getAddr() + "  " + item.getBuilding_name());
        }
        DoubleFontTextView tvPrice = helper.getView(R.id.tv_price);
        helper.setText(R.id.tv_square, item.getSquare() + "㎡");
        // Room counts render as bedroom-parlor-toilet, e.g. 3, 2 and 1 give "3-2-1".
        helper.setText(R.id.tv_rooms, item.getBedroomAmount() + "-" + item.getParlorAmount() + "-" + item.getToiletAmount());
        helper.setText(R.id.tv_area, item.getArea());
        DoubleFontTextView tvFollowTimes = ((DoubleFontTextView) helper.getView(R.id.tv_follow_times));
        tvFollowTimes.setLeftText(item.getFollowCount() + "");
        DoubleFontTextView daikanTimes = (DoubleFontTextView) helper.getView(R.id.tv_daikan_times);
        daikanTimes.setLeftText(item.getDaikanCount() + "");
        FlowLayout tagLayout = helper.getView(R.id.dotview_house_tag1);
        String tags = item.getDescTag() == null ? "" : item.getDescTag();
        // Trimming hides the tag row when the tags are only
        // whitespace. The tags are still split on commas, so "a,b" gives two tags.
        tagLayout.setVisibility(!TextUtils.isEmpty(tags.trim()) ? View.VISIBLE : View.GONE);
        // An empty string splits into one empty tag, which is why visibility is decided from the
        // trimmed text rather than from the array length.
        tagLayout.setTexts(tags.split(","));
        ImageView imageView = helper.getView(R.id.img_house);
        // The default image is both placeholder and error image, so a missing or failing URL still
        // fills the view.
        GlideApp.with(mContext).load(FormatUtils.getImgUrl(item.getImgurl())).placeholder(R.drawable.ic_default_img).error(R.drawable.ic_default_img).into(imageView);

        if (mIsValidHouse) {
            helper.setImageResource(R.id.img_online, item.isOnline() ? R.drawable.yitui : R.drawable.weitui);
        } else {
            helper.getView(R.id.img_online).setVisibility(View.GONE);
        }
        // This deal type shows a whole-number price with 元 and the fitment name in brackets; any
        // other deal type takes the 万 branch below.
        if ("10015002".equals(item.getDealType())) {
            BigDecimal bPrice;
            try {
                bPrice = new BigDecimal(item.getPrice());
                // Rounds half up to a whole number, e.g. 2499.5 gives 2500; a null or non-numeric
                // price lands in the catch and shows 0.
                bPrice = bPrice.setScale(0, RoundingMode.HALF_UP);
            } catch (Exception e) {
                bPrice = new BigDecimal(0);
            }
            tvPrice.setLeftText(bPrice.toString() + "元");
            String fitmentTypeName = item.getFitmentTypeName();
            tvPrice.setRightText(TextUtils.isEmpty(fitmentTypeName) ? "" : "(" + item.getFitmentTypeName() + ")");
        } else {
            // Here an empty or unparsable price counts as 0.
            double unitPrice = TextUtils.isEmpty(item.getPrice()) ? 0 : FormatUtils.strDouble(item.getPrice());
            String rightText;
            // Without a positive price and a square value, "0.0万/㎡" is shown instead. The
            // !(x > 0) form is also true for NaN.
            if (TextUtils.isEmpty(item.getPrice()) || !(unitPrice > 0) || TextUtils.isEmpty(item.getSquare())) {
                rightText = (unitPrice > 0 ? 0.0 : unitPrice) + "万/㎡";
            } else {
                // The price is scaled to 万 before being divided by the square value to two places,
                // e.g. price 1500000 and square 100 pass 150 and 100.
                String area = DivideUtils.division(Double.parseDouble(item.getPrice()) / 10000, Double.parseDouble(item.getSquare()), 2);
                rightText = area + "万/㎡";
            }
            BigDecimal bPrice;
            try {
                // A price that Double.parseDouble rejects, including null, lands in the catch and
                // shows 0.00.
                bPrice = DivideUtils.divide(new BigDecimal(Double.parseDouble(item.getPrice())), 2);
            } catch (Exception e) {
                bPrice = new BigDecimal("0.00");
            }
            String sellUnit;
            // Codes 0 and 1 both give 万, and any other code gives 亿; the code is read after the
            // divide call above.
            if (DivideUtils.unitCode == 0) {
                sellUnit = "万";
            } else if (DivideUtils.unitCode == 1) {
                sellUnit = "万";
            } else {
                sellUnit = "亿";
            }
            tvPrice.setLeftAndRight(bPrice.toString() + sellUnit, "(" + rightText + ")");
        }
        if (mIsPubHouse) {
            helper.getView(R.id.ll_pub).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_valid).setVisibility(View.GONE);
            // In pool mode the pool action time is parsed as epoch milliseconds and shown as a
            // yyyy-MM-dd date.
            helper.setText(R.id.tv_pub_time, TimeUtils.milliseconds2String(Long.parseLong(item.getPoolActTime()), new SimpleDateFormat("yyyy-MM-dd")));
        } else {
            helper.getView(R.id.ll_pub).setVisibility(View.GONE);
            helper.getView(R.id.ll_valid).setVisibility(View.VISIBLE);
        }
        // Here the same pool action time is shown as trimmed text, not converted to a date.
        if (mIsRolerHouse && !TextUtils.isEmpty(item.getPoolActTime())) {
            helper.getView(R.id.ll_drop).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_customer_diaogong, item.getPoolActTime().trim());
        } else {
            helper.getView(R.id.ll_drop).setVisibility(View.GONE);
        }
        // Clicks on the menu icon reach the adapter's child-click listener instead of the row
        // click.
        helper.addOnClickListener(R.id.iv_house_item_menu);
    }
}
