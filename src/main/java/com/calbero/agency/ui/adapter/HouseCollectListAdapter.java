/*
 * Binds house items for a collected-houses list with sticky headers keyed on the first character
 * of the title, and adds a line saying who collected the house and when. The houType given at
 * construction picks the collector text. With "MY_HOUFAVOR", only the collection time is shown,
 * and it is hidden for rows titled "今天" or "昨天". Any other value shows the collector's name,
 * followed by a grey time for other titles. Price formatting has two branches keyed on the deal
 * type. The per-area figure passes 1 as the last argument to DivideUtils.division. The row menu
 * icon is registered as a child click target.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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

public class HouseCollectListAdapter extends BaseQuickAdapter<HouseListVO.HouseItemVO, BaseViewHolder> implements
        StickyRecyclerHeadersAdapter {

    private Context mContext;
    /**
     * Fixed at construction and compared only with "MY_HOUFAVOR", so null or any other value
     * selects the collector-name text.
     */
    private String houType;

    public HouseCollectListAdapter(List data, Context context, String houType) {
        super(R.layout.item_house_collect, data);
        mContext = context;
        this.houType = houType;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListVO.HouseItemVO item) {

        if (item.isHidden()) {
            helper.setText(R.id.tv_building_name, item.getAddr());
        } else {
            helper.setText(R.id.tv_building_name, item.getAddr() + "  " + item.getBuilding_name());
        }
        DoubleFontTextView tvPrice = helper.getView(R.id.tv_price);
        // The divider is shown or hidden together with the collection time, and only in
        // "MY_HOUFAVOR" mode.
        View line = helper.getView(R.id.line);
        helper.setText(R.id.tv_square, item.getSquare() + "㎡");
        helper.setText(R.id.tv_rooms, item.getBedroomAmount() + "-" + item.getParlorAmount() + "-" + item.getToiletAmount());
        helper.setText(R.id.tv_area, item.getArea());
        TextView tvCollect = helper.getView(R.id.tv_person_collect);
//       标签
        FlowLayout tagLayout = (FlowLayout) helper.getView(R.id.dotview_house_tag1);
        String tags = item.getDescTag() == null ? "" : item.getDescTag();
        // Blank or null tags hide the layout. A string such as "a,b" yields two tags.
        tagLayout.setVisibility(TextUtils.isEmpty(tags.trim()) ? View.GONE : View.VISIBLE);
        tagLayout.setTexts(tags.split(","));


        ImageView imageView = helper.getView(R.id.img_house);
        // The default drawable is shown while the image loads and when loading fails.
        GlideApp.with(mContext).load(FormatUtils.getImgUrl(item.getImgurl())).placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img).into(imageView);
        // A deal type equal to this code shows a rounded price in 元 with the fitment name. Other
        // values show a total in 万 and a per-square-metre figure.
        if ("10015002".equals(item.getDealType())) {

            BigDecimal bPrice;
            try {
                bPrice = new BigDecimal(item.getPrice());
                // Rounding is half-up to a whole number, so "1999.5" shows as "2000元". Null or
                // non-numeric text falls back to 0.
                bPrice = bPrice.setScale(0, BigDecimal.ROUND_HALF_UP);
            } catch (Exception e) {
                bPrice = new BigDecimal(0);
            }
            tvPrice.setLeftText(bPrice.toString() + "元");
            String fitmentTypeName = item.getFitmentTypeName();
            tvPrice.setRightText(TextUtils.isEmpty(fitmentTypeName) ? "" : "(" + item.getFitmentTypeName() + ")");
        } else {
            String price;
            double unitPrice = TextUtils.isEmpty(item.getPrice()) ? 0 : FormatUtils.strDouble(item.getPrice());
            if (TextUtils.isEmpty(item.getPrice()) || !(unitPrice > 0) || TextUtils.isEmpty(item.getSquare())) {
                price = (unitPrice > 0 ? 0.0 : unitPrice) + "万/㎡";
            } else {
                // The price is scaled down by 10000 before it is divided by the area, so 3000000
                // over 100 passes 300 and 100, with 1 as the last argument.
                price = DivideUtils.division(Double.parseDouble(item.getPrice()) / 10000, Double.parseDouble(item.getSquare()), 1) + "万/㎡";
            }

            BigDecimal bPrice;
            try {
                // A null or non-numeric price throws inside the try and shows "0.00".
                bPrice = DivideUtils.divide(new BigDecimal(Double.parseDouble(item.getPrice())), 2);
            } catch (Exception e) {
                bPrice = new BigDecimal("0.00");
            }
            String sellUnit;
            // Unit codes 0 and 1 both give 万, and any other code gives 亿.
            if (DivideUtils.unitCode == 0) {
                sellUnit = "万";

            } else if (DivideUtils.unitCode == 1) {
                sellUnit = "万";

            } else {
                sellUnit = "亿";
            }
            tvPrice.setLeftAndRight(bPrice.toString() + sellUnit, "(" + price + ")");
        }

        String taskName = item.getTaskBy();
        String taskTime = item.getTaskTime();

        // With a task time, the text depends on houType and on whether the row's title is "今天" or
        // "昨天".
        if (!TextUtils.isEmpty(taskTime)) {
            if ("MY_HOUFAVOR".equals(houType)) {
                // In "MY_HOUFAVOR" mode, older rows show "收藏时间:" with the time and the divider.
                // Rows titled "今天" or "昨天" hide both.
                if (!item.getTitle().equals("今天") && !item.getTitle().equals("昨天")) {
                    tvCollect.setVisibility(View.VISIBLE);
                    tvCollect.setText("收藏时间:" + taskTime);
                    line.setVisibility(View.VISIBLE);
                } else {
                    tvCollect.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            } else {
                if (item.getTitle().equals("今天") || item.getTitle().equals("昨天")) {
                    // Html.fromHtml parses the whole string. In the next branch the font tag
                    // colours the time #999999, and any markup inside taskName is parsed as well.
                    tvCollect.setText(Html.fromHtml("收藏人:" + taskName));
                } else {
                    tvCollect.setText(Html.fromHtml("收藏人:" + taskName + "/<font color='#999999'>" + taskTime + "</font>"));
                }
            }
        } else {
            // Without a task time, "MY_HOUFAVOR" blanks the text. Other types show the name as
            // plain text, and a null name appears as "null" through string concatenation.
            if ("MY_HOUFAVOR".equals(houType)) {
                tvCollect.setText("");
            } else {
                tvCollect.setText("收藏人:" + taskName);
            }

        }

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
        // The header layout is item_house_browse_header. The holder is an anonymous subclass
        // because RecyclerView.ViewHolder is abstract.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_house_browse_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvCollectDate = (TextView) holder.itemView.findViewById(R.id.tv_house_collect_date);
        // Lookup failures are swallowed, so the header keeps whatever text it had.
        try {
            tvCollectDate.setText(getItem(position).getTitle());
        } catch (Exception ignored) {
        }
    }
}
