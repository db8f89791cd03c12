/*
 * A ListView adapter for search results. Each row is one text line built from an entry's name,
 * building number, room number, phone and house code. Convert views are reused through a
 * SearchHolder tag, so findViewById runs once per inflated view. setList replaces the backing list
 * by reference, and the list redraws only after notifyDataSetChanged is called.
 */
package com.calbero.agency.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.model.dto.EstateSearchItemDto;

import java.util.ArrayList;
import java.util.List;

public class HouseExactSearchAdapter extends BaseAdapter {
    /**
     * The initial ArrayList is replaced by the constructor argument, which may be null. getCount
     * treats a null list as empty.
     */
    private List<EstateSearchItemDto> mList = new ArrayList<>();
    private Activity mContext;

    public HouseExactSearchAdapter(Activity context, List<EstateSearchItemDto> listTexts) {
        this.mContext = context;
        this.mList = listTexts;
    }

    public void setList(List<EstateSearchItemDto> listTexts) {
        // This stores the caller's list itself, so later changes the caller makes show up on the
        // next redraw.
        this.mList = listTexts;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public EstateSearchItemDto getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHolder holder;
        if (convertView == null) {
            // The view is inflated without a parent, so the root's layout_* attributes are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_house, null);
            holder = new SearchHolder();

            holder.tv_houseRecord = (TextView) convertView.findViewById(R.id.tv_houseRecord);

            convertView.setTag(holder);
        } else {
            holder = (SearchHolder) convertView.getTag();
        }
        EstateSearchItemDto item = mList.get(position);
        holder.tv_houseRecord.setText(parseItem(item));
        return convertView;
    }

    /**
     * Non-empty parts are joined with "-". The building number gets 栋 and the room number gets 室,
     * and a dash is added only when an earlier part is present. For example, name "A", empty
     * building, room "301", empty phone and code "X" give "A-301室-X".
     */
    private String parseItem(EstateSearchItemDto item){
        StringBuffer sb = new StringBuffer();
        String name = item.getName();
        String shiHao = item.getShiHao();
        String dongHao = item.getDongHao();
        String phone = item.getPhone();
        String delcode = item.getHouseDelCode();
        if (!TextUtils.isEmpty(name)){
            sb.append(name);
        }
        if (!TextUtils.isEmpty(dongHao)){
            if (TextUtils.isEmpty(name)){
                sb.append(dongHao+"栋");
            }else{
                sb.append("-").append(dongHao+"栋");
            }
        }
        if (!TextUtils.isEmpty(shiHao)){
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(dongHao)){
                sb.append(shiHao+"室");
            }else{
                sb.append("-").append(shiHao+"室");
            }

        }

        if (!TextUtils.isEmpty(phone)){
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(dongHao) && TextUtils.isEmpty(shiHao)){
                sb.append(phone);
            }else{
                sb.append("-").append(phone);
            }
        }

        if (!TextUtils.isEmpty(delcode)){
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(dongHao) && TextUtils.isEmpty(shiHao) &&TextUtils.isEmpty(phone) ){
                sb.append(delcode);
            }else{
                sb.append("-").append(delcode);
            }
        }
        return sb.toString();
    }

    /**
     * Caches the single text view of a row.
     */
    static class  SearchHolder {
        TextView tv_houseRecord;
    }
}
