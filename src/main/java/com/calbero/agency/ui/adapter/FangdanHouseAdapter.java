/*
 * Binds house items to item_fangdan_house rows, showing a cover image loaded through Glide, the
 * address, a price, the square, room counts, the area, description tags and a selection checkbox.
 * The type string given to the constructor picks one of two price formats: a total with a unit
 * plus a per-square-meter figure, or whole yuan plus the fitment type. Tapping a row flips the
 * item's checked flag, redraws the list and then calls CheckListener, so the owner can read the
 * new selection.
 */
package com.calbero.agency.ui.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.utils.DivideUtils;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.widgets.DoubleFontTextView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;

public class FangdanHouseAdapter extends BaseQuickAdapter<HouseListVO.HouseItemVO, BaseViewHolder> {

    /**
     * Set once in the constructor; it only selects the price format in convert.
     */
    private String mType;
    /**
     * Called after each row tap that toggles an item's checked flag.
     */
    private CheckListener mListener;

    public FangdanHouseAdapter(CheckListener listener, String type) {
        // No initial data is passed, so items must be given to the base adapter later.
        super(R.layout.item_fangdan_house);
        this.mListener = listener;
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListVO.HouseItemVO item) {
        ImageView imageView = helper.getView(R.id.iv_house);
        // The default image shows both while loading and when the load fails.
        GlideApp.with(mContext).load(FormatUtils.getImgUrl(item.getImgurl()))
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img)
                .into(imageView);
        helper.setText(R.id.tv_building_name, item.getAddr());
        DoubleFontTextView tvPrice = helper.getView(R.id.tv_price);
        // For these two type values the price is a total. The unit price is price / 10000 divided
        // by square, to 2 places in DivideUtils; for example, price 2000000 and square 100 give
        // 200 / 100 = 2.
        if (mType.equals("10015001") || mType.equals("s")) {
            double unitPrice = TextUtils.isEmpty(item.getPrice()) ? 0 : FormatUtils.strDouble(item.getPrice());
            String unitPricetring = ""; //带单位的单价
            //单价带单位
            if (!TextUtils.isEmpty(item.getPrice()) && unitPrice > 0 && !TextUtils.isEmpty(item.getSquare())) {
                unitPricetring = DivideUtils.division(Double.parseDouble(item.getPrice()) / 10000.0, Double.parseDouble(item.getSquare()), 2) + "万/㎡";
            } else {
                unitPricetring = (unitPrice > 0 ? 0.0 : unitPrice) + "万/㎡";
            }

            // A null or non-numeric price makes the parse throw, so the total stays 0.00. The
            // suffix is picked from DivideUtils.unitCode as read after the divide call.
            BigDecimal bPrice = new BigDecimal("0.00");
            try {
                BigDecimal dPrice = new BigDecimal(Double.parseDouble(item.getPrice()));
                bPrice = DivideUtils.divide(dPrice, 2);
            } catch (Exception e) {
                bPrice = new BigDecimal("0.00");
            }
            String unit = "";
            if (DivideUtils.unitCode == 0) unit = "万";
            else if (DivideUtils.unitCode == 1) unit = "万";
            else unit = "亿";
            tvPrice.setLeftAndRight(bPrice + unit, "（" + unitPricetring + "）");
        } else {
            // Other types show whole yuan rounded half up, so 1234.5 becomes 1235, and a price
            // that cannot be parsed shows 0.
            BigDecimal bPrice;
            try {
                bPrice = new BigDecimal(item.getPrice()).setScale(0, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                bPrice = new BigDecimal(0);
            }
            tvPrice.setLeftText(bPrice.toString() + "元");
            String fitmentTypeName = item.getFitmentTypeName();
            tvPrice.setRightText(TextUtils.isEmpty(fitmentTypeName) ? "" : "(" + fitmentTypeName + ")");
        }

        helper.setText(R.id.tv_square, item.getSquare() + "㎡");
        // Rooms show as bedrooms-parlors-toilets, for example 3-2-1.
        helper.setText(R.id.tv_rooms, item.getBedroomAmount() + "-" + item.getParlorAmount() + "-" + item.getToiletAmount());
        helper.setText(R.id.tv_area, item.getArea());
        FlowLayout tag1 = helper.getView(R.id.dotview_house_tag1);
        // An empty or null tag string yields a single empty tag.
        tag1.setTexts((item.getDescTag() == null ? "" : item.getDescTag()).split("-"));

        // The checkbox is display-only, and the whole row takes the tap instead.
        CheckBox cb = helper.getView(R.id.cb_house_selected);
        cb.setChecked(item.isChecked());
        cb.setClickable(false); //要求cb不能点击
        //每一项以及checkbox点击事件应为点击整个条目，记得要给整个convertView
        RxView.clicks(helper.getConvertView())
                .subscribe(o -> {
                    // The new state is the inverse of what the checkbox shows. The list is then
                    // redrawn so each checkbox matches its item before the listener runs.
                    item.setChecked(!cb.isChecked());
                    notifyDataSetChanged();
                    mListener.checked();
                });
    }

    //条目选中状态改变时回调
    public interface CheckListener {
        /**
         * Runs after a row's checked flag has flipped and the list has been refreshed.
         */
        void checked();
    }
}
