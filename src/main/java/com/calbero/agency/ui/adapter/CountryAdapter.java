/*
 * Shows a list of LPCountry entries in item_city rows, each with its name and code. A tapped
 * country is broadcast as a SelectCountryEvent on the RxBus default instance rather than passed to
 * a callback. The list is expected to be ordered by group: the divider under a row is drawn only
 * when the next row has the same group, and that is what marks where one group ends. setDatas only
 * swaps the list reference, so a caller must trigger the refresh itself.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.events.SelectCountryEvent;
import com.calbero.agency.model.dao.LPCountry;
import com.calbero.agency.utils.RxBus;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    protected Context mContext;
    /**
     * Held by reference as passed in; setDatas replaces it.
     */
    protected List<LPCountry> mDatas;
    protected LayoutInflater mInflater;


    public CountryAdapter(Context context,List<LPCountry> datas) {
        mContext = context;
        mDatas = datas;
        // Created once from the constructor's context and reused for every row inflated.
        mInflater = LayoutInflater.from(mContext);
    }

    public List<LPCountry> getDatas() {
        return mDatas;
    }

    public CountryAdapter setDatas(List<LPCountry> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the RecyclerView's layout
        // params without being attached twice.
        ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_city, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LPCountry item = mDatas.get(position);
        holder.mTvCountry.setText(item.getName());
        holder.mTvCode.setText(item.getCode());
        // The last row is never compared with a next row; it ends the last group, so its divider
        // is hidden.
        if(position<mDatas.size()-1){
            // Example with groups A, A, B: row 0 shows its divider, and row 1 hides it because row
            // 2 starts group B.
            if(!item.getGroup().equals(mDatas.get(position+1).getGroup())){
                //分组最后一个，
                holder.mDividerLine.setVisibility(View.GONE);
            }else{
                holder.mDividerLine.setVisibility(View.VISIBLE);
            }
        }else{
            holder.mDividerLine.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so it captures the item now at this position and
        // not the one the recycled holder showed before.
        holder.content.setOnClickListener(v->RxBus.getDefault().post(new SelectCountryEvent(item)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvCountry;
        TextView mTvCode;
        View mDividerLine;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvCountry = (TextView) itemView.findViewById(R.id.tv_country);
            mTvCode = (TextView) itemView.findViewById(R.id.tv_country_num);
            mDividerLine = itemView.findViewById(R.id.view_divider);
            content = itemView.findViewById(R.id.content);
        }
    }
}
