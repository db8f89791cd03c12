/*
 * Lists houses for a viewing appointment with a cover image and a "name-building" title, and
 * reports whether the list has any items to a save button that observes it. The status is only
 * sent when the owner calls dataChanged after editing the data, and only if a listener has been
 * set.
 */
package com.calbero.agency.ui.olyuekan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calbero.agency.R;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class YuekanHouseAdapter extends BaseQuickAdapter<HouseDanItemVO, BaseViewHolder> implements
        CheckStatusTextView.ValidStatusObserable {

    /**
     * Built once in the constructor and reused for every row, so failed or loading images show the
     * default picture.
     */
    private final RequestOptions mOptions;
    private Context mContext;
    private CheckStatusTextView.StatusListener mListener;

    public YuekanHouseAdapter(Context context) {
        super(R.layout.item_secondhand_house);
        mContext = context;
        mOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDanItemVO item) {
        Glide.with(mContext).load(FormatUtils.getImgUrl(item.getImg())).apply(mOptions).into(
                (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_building_name, item.getName() + "-" + item.getBuildingNo() + "栋");

        //隐藏陪看人选择
        helper.getView(R.id.layout_select_accompany).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.layout_select_accompany);
        // Taps on the delete icon are passed to the adapter's child-click listener set by the
        // owner.
        helper.addOnClickListener(R.id.iv_delete);
    }

    /**
     * Must be called after adding or removing items; without it the listener keeps the last
     * reported status.
     */
    public void dataChanged() {
        if (mListener != null) {
            mListener.status(isValid());
        }
    }

    @Override
    public void setListener(CheckStatusTextView.StatusListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean isValid() {
        // Valid as soon as one house is in the list, so an empty list disables the observing
        // button.
        return getData().size() > 0 ? true : false;
    }
}
