/*
 * Shows the result of accepting or grabbing an online entrust order, using the EntrustOprBillVO
 * passed in the intent to fill the text views once in initEventAndData. From here the agent can
 * cancel, which opens EntrustInvalidActivity with an operation code chosen by oprType. The agent
 * can also activate the house, which asks the server and then opens AddHouseActivity, or call the
 * number from getVirtualNum. An InvalideEntrustEvent on RxBus closes this screen, so a successful
 * cancel closes both screens.
 */
package com.calbero.agency.ui.entrust;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.InvalideEntrustEvent;
import com.calbero.agency.model.vo.EntrustOprBillVO;
import com.calbero.agency.ui.addhouse.AddHouseActivity;
import com.calbero.agency.utils.CallPhoneUtil;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.DrawableCenterTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 接单成功界面
 */
public class EntrustOprResActivity extends SimpleActivity {
    @BindView(R.id.tv_framemsg)
    TextView tvFrameMsg;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_type)
    TextView tvEntrustType;
    @BindView(R.id.tv_time)
    TextView tvEntrustTime;
    @BindView(R.id.tv_frame)
    TextView tvFrame;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_active)
    Button btnActive;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_call)
    DrawableCenterTextView tvCall;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;

    /**
     * Set once from the intent, and every click handler reads it, so it must be non-null before
     * any of them fires.
     */
    private EntrustOprBillVO mVO;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.close))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "网上委托");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_entrust_oprresult;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Needs the "vo" extra that startThisActivity puts. Without it mVO is null and the next
        // line throws.
        mVO = (EntrustOprBillVO) getIntent().getSerializableExtra("vo");
        // An oprType of 1 shows the accepted message. Any other value shows the grabbed message
        // and also selects the second cancel code below.
        if (mVO.getOprType() == 1) {
            tvMsg.setText("您已接单成功！");
        } else {
            tvMsg.setText("您已抢单成功！");
        }
        tvFrameMsg.setText(mVO.getFrameMsg());
        // The notice icon depends on isHasFrame.
        tvFrameMsg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(mVO.isHasFrame() ? R.drawable.notice_suc : R.drawable.notice_warn), null, null, null);
        tvNotice.setText(mVO.getNotice());
        tvNotice.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.notice_time), null, null, null);
        tvCustomer.setText(mVO.getCustomer());
        // Reverses the type map so that the stored type code gives its label.
        tvEntrustType.setText((CharSequence) MapData.mapEntrustType.inverse().get(mVO.getEntrustType()));
        tvEntrustTime.setText(mVO.getEntrustTime());
        tvFrame.setText(mVO.getFrame());
        tvArea.setText(mVO.getArea());
        tvPrice.setText(mVO.getPrice());
        tvRemark.setText(mVO.getRemark());
        tvAddress.setText(mVO.getAddress());
        // The code is trimmed before the comparison, so surrounding spaces do not turn the sale
        // label into the rent label.
        tvPriceText.setText(mVO.getEntrustType().trim().equals("10015001") ? "期望售价" : "期望租价");//10015001 买卖
        RxView.clicks(btnCancel)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // This code reaches EntrustInvalidActivity as oprType and comes back in its
                    // InvalideEntrustEvent. It is not sent in the cancel request.
                    String s = mVO.getOprType() == 1 ? "20087001" : "20087002";
                    EntrustInvalidActivity.startThisActivity(this, mVO.getPkid(), s, mVO.getHouseId(), mVO.getEntrustType(),
                            mVO.getEstateId(), mVO.getBuildingId());
                });
        RxView.clicks(btnActive)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> activate(mVO.getPkid()));//激活房源
        RxView.clicks(tvCall)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> CallPhoneUtil.startCall(this, mVO.getVirtualNum(), true));
        // Fires when EntrustInvalidActivity completes a cancel, and closes this result screen as
        // well.
        RxBus.getDefault().toFlowable(InvalideEntrustEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> finish());
    }

    /**
     * 激活房源(房源录入面板显示)
     */
    private void activate(String pkid) {
        // Both outcomes dismiss the loading dialog before they act on the result.
        showLoadingDialog(this, false);
        Map<String, String> params = new HashMap<>();
        params.put("pkid", pkid);
        ApiRequest.entrustReqActivate(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vo -> {
                    dismissLaoding();
                    if (vo.isSuccess()) {
                        // On success the server response itself is passed to AddHouseActivity
                        // under "vo", with an action string that names the entrust-activation
                        // entry.
                        Intent intent = new Intent(this, AddHouseActivity.class);
                        intent.setAction("ACTION_ENTRUST_ACTIVATE");
                        intent.putExtra("vo", vo);
                        startActivity(intent);
                    } else {
                        ToastUtil.shortShow(vo.getMessage());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Callers must pass a non-null vo, because initEventAndData reads it back from the "vo" extra.
     */
    public static void startThisActivity(Context context, EntrustOprBillVO vo) {
        Intent intent = new Intent(context, EntrustOprResActivity.class);
        intent.putExtra("vo", vo);
        context.startActivity(intent);
    }
}
