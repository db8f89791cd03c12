/*
 * Binds HouseDanItemVO rows for the chosen second-hand houses, showing image, building name and
 * accompany details, and reports whether any house remains. The accompany area and the delete icon
 * are child click targets for the hosting screen. dataChanged pushes isValid, true when the list
 * has at least one row, to the listener from setListener and does nothing before one is set.
 */
package com.calbero.agency.ui.daikan;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DaikanSecHouseAdapter extends BaseQuickAdapter<HouseDanItemVO, BaseViewHolder>
        implements CheckStatusTextView.ValidStatusObserable {

    private Context mContext;
    private CheckStatusTextView.StatusListener mListener;

    public DaikanSecHouseAdapter(Context context) {
        super(R.layout.item_secondhand_house);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDanItemVO item) {

        GlideApp.with(mContext)
                .load(FormatUtils.getImgUrl(item.getImg()))
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_img));

        // Example: name A with building number 3 displays as A-3栋.
        helper.setText(R.id.tv_building_name, item.getName() + "-" + item.getBuildingNo() + "栋");

        // Rows without agency data, or with the empty one that turning 陪看 off leaves, show the
        // empty accompany values.
        if (item.getAgency() != null) {
            helper.setText(R.id.tv_accompany_person, TextUtils.isEmpty(item.getAgency().getAccompanyName()) ? "无" : item.getAgency().getAccompanyName())
                    .setText(R.id.tv_accompany_manager, "1".equals(item.getAgency().getAccompanyPromise()) ? "是" : "否");
        } else {
            helper.setText(R.id.tv_accompany_person, "无")
                    .setText(R.id.tv_accompany_manager, "否");
        }

        helper.addOnClickListener(R.id.layout_select_accompany);
        helper.addOnClickListener(R.id.iv_delete);
    }

    /**
     * Nothing in this adapter calls it, so whoever changes the rows must call it to keep the
     * listener's status current.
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
        return getData().size() > 0;
    }
}
