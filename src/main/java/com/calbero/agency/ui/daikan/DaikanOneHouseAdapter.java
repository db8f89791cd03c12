/*
 * Binds DaikanHouseVO rows with accompany details, the address and the first image, and reports
 * whether the list is non-empty. The accompany area and delete icon are registered as child click
 * targets, so the hosting screen's child click listener handles choosing an accompany person and
 * removing a house. dataChanged pushes isValid, true when at least one row remains, to the
 * listener set through setListener and does nothing before one is set.
 */
package com.calbero.agency.ui.daikan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.DaikanHouseVO;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DaikanOneHouseAdapter extends BaseQuickAdapter<DaikanHouseVO, BaseViewHolder>
        implements CheckStatusTextView.ValidStatusObserable {

    private Context mContext;
    private CheckStatusTextView.StatusListener mListener;

    public DaikanOneHouseAdapter(Context context) {
        super(R.layout.item_onehand_house);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DaikanHouseVO item) {

        helper.addOnClickListener(R.id.layout_select_accompany);
        helper.addOnClickListener(R.id.iv_delete);

        // getAgency() must be non-null; a blank accompany name shows "无", and a null promise
        // shows "否".
        helper.setText(R.id.tv_accompany_person, TextUtils.isEmpty(item.getAgency().getAccompanyName()) ? "无" : item.getAgency().getAccompanyName())
                .setText(R.id.tv_accompany_manager, "1".equals(item.getAgency().getAccompanyPromise()) ? "是" : "否")
                .setText(R.id.tv_house_name, item.getAddress());
        // The separate address line is hidden because the address is already shown in
        // tv_house_name.
        helper.getView(R.id.tv_house_address).setVisibility(View.GONE);

        // Only the first path from getImgPathList is loaded, cropped to fill the view.
        GlideApp.with(mContext)
                .load(item.getImgPathList().get(0))
                .centerCrop()
                .error(R.drawable.ic_default_img)
                .placeholder(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_house));
    }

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
        return getData().size() > 0;
    }
}
