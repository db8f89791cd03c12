/*
 * Shows one entrust's details and lets the user call its contact through a virtual number. On
 * start it reads pkid from the intent and loads the details, which fill the text views and set
 * phone, houseId and housePkid. getVirtualNum sends those three values when tvCall is tapped, and
 * the virtual number in the reply is dialled.
 */
package com.calbero.agency.ui.entrust;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.utils.CallPhoneUtil;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.DrawableCenterTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class EntrustDetailActivity extends SimpleActivity {

    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_type)
    TextView tvEntrustType;
    @BindView(R.id.tv_time)
    TextView tvEntrustTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_frame)
    TextView tvFrame;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_call)
    DrawableCenterTextView tvCall;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;

    private String pkid;
    /**
     * phone, houseId and housePkid stay null until the detail request succeeds, and getVirtualNum
     * sends whatever they hold at that moment.
     */
    private String phone;
    private String houseId;
    private String housePkid;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    finish();
                });
        ComToolBar.setTitle(this,"委托详情");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_entrust_detail;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        pkid = getIntent().getStringExtra("pkid");

        getEntrustDetail();

        RxView.clicks(tvCall)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    getVirtualNum();
                });
    }

    private void getEntrustDetail() {
        showLoadingDialog(this,false);
        Map<String,String> map = new HashMap<>();
        map.put("pkid",pkid);
        ApiRequest.entrustDetail(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vo->{
                    dismissLaoding();
                    tvCustomer.setText(vo.getCustomer());
                    // The label is a reverse lookup of the response's type code in
                    // MapData.mapEntrustType.
                    tvEntrustType.setText((CharSequence) MapData.mapEntrustType.inverse().get(vo.getEntrustType()));
                    tvEntrustTime.setText(vo.getEntrustTime());
                    tvAddress.setText(vo.getAddress());
                    tvFrame.setText(vo.getFrame());
                    tvArea.setText(vo.getArea());
                    tvPrice.setText(vo.getPrice());
                    tvRemark.setText(vo.getRemark());

                    phone = vo.getPhone();
                    houseId = vo.getHouseId();
                    housePkid = vo.getHousePkid();
                    // The trimmed code "10015001" selects the expected-sale-price label, and every
                    // other code gets the expected-rent label.
                    tvPriceText.setText(vo.getEntrustType().trim().equals("10015001")?"期望售价":"期望租价");
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    // A failed load closes the screen after showing the error.
                    finish();
                });
    }

    //获取委托虚拟号
    private void getVirtualNum(){
        showLoadingDialog(this,false);
        Map<String,String> params = new HashMap<>();
        // housePkid goes under the key gxrPkid, next to the stored phone and houseId.
        params.put("gxrPkid",housePkid);
        params.put("phoneNo",phone);
        params.put("houseId",houseId);
        ApiRequest.getEntrustVirtualNum(params)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto->{
                    dismissLaoding();
                    // The number dialled is the virtual number from the reply, not the stored
                    // phone.
                    call(dto.getVirtualPhone());
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    private void call(String virtualNum) {
        CallPhoneUtil.startCall(this, virtualNum, true);
    }

    /**
     * The caller supplies the entrust's pkid, which initEventAndData reads back to load the
     * details.
     */
    public static void startThisActivity(Context context, String pkid) {
        Intent intent = new Intent(context, EntrustDetailActivity.class);
        intent.putExtra("pkid", pkid);
        context.startActivity(intent);
    }
}
