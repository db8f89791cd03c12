/*
 * Collects a listing's basic details (layout, payment terms, use, type, orientation, fitment,
 * occupancy, lease end, area and prices) for the AddHouseVO passed in the intent, and shows only
 * the sale or rent sections its entrust type calls for. Each ListItemView row opens a picker
 * dialog whose listener writes both the row text and mInfoVO, while the area and price edit texts
 * show stored values as hints. The toolbar's right-hand text acts as the next button: a status
 * callback toggles it, the views registered with it differ per entrust type, and a tap runs
 * checkData. A valid sale posts SelectHouseInfoEvent and closes; rent listings go on to
 * AddHouseFacilityActivity, and a SelectFacilityEvent arriving on the bus is merged into mInfoVO
 * before the same event is posted and this screen closes.
 */
package com.calbero.agency.ui.addhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.SelectFacilityEvent;
import com.calbero.agency.events.SelectHouseInfoEvent;
import com.calbero.agency.model.vo.AddHouseInfoVO;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.DecNumEditText;
import com.calbero.agency.widgets.ListItemView;
import com.calbero.agency.widgets.loopdialog.LoopSelectDialog;
import com.calbero.agency.widgets.loopdialog.LoopSelectHuxingDialog;
import com.calbero.agency.widgets.loopdialog.LoopSelectPaymentDialog;
import com.calbero.agency.widgets.loopdialog.LoopTimePickerDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class AddHouseInfoActivity extends SimpleActivity {
    @BindView(R.id.et_house_price)
    DecNumEditText etPrice;
    @BindView(R.id.et_house_base_price)
    DecNumEditText etBasePrice;
    @BindView(R.id.et_house_rent_price)
    DecNumEditText etRentPrice;
    @BindView(R.id.et_house_area)
    DecNumEditText etArea;
    @BindView(R.id.btn_next)
    CheckStatusTextView btnNext;

    @BindView(R.id.view_huxing)
    ListItemView vHuxing;//户型
    @BindView(R.id.view_payment)
    ListItemView vPayment;//支付方式
    @BindView(R.id.view_house_type)
    ListItemView vHouseType;//房屋类型
    @BindView(R.id.view_use_purpose)
    ListItemView vUsePurpose;//房屋用途
    @BindView(R.id.view_status)
    ListItemView vStatus;//现状
    @BindView(R.id.view_house_orientation)
    ListItemView vOrientation;//朝向
    @BindView(R.id.view_fitment)
    ListItemView vFitment;//装修
    @BindView(R.id.view_renttime)
    ListItemView vRentTime;
    @BindView(R.id.layout_rent)
    LinearLayout layoutRent;
    @BindView(R.id.layout_sell)
    LinearLayout layoutSell;
    @BindView(R.id.iv_area_lock)
    ImageView ivAreaLock;

    /**
     * House-info part of vo; every picker listener and checkData write into it, and it is what
     * SelectHouseInfoEvent carries.
     */
    private AddHouseInfoVO mInfoVO;
    /**
     * Right-hand toolbar text that takes the place of the hidden btnNext; set in initComToolBar
     * and used throughout initEventAndData.
     */
    private CheckStatusTextView tvNext;
    /**
     * Listing read from the intent; its entrust type picks the visible sections, the watched
     * fields and the validation branch, and it is handed on to AddHouseFacilityActivity.
     */
    private AddHouseVO vo;


    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "房源基本信息");
        // The back icon just finishes; bindUntilEvent(DESTROY) disposes this click subscription,
        // like every other one here, when the activity is destroyed.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            finish();
        });
        tvNext = ComToolBar.setRightText(this, "下一步");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_house_info;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // The layout's own button is hidden, so the toolbar's tvNext is the only way forward.
        btnNext.setVisibility(View.GONE);
        // Read under the same "vo" key that startThisActivity writes.
        vo = (AddHouseVO) getIntent().getSerializableExtra("vo");
        mInfoVO = vo.getHouseInfo();
        // 出售 shows the sale prices, 出租 the rent section, 租售 both; any other value leaves both
        // sections as the layout defines them.
        switch (vo.getEntrustType()) {
            case "出售":
                layoutSell.setVisibility(View.VISIBLE);
                break;
            case "出租":
                layoutRent.setVisibility(View.VISIBLE);
                break;
            case "租售":
                layoutSell.setVisibility(View.VISIBLE);
                layoutRent.setVisibility(View.VISIBLE);
                break;
        }
        {
            //户型
            vHuxing.setTitle("户型");
            // The stored layout is shown only when some count is above zero, e.g. 2 bedrooms, 1
            // living room, 1 toilet and 0 kitchens give "2室1厅1卫0厨"; all zeros show the hint
            // instead.
            if (mInfoVO.getBedroomNum() > 0 || mInfoVO.getLivingroomNum() > 0 || mInfoVO.getToiletNum() > 0 || mInfoVO.getKitchenNum() > 0) {
                vHuxing.setContent(mInfoVO.getBedroomNum() + "室" + mInfoVO.getLivingroomNum() + "厅"
                        + mInfoVO.getToiletNum() + "卫" + mInfoVO.getKitchenNum() + "厨");
            } else {
                vHuxing.setHint("选择户型");
            }
            // Clicks on this row and on the payment row are throttled to one per second, so a
            // double tap opens a single dialog; the other rows are not throttled.
            RxView.clicks(vHuxing).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
                LoopSelectHuxingDialog dialog = new LoopSelectHuxingDialog
                        .Builder(this).setListener((bedroom, livingroom, toilet, kitchen) -> {
                    vHuxing.setContent(bedroom + "室" + livingroom + "厅" + toilet + "卫" + kitchen + "厨", getResources().getColor(R.color.text_black));
                    // Each of the four counts is copied into mInfoVO so checkData sees the picked
                    // layout, including the bedroom count it rejects at zero.
                    mInfoVO.setBedroomNum(bedroom);
                    mInfoVO.setLivingroomNum(livingroom);
                    mInfoVO.setToiletNum(toilet);
                    mInfoVO.setKitchenNum(kitchen);
                }).build();
                dialog.show();
            });

        }

        {
            //支付方式
            vPayment.setTitle("支付方式");
            // Shown once either count is above zero, e.g. pay 3 and mortgage 1 give "付3押1".
            if (mInfoVO.getMortagage() > 0 || mInfoVO.getPay() > 0) {
                vPayment.setContent("付" + mInfoVO.getPay() + "押" + mInfoVO.getMortagage());
            } else {
                vPayment.setHint("请选择");
            }
            RxView.clicks(vPayment).throttleFirst(1000, TimeUnit.MILLISECONDS).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
                LoopSelectPaymentDialog dialog = new LoopSelectPaymentDialog.Builder(this).setListener((mortgage, pay) -> {
                    vPayment.setContent("付" + mortgage + "押" + pay, getResources().getColor(R.color.text_black));
                    mInfoVO.setMortagage(pay);
                    mInfoVO.setPay(mortgage);
                }).build();
                dialog.show();
            });
        }

        {
            //房屋用途
            vUsePurpose.setTitle("房屋用途");
            // MapData maps are used in both directions: keys are the labels offered in the dialog,
            // values are what mInfoVO stores, and inverse() turns a stored value back into its
            // label.
            if (mInfoVO.getUsePurpose() != null) {
                vUsePurpose.setContent(MapData.mapHouseUsePurpose.inverse().get(mInfoVO.getUsePurpose()));
            } else {
                vUsePurpose.setHint("请选择");
            }
            // Each selection stores the mapped value, not the label, so the value round-trips
            // through inverse() the next time this screen opens.
            RxView.clicks(vUsePurpose).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
                LoopSelectDialog dialog = new LoopSelectDialog.Builder(this)
                        .setData(MapData.mapHouseUsePurpose.keySet().asList())
                        .setListener(selected -> {
                            vUsePurpose.setContent(selected, getResources().getColor(R.color.text_black));
                            mInfoVO.setUsePurpose(MapData.mapHouseUsePurpose.get(selected));
                        }).build();
                dialog.show();
            });
        }
        {
            //房屋类型
            vHouseType.setTitle("房屋类型");
            // This section and the next three test their own field, so a listing with a purpose
            // but an empty or null house type shows the hint.
            if (!TextUtils.isEmpty(mInfoVO.getHouseType())) {
                vHouseType.setContent(MapData.mapHouseType.inverse().get(mInfoVO.getHouseType()));
            } else {
                vHouseType.setHint("请选择");
            }
            RxView.clicks(vHouseType).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
                LoopSelectDialog dialog = new LoopSelectDialog.Builder(this)
                        .setData(MapData.mapHouseType.keySet().asList())
                        .setListener(selected -> {
                            vHouseType.setContent(selected, getResources().getColor(R.color.text_black));
                            mInfoVO.setHouseType(MapData.mapHouseType.get(selected));
                        }).build();
                dialog.show();
            });
        }
        {
            //朝向
            vOrientation.setTitle("朝向");
            if (!TextUtils.isEmpty(mInfoVO.getOrientation())) {
                vOrientation.setContent(MapData.mapHouseOrientation.inverse().get(mInfoVO.getOrientation()));
            } else {
                vOrientation.setHint("请选择");
            }
            RxView.clicks(vOrientation).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
                LoopSelectDialog dialog = new LoopSelectDialog.Builder(this)
                        .setData(MapData.mapHouseOrientation.keySet().asList())
                        .setListener(selected -> {
                            vOrientation.setContent(selected, getResources().getColor(R.color.text_black));
                            mInfoVO.setOrientation(MapData.mapHouseOrientation.get(selected));
                        }).build();
                dialog.show();
            });
        }
        {
            //装修
            vFitment.setTitle("装修");
            if (!TextUtils.isEmpty(mInfoVO.getFitment())) {
                vFitment.setContent(MapData.mapHouseFitment.inverse().get(mInfoVO.getFitment()));
            } else {
                vFitment.setHint("请选择");
            }
            RxView.clicks(vFitment).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
                LoopSelectDialog dialog = new LoopSelectDialog.Builder(this)
                        .setData(MapData.mapHouseFitment.keySet().asList())
                        .setListener(selected -> {
                            vFitment.setContent(selected, getResources().getColor(R.color.text_black));
                            mInfoVO.setFitment(MapData.mapHouseFitment.get(selected));
                        }).build();
                dialog.show();
            });
        }
        {
            //现状
            vStatus.setTitle("现状");
            // When the stored status maps to 租客住, the lease-end row is shown with the stored date;
            // it is added to tvNext's watched fields in the entrust-type switch further down, not
            // here.
            if (!TextUtils.isEmpty(mInfoVO.getHouseStatus())) {
                vStatus.setContent(MapData.mapHouseStatus.inverse().get(mInfoVO.getHouseStatus()));
                if ("租客住".equals(MapData.mapHouseStatus.inverse().get(mInfoVO.getHouseStatus()))) {
                    vRentTime.setVisibility(View.VISIBLE);
                    vRentTime.setContent(mInfoVO.getRentTimeEnd());
                }
            } else {
                vStatus.setHint("请选择");
            }
            RxView.clicks(vStatus).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
                LoopSelectDialog dialog = new LoopSelectDialog.Builder(this)
                        .setData(MapData.mapHouseStatus.keySet().asList())
                        .setListener(selected -> {
                            vStatus.setContent(selected, getResources().getColor(R.color.text_black));
                            // Choosing 租客住 shows the lease-end row and watches it; any other
                            // status hides it, stops watching it and clears both the stored date
                            // and its text, so an earlier lease end is neither validated nor
                            // saved.
                            if ("租客住".equals(selected)) {
                                vRentTime.setVisibility(View.VISIBLE);
                                tvNext.addObserable(vRentTime);
                            } else {
                                vRentTime.setVisibility(View.GONE);
                                tvNext.removeObserable(vRentTime);
                                mInfoVO.setRentTimeEnd(null);
                                vRentTime.setContent("");
                            }
                            // Stored after the row handling, as the mapped value of the picked
                            // label.
                            mInfoVO.setHouseStatus(MapData.mapHouseStatus.get(selected));
                        }).build();
                dialog.show();
            });
        }
        {
            //租期至
            vRentTime.setTitle("租期至");
            // The dialog's listener gets a validity flag; an invalid pick only shows a toast and
            // leaves the stored date unchanged.
            RxView.clicks(vRentTime).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
                LoopTimePickerDialog dialog = new LoopTimePickerDialog.Builder(this)
                        .setRules(0)
                        .setListener((isValid, year, month, day) -> {
                            if (isValid) {
                                vRentTime.setContent(year + "-" + month + "-" + day, getResources().getColor(R.color.text_black));
                                // Stored as year, month and day joined by dashes, the form
                                // checkData parses with the yyyy-MM-dd pattern.
                                mInfoVO.setRentTimeEnd(year + "-" + month + "-" + day);
                            } else {
                                ToastUtil.shortShow("日期仅可选择当天之后");
                            }
                        }).build();
                dialog.show();
            });
        }

        // Every tap runs checkData, which either reports the first failing rule or moves on.
        RxView.clicks(tvNext).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            checkData();
        });

        // Stored area and prices go in as hints, not text, so untouched fields stay empty and
        // checkData falls back to the stored values; with an area lock the field is disabled and
        // the lock icon shown, so the stored area is the one kept.
        if (mInfoVO.getArea() != null) {
            etArea.setHint(mInfoVO.getArea());
            etArea.setEnabled(!mInfoVO.isHasAreaLock());
            ivAreaLock.setVisibility(mInfoVO.isHasAreaLock() ? View.VISIBLE : View.GONE);
        }
        if (mInfoVO.getPrice() != null)
            etPrice.setHint(mInfoVO.getPrice());
        if (mInfoVO.getBasePrice() != null)
            etBasePrice.setHint(mInfoVO.getBasePrice());
        if (mInfoVO.getRentPrice() != null) {
            // The stored rent price is rounded to two places and written back, e.g. "1500" becomes
            // "1500.00", so the hint and mInfoVO agree.
            BigDecimal bd = new BigDecimal(mInfoVO.getRentPrice());
            etRentPrice.setHint(String.format("%.2f", bd));
            mInfoVO.setRentPrice(String.format("%.2f", bd));
        }

        // When a SelectFacilityEvent arrives on the bus, its facilities and equipment are merged
        // into mInfoVO, then the same SelectHouseInfoEvent as the sale path is posted and this
        // screen closes.
        RxBus.getDefault().toFlowable(SelectFacilityEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
            mInfoVO.setListFacility(event.getListFacility());
            mInfoVO.setListEquipment(event.getListEquipment());
            RxBus.getDefault().post(new SelectHouseInfoEvent(mInfoVO));
            finish();
        });

        // tvNext reports a status through this callback; true enables it in black, false disables
        // it in gray so its clicks no longer reach checkData.
        tvNext.setListener(status -> {
            if (status) {
                tvNext.setEnabled(true);
                tvNext.setTextColor(getResources().getColor(R.color.text_black));
            } else {
                tvNext.setEnabled(false);
                tvNext.setTextColor(getResources().getColor(R.color.text_gray));
            }
        });

        // Registers the fields tvNext watches for each entrust type: sale adds price and base
        // price, rent adds payment and rent price, and 租售 adds all of these; the rent branches
        // also add the lease-end row when their condition selects it.
        switch (vo.getEntrustType()) {
            case "出售":
                tvNext.addObserable(vHuxing, vUsePurpose, vHouseType, vOrientation, vFitment,
                        vStatus, etArea, etPrice, etBasePrice);
                break;
            case "出租":
                if (mInfoVO.getUsePurpose() == null || !"租客住".equals(MapData.mapHouseStatus.inverse().get(mInfoVO.getHouseStatus()))) {
                    tvNext.addObserable(vHuxing, vUsePurpose, vHouseType, vOrientation, vFitment,
                            vStatus, vPayment, etArea, etRentPrice);
                } else {
                    tvNext.addObserable(vHuxing, vUsePurpose, vHouseType, vOrientation, vFitment,
                            vStatus, vPayment, etArea, etRentPrice, vRentTime);
                }
                break;
            case "租售":
                if (mInfoVO.getUsePurpose() == null || !"租客住".equals(MapData.mapHouseStatus.inverse().get(mInfoVO.getHouseStatus()))) {
                    tvNext.addObserable(vHuxing, vUsePurpose, vHouseType, vOrientation, vFitment,
                            vStatus, vPayment, etArea, etPrice, etBasePrice, etRentPrice);
                } else {
                    tvNext.addObserable(vHuxing, vUsePurpose, vHouseType, vOrientation, vFitment,
                            vStatus, vPayment, etArea, etPrice, etBasePrice, etRentPrice, vRentTime);
                }
                break;
        }
        // On losing focus a non-empty area is rounded to two places, e.g. "85.5" becomes "85.50";
        // the three price fields below do the same.
        etArea.setOnFocusChangeListener((view, b) -> {
            if (!b && !TextUtils.isEmpty(etArea.getText().toString())) {
                BigDecimal bd = new BigDecimal(etArea.getText().toString());
                etArea.setText(String.format("%.2f", bd));
            }
        });
        etPrice.setOnFocusChangeListener((view, b) -> {
            if (!b && !TextUtils.isEmpty(etPrice.getText().toString())) {
                BigDecimal bd = new BigDecimal(etPrice.getText().toString());
                etPrice.setText(String.format("%.2f", bd));
            }
        });
        etBasePrice.setOnFocusChangeListener((view, b) -> {
            if (!b && !TextUtils.isEmpty(etBasePrice.getText().toString())) {
                BigDecimal bd = new BigDecimal(etBasePrice.getText().toString());
                etBasePrice.setText(String.format("%.2f", bd));
            }
        });
        etRentPrice.setOnFocusChangeListener((view, b) -> {
            if (!b && !TextUtils.isEmpty(etRentPrice.getText().toString())) {
                BigDecimal bd = new BigDecimal(etRentPrice.getText().toString());
                etRentPrice.setText(String.format("%.2f", bd));
            }
        });
    }

    /**
     * Copies typed values into mInfoVO, keeping stored ones where a field is empty, then checks
     * rules in a fixed order, showing a toast for the first that fails and stopping there; area is
     * copied first because the bedroom and area checks apply to every entrust type.
     */
    private void checkData() {
        mInfoVO.setArea(TextUtils.isEmpty(etArea.getText().toString()) ? mInfoVO.getArea() : etArea.getText().toString());
        // A layout with 0 bedrooms is rejected even if other rooms were picked; next, an area
        // whose str2Float value is 0 is rejected.
        if (mInfoVO.getBedroomNum() == 0) {
            ToastUtil.shortShow("室号不能为0");
        } else if (FormatUtils.str2Float(mInfoVO.getArea()) == 0) {
            ToastUtil.shortShow("面积需大于0");
        } else {
            switch (vo.getEntrustType()) {
                case "出售":
                    mInfoVO.setPrice(TextUtils.isEmpty(etPrice.getText().toString()) ? mInfoVO.getPrice() : etPrice.getText().toString());
                    mInfoVO.setBasePrice(TextUtils.isEmpty(etBasePrice.getText().toString()) ? mInfoVO.getBasePrice() : etBasePrice.getText().toString());

                    // Prices are in units of 万 (10,000), as the messages show: the sale price must
                    // be at least 10 and below 10,000,000, e.g. 9.5 fails and 10 passes; the base
                    // price has the same bounds.
                    if (FormatUtils.str2Float(mInfoVO.getPrice()) < 10) {
                        ToastUtil.shortShow("售价不能低于10万");
                    } else if (FormatUtils.str2Float(mInfoVO.getPrice()) >= 10000000) {
                        ToastUtil.shortShow("售价要低于1000亿");
                    } else if (FormatUtils.str2Float(mInfoVO.getBasePrice()) < 10) {
                        ToastUtil.shortShow("底价不能低于10万");
                    } else if (FormatUtils.str2Float(mInfoVO.getBasePrice()) >= 10000000) {
                        ToastUtil.shortShow("底价要低于1000亿");
                    } else if ("租客住".equals(MapData.mapHouseStatus.inverse().get(mInfoVO.getHouseStatus())) && !TextUtils.isEmpty(mInfoVO.getRentTimeEnd())
                            && TimeUtils.string2Milliseconds(mInfoVO.getRentTimeEnd(), new SimpleDateFormat("yyyy-MM-dd")) < System.currentTimeMillis()) {
                        // Reached only when the status maps to 租客住, an end date is set, and that
                        // date parsed with yyyy-MM-dd comes before the current time.
                        ToastUtil.shortShow("日期仅可选择当天之后");
                    } else {
                        // A sale has no facility step, so the finished info is posted and the
                        // screen closes here.
                        RxBus.getDefault().post(new SelectHouseInfoEvent(mInfoVO));
                        finish();
                    }
                    break;
                case "出租":
                    mInfoVO.setRentPrice(TextUtils.isEmpty(etRentPrice.getText().toString()) ? mInfoVO.getRentPrice() : etRentPrice.getText().toString());
                    // Rent must be at least 100, e.g. "99.99" fails and "100.00" passes.
                    if (FormatUtils.str2Float(mInfoVO.getRentPrice()) < 100) {
                        ToastUtil.shortShow("租价需大于等于100");
                    } else if ("租客住".equals(MapData.mapHouseStatus.inverse().get(mInfoVO.getHouseStatus())) && !TextUtils.isEmpty(mInfoVO.getRentTimeEnd())
                            && TimeUtils.string2Milliseconds(mInfoVO.getRentTimeEnd(), new SimpleDateFormat("yyyy-MM-dd")) < System.currentTimeMillis()) {
                        ToastUtil.shortShow("日期仅可选择当天之后");
                    } else {
                        // Rent listings go to the facility step; this screen stays open until the
                        // SelectFacilityEvent subscription closes it.
                        AddHouseFacilityActivity.startThisActivity(this, vo);
                    }

                    break;
                case "租售":
                    mInfoVO.setPrice(TextUtils.isEmpty(etPrice.getText().toString()) ? mInfoVO.getPrice() : etPrice.getText().toString());
                    mInfoVO.setBasePrice(TextUtils.isEmpty(etBasePrice.getText().toString()) ? mInfoVO.getBasePrice() : etBasePrice.getText().toString());
                    // 租售 copies all three prices before checking, with the sale bounds first, then
                    // the rent floor, then the lease end.
                    mInfoVO.setRentPrice(TextUtils.isEmpty(etRentPrice.getText().toString()) ? mInfoVO.getRentPrice() : etRentPrice.getText().toString());

                    if (FormatUtils.str2Float(mInfoVO.getPrice()) < 10) {
                        ToastUtil.shortShow("售价不能低于10万");
                    } else if (FormatUtils.str2Float(mInfoVO.getPrice()) >= 10000000) {
                        ToastUtil.shortShow("售价要低于1000亿");
                    } else if (FormatUtils.str2Float(mInfoVO.getBasePrice()) < 10) {
                        ToastUtil.shortShow("底价不能低于10万");
                    } else if (FormatUtils.str2Float(mInfoVO.getBasePrice()) >= 10000000) {
                        ToastUtil.shortShow("底价要低于1000亿");
                    } else if (FormatUtils.str2Float(mInfoVO.getRentPrice()) < 100) {
                        ToastUtil.shortShow("租价需大于等于100");
                    } else if ("租客住".equals(MapData.mapHouseStatus.inverse().get(mInfoVO.getHouseStatus())) && !TextUtils.isEmpty(mInfoVO.getRentTimeEnd())
                            && TimeUtils.string2Milliseconds(mInfoVO.getRentTimeEnd(), new SimpleDateFormat("yyyy-MM-dd")) < System.currentTimeMillis()) {
                        ToastUtil.shortShow("日期仅可选择当天之后");
                    } else {
                        AddHouseFacilityActivity.startThisActivity(this, vo);
                    }
                    break;
            }
        }
    }

    /**
     * Puts vo under the "vo" key that initEventAndData reads back.
     */
    public static void startThisActivity(Context context, AddHouseVO vo) {
        Intent intent = new Intent(context, AddHouseInfoActivity.class);
        intent.putExtra("vo", vo);
        context.startActivity(intent);
    }
}
