/*
 * Shows the result after a customer viewing bill has been taken or grabbed. It reads the
 * OprOlYuekanBillVO passed in by startThisActivity and displays a success message chosen by the
 * operation type, the customer's reception time and the list of houses. initEventAndData stores
 * that object once in mVo, and every click handler afterwards reads from it. The call button asks
 * the server for a virtual number before dialing, the cancel and add-time buttons forward fields
 * of mVo to other screens, and a house row opens its detail page. All click and bus subscriptions
 * are bound to DESTROY, and a RefreshEvent of type 3, 4 or 5 closes the screen.
 */
package com.calbero.agency.ui.olyuekan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.dto.OlykVirtualNumDTO;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.model.vo.OlYuekanHouseVO;
import com.calbero.agency.model.vo.OprOlYuekanBillVO;
import com.calbero.agency.ui.activity.AddYuekanActivity;
import com.calbero.agency.ui.activity.HouseDetailActivity;
import com.calbero.agency.utils.CallPhoneUtil;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.DrawableCenterTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户约看单接单抢单成功后界面
 */

public class OlYuekanOprResActivity extends SimpleActivity {
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_call)
    DrawableCenterTextView tvCall;
    @BindView(R.id.lv_house)
    ListView lvHouse;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_addtime)
    Button btnActive;
    @BindView(R.id.tv_cust_time)
    TextView tvCustTime;
    /**
     * 操作结果对象Key
     */
    private final static String ITEM_VO = "vo";

    /**
     * Set once in initEventAndData and then read by every click handler and by getVirtualNum, so
     * the activity expects to be opened through startThisActivity with the extra present.
     */
    private OprOlYuekanBillVO mVo;

    @Override
    protected void initComToolBar() {
        // The close icon finishes the activity; bindUntilEvent(DESTROY) drops the click
        // subscription once the activity is destroyed.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.close))
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        ComToolBar.setTitle(this, "客户约看");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_olyuekan_oprresult;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        mVo = (OprOlYuekanBillVO) getIntent().getSerializableExtra(ITEM_VO);
        // oprType is set by the list fragments before launch: 0 from the receive list and 1 from
        // the rob list. Any value other than 0 shows the grab message.
        if (mVo.getOprType() == 0) {
            tvMsg.setText("您已接单成功！");
        } else {
            tvMsg.setText("您已抢单成功！");
        }
        //客户接待时间
        String time = mVo.getCustTime().toLowerCase().replace("null", "");
        tvCustTime.setText(time);
        //电话
        RxView.clicks(tvCall)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getVirtualNum();
                    }
                });
        //房源列表adpater
        OlYuekanHouseAdapter mAdapter = new OlYuekanHouseAdapter(mContext);
        // The adapter and the click listener both index mVo.getHouseVOList(), so a row position
        // maps straight to the same house.
        mAdapter.setData(mVo.getHouseVOList());
        lvHouse.setAdapter(mAdapter);
        // Opens the house detail page, passing the tapped house's delegation code as "houseCode".
        lvHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(mContext, HouseDetailActivity.class);
                intent.putExtra("houseCode", mVo.getHouseVOList().get(position).getHouseDelCode());
                mContext.startActivity(intent);
            }
        });
        //动态设置listview高度
        SizeUtils.setListViewHeightBasedOnChildren(lvHouse);
        // Cancel forwards oprType, pkid, the customer name and code from mVo to
        // OlYuekanCancelActivity; this screen stays open until it finishes itself or receives a
        // matching RefreshEvent.
        RxView.clicks(btnCancel)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent();
                        intent.setClass(OlYuekanOprResActivity.this, OlYuekanCancelActivity.class);
                        intent.putExtra("oprType", mVo.getOprType());
                        intent.putExtra("pkid", mVo.getPkid());
                        intent.putExtra("name", mVo.getCustName());
                        intent.putExtra("code", mVo.getCode());
                        startActivity(intent);
                    }
                });
        // btnActive is the view bound to btn_addtime; it opens AddYuekanActivity with the customer
        // and the houses converted to HouseDanItemVO.
        RxView.clicks(btnActive)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent();
                        intent.setClass(OlYuekanOprResActivity.this, AddYuekanActivity.class);
                        intent.putExtra("custName", mVo.getCustName());
                        intent.putExtra("pkid", mVo.getPkid());
                        intent.putExtra("custCode", mVo.getCustCode());
                        final List<HouseDanItemVO> list = new ArrayList<>();
                        // Flowable.fromIterable with no scheduler emits on the calling thread, so
                        // every house is copied into list before the extra is put below. An empty
                        // house list yields an empty list.
                        Flowable.fromIterable(mVo.getHouseVOList())
                                .subscribe(new Consumer<OlYuekanHouseVO>() {
                                    @Override
                                    public void accept(OlYuekanHouseVO vo) throws Exception {
                                        HouseDanItemVO v = new HouseDanItemVO();
                                        v.setName(vo.getEstateName());
                                        v.setBuildingNo(vo.getBuildingName());
                                        v.setImg(vo.getImg());
                                        v.setHouseDelcode(vo.getHouseDelCode());
                                        v.setHouseId(vo.getHouseId());
                                        list.add(v);
                                    }
                                });
                        // The cast selects the Serializable overload of putExtra; the list is an
                        // ArrayList, which is Serializable.
                        intent.putExtra("houses", (Serializable) list);
                        startActivity(intent);
                    }
                });
        RxBus.getDefault()
                .toFlowable(RefreshEvent.class)
                .compose(this.<RefreshEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(RefreshEvent refreshEvent) throws Exception {
                        // Closes this screen on event type 3, 4 or 5; the receive list listens for
                        // type 3 and the rob list for type 4.
                        return refreshEvent.getType() == 3 || refreshEvent.getType() == 4 || refreshEvent.getType() == 5;
                    }
                })
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent refreshEvent) throws Exception {
                        finish();
                    }
                });
    }

    /**
     * 获取虚拟号
     */
    private void getVirtualNum() {
        // Requests a virtual number for this bill, sending pkid and type "2". The loading dialog
        // shown here is dismissed in both the success and the error callback.
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("pkid", mVo.getPkid());
        map.put("type", "2");
        ApiRequest.getOlYuekanVirtualNum(map)
                .compose(this.<OlykVirtualNumDTO>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<OlykVirtualNumDTO>() {
                    @Override
                    public void accept(OlykVirtualNumDTO dto) throws Exception {
                        dismissLaoding();
                        // On a successful reply the returned virtual mobile is dialed, not a
                        // number taken from mVo; otherwise the server's message is shown as a
                        // toast.
                        if (dto.isSuccess()) {
                            CallPhoneUtil.startCall(OlYuekanOprResActivity.this, dto.getOnlineContent().getVIRTUAL_MOBILE(), true);
                        } else {
                            ToastUtil.shortShow(dto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLaoding();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                });
    }

    /**
     * Entry point used by both list fragments after a successful operation; the bill object
     * travels as an intent extra under ITEM_VO.
     */
    public static void startThisActivity(Context context, OprOlYuekanBillVO vo) {
        Intent intent = new Intent(context, OlYuekanOprResActivity.class);
        intent.putExtra(ITEM_VO, vo);
        context.startActivity(intent);
    }
}
