/*
 * Turns a list of OlYuekanHouseVO into rows that each show an image, an "estate-building栋" title
 * and a house code. setData swaps in the caller's list and refreshes the view. getView inflates a
 * row only when none is recycled, and it rebinds every field on each call.
 */
package com.calbero.agency.ui.olyuekan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calbero.agency.R;
import com.calbero.agency.model.vo.OlYuekanHouseVO;
import com.calbero.agency.utils.FormatUtils;

import java.util.List;

/**
 * Houses of one online viewing appointment, for a ListView nested in a row or a result page.
 * Positions map straight into the list given to setData.
 */
public class OlYuekanHouseAdapter extends BaseAdapter {

    private Context mContext;
    private List<OlYuekanHouseVO> mList;
    /**
     * Built once and reused for every image load. The default image shows while loading and also
     * when a load fails.
     */
    private final RequestOptions mOptions;

    public OlYuekanHouseAdapter(Context context) {
        mContext = context;
        mOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img);
    }

    public void setData(List<OlYuekanHouseVO> list) {
        // Keeps the caller's own list, so later edits to it appear after the next
        // notifyDataSetChanged.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before the first setData the list is null, and it counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ids are plain positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No view holder is kept, so the child views are looked up again on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yuekan_house, parent, false);
        }
        OlYuekanHouseVO item = mList.get(position);
        Glide.with(mContext).load(FormatUtils.getImgUrl(item.getImg())).apply(mOptions)
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_house_name)).setText(item.getEstateName() + "-" + item.getBuildingName() + "栋");
        ((TextView) convertView.findViewById(R.id.tv_house_code)).setText(item.getHouseDelCode());
        return convertView;
    }
}
