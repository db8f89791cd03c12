/*
 * Binds house entries into swipeable rows. The hidden action deletes the entry, and tapping the
 * body opens the house detail screen when the status is "有效". Swiping is enabled only when the
 * stored job code is "JWYGW" or "JFHJL". Deletion is not done here. The adapter posts a
 * HouseDanDelEvent on RxBus with the row position, house id and adapter type, for a subscriber to
 * act on. Two adapter-wide fields record whether a swipe has started opening and at which
 * position, so that row can reopen after a relayout.
 */
package com.calbero.agency.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.events.HouseDanDelEvent;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.DoubleFontTextView;
import com.calbero.agency.widgets.flowlayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

public class HouseDanAdapter extends BaseQuickAdapter<HouseDanItemVO, BaseViewHolder> {

    private Context mContext;
    /**
     * Sent with every delete event, and it chooses the right-hand price text.
     */
    private String mType;

    /**
     * Shared by all rows. It is set when any row starts opening and cleared when any row starts
     * closing.
     */
    private boolean mSwipeOpen;
    /**
     * The adapter position of the row that most recently started opening. It changes only on open.
     */
    private int pos;
    public HouseDanAdapter(Context context, String type) {
        super(R.layout.item_house_dan);
        mContext = context;
        mType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseDanItemVO item) {
        GlideApp.with(mContext).load(FormatUtils.getImgUrl(item.getImg())).placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img).into((ImageView) helper.getView(R.id.iv_img));
        SwipeLayout swipeLayout = helper.getView(R.id.swipeLayout_house_dan);
        // This is re-evaluated on every bind, because recycled layouts carry the previous setting.
        if (SPUtils.getJobCode().equals("JWYGW") || SPUtils.getJobCode().equals("JFHJL")){
            swipeLayout.setSwipeEnabled(true);
        }else{
            swipeLayout.setSwipeEnabled(false);
        }
        // Closing on bind stops a recycled layout from showing the previous item's open state.
        swipeLayout.close();
        helper.setOnClickListener(R.id.tv_house_dan_delete, v -> {
            // The position is read at click time, so it reflects moves since binding. It can be -1
            // (RecyclerView.NO_POSITION) while the row is being removed.
            delete(helper.getAdapterPosition(),item.getHousePkid());
        });
        helper.setOnClickListener(R.id.layout_house, v -> {
            // Clicks on entries whose status is not "有效" do nothing. houseDelcode is passed under
            // the key "houseCode".
            if (item.getStatus().equals("有效")){
                Intent intent=new Intent(mContext, HouseDetailActivity.class);
                intent.putExtra("houseCode",item.getHouseDelcode());
                mContext.startActivity(intent);
            }

        });

        FlowLayout flowLayout = helper.getView(R.id.dotview_house_tag1);
        helper.setText(R.id.tv_building_name, item.getName())
                .setText(R.id.tv_type, item.getStatus())
                .setText(R.id.tv_rooms, item.getFrame())
                .setText(R.id.tv_square, item.getArea() )
                .setText(R.id.tv_area, item.getFloor());
        // The status label is shown only for entries that are not "有效".
        helper.getView(R.id.tv_type).setVisibility(item.getStatus().equals("有效") ? View.GONE : View.VISIBLE);
        DoubleFontTextView dTv = helper.getView(R.id.tv_price);
        // Type "10015001" puts uPrice on the right. Other types show the fitment in parentheses,
        // and a null fitment gives "(null)".
        if (mType.equals("10015001")){
            dTv.setLeftAndRight(item.getPrice(),item.getuPrice());
        }else{
            dTv.setLeftAndRight(item.getPrice(),"("+item.getFitment()+")");
        }
        flowLayout.setTexts(item.getTags());
        // Listeners are added once per recycled layout; they read the position at event time.
        if (swipeLayout.getTag(R.id.swipeLayout_house_dan) == null) {
            swipeLayout.setTag(R.id.swipeLayout_house_dan, Boolean.TRUE);
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    mSwipeOpen = true;
                    pos=helper.getAdapterPosition();
                }
                @Override
                public void onStartClose(SwipeLayout layout) {
                    mSwipeOpen = false;
                }
            });

            // Re-open the swiped item after a relayout so it stays open
            swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The row reopens without animation only while the shared flag is set and this
                    // row's current position equals the stored one.
                    if (mSwipeOpen&&helper.getAdapterPosition()==pos) {
                        swipeLayout.open(false);
                    }
                }
            });
        }
    }

    private void delete(int pos, String pkid) {
        // The event carries the position, the house pkid and mType. The list is updated only when
        // a subscriber handles the event.
        RxBus.getDefault().post(new HouseDanDelEvent(pos, pkid,mType));
    }
}
