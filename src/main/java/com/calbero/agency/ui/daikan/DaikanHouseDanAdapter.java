/*
 * Turns HouseDanItemVO rows into selectable listing cards and reports whether any row is selected.
 * convert fills each card and makes the whole row toggle the item's checked flag, then redraws the
 * list and passes isValid to the listener given through setListener. getSelectedData scans all
 * data for checked items, and isValid is true when that scan finds at least one. The checked state
 * lives on the items themselves, so it survives rebinding and is lost only when new items replace
 * them.
 */
package com.calbero.agency.ui.daikan;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.DoubleFontTextView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class DaikanHouseDanAdapter extends BaseQuickAdapter<HouseDanItemVO, BaseViewHolder>
        implements CheckStatusTextView.ValidStatusObserable {

    private Context mContext;
    /**
     * Set through setListener and called on every row toggle, so it must be set before any row is
     * tapped.
     */
    private CheckStatusTextView.StatusListener mListener;


    public DaikanHouseDanAdapter(Context context) {
        super(R.layout.item_daikan_house_dan);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDanItemVO item) {

        // The default image shows while loading and when the URL built by getImgUrl fails to load.
        GlideApp.with(mContext)
                .load(FormatUtils.getImgUrl(item.getImg()))
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img)
                .into((ImageView) helper.getView(R.id.iv_img));
        FlowLayout flowLayout = helper.getView(R.id.dotview_house_tag1);

        helper.setText(R.id.tv_building_name, item.getName())
                .setText(R.id.tv_type, item.getStatus())
                .setText(R.id.tv_rooms, item.getFrame())
                .setText(R.id.tv_square, item.getArea())
                .setText(R.id.tv_area, item.getFloor());

        DoubleFontTextView dTv = helper.getView(R.id.tv_price);
        dTv.setLeftText(item.getPrice());
        dTv.setRightText(item.getuPrice());

        flowLayout.setTexts(item.getTags());

        CheckBox cb = helper.getView(R.id.cb_house_selected);
        // The checkbox only mirrors item.isChecked; it is made unclickable so taps reach the row
        // and go through the toggle below.
        cb.setChecked(item.isChecked());
        cb.setClickable(false);

        // the whole row toggles the selection
        RxView.clicks(helper.getConvertView())
                .subscribe(o -> {
                    // Flips the item from the box's current state, then notifyDataSetChanged
                    // rebinds the rows so every box matches its item before the listener receives
                    // the new status.
                    item.setChecked(!cb.isChecked());
                    notifyDataSetChanged();
                    mListener.status(isValid());
                });
    }

    public List<HouseDanItemVO> getSelectedData() {

        List<HouseDanItemVO> list = new ArrayList<>();
        // Runs synchronously over getData, so the list holds checked items in adapter order, e.g.
        // rows 0 and 2 checked give two items; an empty adapter yields an empty list.
        Flowable.fromIterable(getData())
                .filter(vo -> vo.isChecked())
                .subscribe(vo -> list.add(vo));
        return list;
    }

    @Override
    public void setListener(CheckStatusTextView.StatusListener listener) {

        this.mListener = listener;
    }

    @Override
    public boolean isValid() {

        // Recomputed by scanning every row on each call.
        boolean isValid = getSelectedData().size() > 0;
        return isValid;
    }
}
