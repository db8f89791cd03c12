/*
 * Binds each house item into a card row of a RecyclerView list and supplies sticky section headers
 * taken from each item's title. convert fills in the address, area, rooms, tags, a Glide-loaded
 * photo, an online badge and a price whose format depends on the item's deal type. It then
 * registers the row's menu icon as a child click target. getHeaderId groups rows by the first
 * character of the title, and onBindHeaderViewHolder shows the full title, so rows that share a
 * title must be adjacent to form one section.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.utils.DivideUtils;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.widgets.DoubleFontTextView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.math.BigDecimal;
import java.util.List;

public class HouseBrowseListAdapter extends BaseQuickAdapter<HouseListVO.HouseItemVO, BaseViewHolder> implements
        StickyRecyclerHeadersAdapter {

    /**
     * The context handed to Glide for every row image; it is held for the adapter's lifetime.
     */
    private Context mContext;

    /**
     * The raw List must hold HouseListVO.HouseItemVO elements, because convert receives each one
     * as that type.
     */
    public HouseBrowseListAdapter(List data, Context context) {
        super(R.layout.item_house, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListVO.HouseItemVO item) {
        // Hidden items show only the address; other items append the building name after two
        // spaces.
        if (item.isHidden()) {
            helper.setText(R.id.tv_building_name, item.getAddr());
        } else {
            helper.setText(R.id.tv_building_name, item.getAddr() + "  " + item.getBuilding_name());
        }
        DoubleFontTextView tvPrice = helper.getView(R.id.tv_price);
        helper.setText(R.id.tv_square, item.getSquare() + "㎡");
        // Room counts are joined with dashes, so 3 bedrooms, 2 parlors and 1 toilet give "3-2-1".
        helper.setText(R.id.tv_rooms, item.getBedroomAmount() + "-" + item.getParlorAmount() + "-" + item.getToiletAmount());
        helper.setText(R.id.tv_area, item.getArea());
        //关注统计
        DoubleFontTextView tvFollowTimes = (DoubleFontTextView) helper.getView(R.id.tv_follow_times);
        tvFollowTimes.setLeftText(item.getFollowCount() + "");
        //带看统计
        DoubleFontTextView daikanTimes = (DoubleFontTextView) helper.getView(R.id.tv_daikan_times);
        daikanTimes.setLeftText(item.getDaikanCount() + "");
        //标签
        FlowLayout tagLayout = (FlowLayout) helper.getView(R.id.dotview_house_tag1);
        String tags = item.getDescTag() == null ? "" : item.getDescTag();
        // Tags come as one comma-separated string; the layout is hidden when it is blank or
        // null.
        tagLayout.setVisibility(TextUtils.isEmpty(tags.trim()) ? View.GONE : View.VISIBLE);
        // An empty tag string still splits into one empty element, so the layout always gets an
        // array, even when it is hidden.
        tagLayout.setTexts(tags.split(","));

        ImageView imageView = helper.getView(R.id.img_house);
        GlideApp.with(mContext).load(FormatUtils.getImgUrl(item.getImgurl())).centerCrop().placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img).into(imageView);
        helper.setImageResource(R.id.img_online, item.isOnline() ? R.drawable.yitui : R.drawable.weitui);
        // A deal type equal to this code shows a whole-number price in 元 plus the fitment name.
        // Any other value, including null, shows a total in 万 plus a per-square-metre figure.
        if ("10015002".equals(item.getDealType())) {
            BigDecimal bPrice;
            try {
                // The BigDecimal constructor throws on null or non-numeric text, and the catch
                // turns that into 0. A price of "2499.5" rounds half-up to "2500元".
                bPrice = new BigDecimal(item.getPrice());
                bPrice = bPrice.setScale(0, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                bPrice = new BigDecimal(0);
            }
            tvPrice.setLeftText(bPrice.toString() + "元");
            String fitmentTypeName = item.getFitmentTypeName();
            tvPrice.setRightText(TextUtils.isEmpty(fitmentTypeName) ? "" : "(" + item.getFitmentTypeName() + ")");
        } else {
            String price;
            // A non-numeric price is treated as 0.
            double unitPrice = TextUtils.isEmpty(item.getPrice()) ? 0 : FormatUtils.strDouble(item.getPrice());
            // With no usable price or area, "0.0万/㎡" is shown instead.
            if (TextUtils.isEmpty(item.getPrice()) || !(unitPrice > 0) || TextUtils.isEmpty(item.getSquare())) {
                price = (unitPrice > 0 ? 0.0 : unitPrice) + "万/㎡";
            } else {
                // The price is divided by 10000 before it is divided by the area. A price of
                // 3000000 and an area of 100 pass 300 and 100, with 2 as the last argument.
                price = DivideUtils.division(Double.parseDouble(item.getPrice()) / 10000, Double.parseDouble(item.getSquare()), 2) + "万/㎡";
            }

            BigDecimal bPrice;
            try {
                // Parsing goes through double. A null price throws NullPointerException and
                // non-numeric text throws NumberFormatException, and both end in "0.00".
                bPrice = DivideUtils.divide(new BigDecimal(Double.parseDouble(item.getPrice())), 2);
            } catch (Exception e) {
                bPrice = new BigDecimal("0.00");
            }
            String sellUnit;
            // The unit is read from the static DivideUtils.unitCode after the divide call. Codes 0
            // and 1 both give 万, and any other code gives 亿.
            if (DivideUtils.unitCode == 0) {
                sellUnit = "万";

            } else if (DivideUtils.unitCode == 1) {
                sellUnit = "万";

            } else {
                sellUnit = "亿";
            }
            tvPrice.setLeftAndRight(bPrice.toString() + sellUnit, "(" + price + ")");
        }

        // The menu icon is reported through the adapter's item-child-click listener, not the row
        // click.
        helper.addOnClickListener(R.id.iv_house_item_menu);
    }

    @Override
    public long getHeaderId(int position) {
        long l = -1;
        try {
            l = getItem(position).getTitle().charAt(0);
        } catch (Exception ignored) {
        }
        return l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The parent is passed only for layout params and the view is not attached. The holder is
        // an anonymous subclass because RecyclerView.ViewHolder is abstract.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_house_browse_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvCollectDate = (TextView) holder.itemView.findViewById(R.id.tv_house_collect_date);
        // Any failure to read the title is swallowed, so a recycled header keeps its previous
        // text.
        try {
            tvCollectDate.setText(getItem(position).getTitle());
        } catch (Exception ignored) {
        }
    }
}
