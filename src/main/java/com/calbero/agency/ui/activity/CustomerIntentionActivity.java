/*
 * Collects a customer's housing preferences and returns them by posting a CustomerIntentionEvent
 * on RxBus before the screen closes: one room type from a grid, plus an area range and a price
 * range on two range bars. The intent's "type" extra picks the price scale, so "求租" uses the rent
 * labels and any other value uses the sale labels. An optional "entity" extra pre-fills the room
 * choice and the thumb positions. Both range bars work in indices into the label arrays, and the
 * same arrays turn indices back into text for display and for saving.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.CustomerIntentionEvent;
import com.calbero.agency.model.entity.CustomerIntentionEntity;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SelectGridView;
import com.calbero.agency.widgets.rangebar.RangeBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerIntentionActivity extends SimpleActivity {

    @BindView(R.id.v_room)
    SelectGridView vHouseType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.range_area)
    RangeBar rangeArea;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.range_price)
    RangeBar rangePrice;
    private TextView tvSave;

    /**
     * The label arrays are indexed by range-bar thumb position, so the first entry "0" and the
     * last entry "不限" are the two ends of each bar.
     */
    public static String[] room = {"1室", "2室", "3室", "4室", "5室", "5室以上"};
    public static String[] area = {"0", "40平", "50平", "60平", "70平", "80平", "90平", "100平", "120平", "140平", "不限"};
    public static String[] priceSell = {"0", "200万", "250万", "300万", "350万", "400万", "450万", "500万", "600万", "700万", "800万", "900万", "1000万", "1200万", "1500万", "不限"};
    public static String[] priceRent = {"0", "2000元", "3000元", "4000元", "5000元", "7000元", "10000元", "15000元", "20000元", "不限"};
    /**
     * Set on every initEventAndData call to a list view over either the rent or the sale labels;
     * being static, it holds whichever scale the most recent screen chose.
     */
    public static List<String> price;
    private CustomerIntentionEntity mEntity;
    private String mType;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "客户意向");
        tvSave = ComToolBar.setRightText(this, "保存");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_customer_intention;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mType = getIntent().getStringExtra("type");
        mEntity = (CustomerIntentionEntity) getIntent().getSerializableExtra("entity");
        vHouseType.setTitle("房型");
        List<SelectItemEntity> list=new ArrayList<>();
        // With no scheduler, fromIterable emits synchronously, so list already holds all six room
        // items when setData runs below.
        Flowable.fromIterable(Arrays.asList(room)).subscribe(new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                SelectItemEntity entity=new SelectItemEntity();
                entity.setText(str);
                list.add(entity);
            }
        });

        vHouseType.setData(list, 3);

        // The initial label shows the full span, for example "0-不限", which matches thumbs resting
        // at both ends.
        tvArea.setText(area[0] + "-" + area[area.length - 1]);
        // There is one tick per label, so thumb indices 0 to 10 map straight onto area; moving the
        // thumbs to 2 and 5 shows "50平-80平".
        rangeArea.setTickCount(area.length);
        rangeArea.setOnRangeBarChangeListener((bar, leftThumbIndex, rightThumbIndex) -> tvArea.setText(area[leftThumbIndex] + "-" + area[rightThumbIndex]));

        if ("求租".equals(mType)) {
            price = Arrays.asList(priceRent);
        } else {
            price = Arrays.asList(priceSell);
        }
        // Captures the chosen scale in a local, so the listener and the save handler keep using it
        // even if the static field is later reassigned.
        final List<String> prices = price;
        tvPrice.setText(prices.get(0) + "-" + prices.get(prices.size() - 1));
        rangePrice.setTickCount(prices.size());
        rangePrice.setOnRangeBarChangeListener((bar, leftThumbIndex, rightThumbIndex) -> tvPrice.setText(prices.get(leftThumbIndex) + "-" + prices.get(rightThumbIndex)));

        if (mEntity != null) {
            String room;
            // A stored interval of "6-10" maps to the last room label; any other interval uses its
            // first character plus "室", so an interval starting with "3" selects "3室".
            if ("6-10".equals(mEntity.getRoomInterval()))
                room = "5室以上";
            else
                room = mEntity.getRoomInterval().substring(0, 1) + "室";
            Flowable.fromIterable(list).subscribe(entity -> {
                entity.setSelected(false);
                if (entity.getText().equals(room))
                    entity.setSelected(true);
            });
            // Thumbs are restored by looking up the stored strings in the same label arrays;
            // indexOf returns -1 when a stored value is not one of the labels.
            if ("求租".equals(mType))
                rangePrice.setThumbIndices(Arrays.asList(priceRent).indexOf(mEntity.getPriceMin()),
                        Arrays.asList(priceRent).indexOf(mEntity.getPriceMax()));
            else
                rangePrice.setThumbIndices(Arrays.asList(priceSell).indexOf(mEntity.getPriceMin()),
                        Arrays.asList(priceSell).indexOf(mEntity.getPriceMax()));
            rangeArea.setThumbIndices(Arrays.asList(area).indexOf(mEntity.getAreaMin()),
                    Arrays.asList(area).indexOf(mEntity.getAreaMax()));
        }
        RxView.clicks(tvSave).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            // Saving requires a room selection; without one, only a toast appears and the screen
            // stays open.
            if ((vHouseType.getSelectedData().size() == 0)) {
                ToastUtil.shortShow("请选择房型");
            } else {
                // The constructor argument is 1 for the "求租" type and 0 otherwise; only the first
                // selected room is kept, and the thumb indices are converted back into labels.
                CustomerIntentionEntity vo = new CustomerIntentionEntity("求租".equals(mType) ? 1 : 0);
                vo.setRoom(vHouseType.getSelectedData().get(0).getText());
                vo.setAreaMin(area[rangeArea.getLeftIndex()]);
                vo.setAreaMax(area[rangeArea.getRightIndex()]);
                vo.setPriceMin(prices.get(rangePrice.getLeftIndex()));
                vo.setPriceMax(prices.get(rangePrice.getRightIndex()));
                // Posting before finish lets the subscriber receive the preferences while this
                // screen closes.
                RxBus.getDefault().post(new CustomerIntentionEvent(vo));
                finish();
            }
        });
    }

}
