/*
 * Renders YuekanItemVO rows for a RecyclerView and also supplies sticky date headers. convert
 * fills each row with the time, agent, customer name and a nested ListView of the item's houses,
 * and it registers the name area for child clicks. getHeaderId groups rows by date, and the two
 * header methods inflate and label each group's header.
 */
package com.calbero.agency.ui.yuekan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.YuekanItemVO;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class YuekanAdapter extends BaseQuickAdapter<YuekanItemVO, BaseViewHolder> implements StickyRecyclerHeadersAdapter {

    private Context mContext;

    public YuekanAdapter(Context context) {
        super(R.layout.item_yuekan);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YuekanItemVO item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);

        helper.setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_yewuyuan, "业务员：" + item.getAgencyName())
                .setText(R.id.tv_name, item.getCustName());

        if (TextUtils.isEmpty(item.getCustCode())) {
            // Items with no customer code get the olyuekan icon to the right of the name; the else
            // branch clears it because a recycled holder may still carry the icon from an earlier
            // row.
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.olyuekan, 0);

        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The agent line is visible only when the stored job code is JFHJL; otherwise it is GONE
        // and takes no space.
        helper.getView(R.id.tv_yewuyuan).setVisibility(SPUtils.getJobCode().equals("JFHJL") ? View.VISIBLE : View.GONE);


        ListView lv = (ListView) helper.getView(R.id.lv_yuekan);
        // A fresh YuekanItemAdapter is built on every bind, and the ListView is then resized from
        // its children so the house entries fit inside the row.
        YuekanItemAdapter itemAdapter = new YuekanItemAdapter(mContext);
        itemAdapter.setData(item.getHouseVOS());
        lv.setAdapter(itemAdapter);
        SizeUtils.setListViewHeightBasedOnChildren(lv);
        // Taps on layout_name reach the fragment's child-click listener, which chooses between a
        // call and the customer detail screen.
        helper.addOnClickListener(R.id.layout_name);
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the absolute hash of the item's date, so rows with equal dates share
        // one header; any exception, such as a null item or date, falls back to -1.
        long headerId;
        try {
            headerId = Math.abs(getItem(position).getDate().hashCode());
        } catch (Exception e) {
            headerId = -1;
        }
        return headerId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_browse_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header text is the date of the item at the given position; if that lookup fails, the
        // text is left unchanged.
        TextView tvCollectDate = (TextView) holder.itemView.findViewById(R.id.tv_house_collect_date);
        try {
            tvCollectDate.setText(getItem(position).getDate());
        } catch (Exception e) {

        }
    }

}
