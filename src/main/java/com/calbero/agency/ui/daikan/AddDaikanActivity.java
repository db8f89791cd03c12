/*
 * Records the first step of a viewing. The user picks a viewing type, enters a confirmation number
 * and can choose an accompanying person; the screen then hands the partly built request to the
 * next step. The entered values go into a TCmLook held in requestParams. The accompanying person
 * lives in mTCmLookAccompany, which is filled from a ChoosePeopleEvent posted on RxBus after
 * ChoosePeopleActivity is opened, and is reset when the toggle turns off. The first type starts
 * the one-hand screen at once; any other type first fetches the customer's demand type from the
 * server. An appointment object, read only for ACTION_YZD starts, is passed on to either next
 * screen.
 */
package com.calbero.agency.ui.daikan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.ChoosePeopleEvent;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.request.AddDaikanRequest;
import com.calbero.agency.model.request.TCmLook;
import com.calbero.agency.model.request.TCmLookAccompany;
import com.calbero.agency.model.vo.OlYuekanYzdVO;
import com.calbero.agency.ui.activity.ChoosePeopleActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.CheckValidEditText;
import com.calbero.agency.widgets.SelectGridView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 录带看第一页
 */

public class AddDaikanActivity extends SimpleActivity{
    @BindView(R.id.view_adddaikan_type)
    SelectGridView viewType;
    @BindView(R.id.et_sure_code)
    CheckValidEditText etSureCode;
    @BindView(R.id.tb_adddaikan)
    ToggleButton mToggleAccompany;
    @BindView(R.id.layout_adddaikan_choose_accompany)
    RelativeLayout layoutChooseAccompany;
    @BindView(R.id.tv_adddaikan_choose_accompany)
    TextView tvChooseAccompany;
    @BindView(R.id.cb_adddaikan_manager)
    CheckBox cbManage;

    private CheckStatusTextView tvNext;
    /**
     * Intent action for starts from an appointment. Its value is the same as
     * AddDaikanOnehandActivity.ACTION_YZD, so the checks in both screens accept either constant.
     */
    public final static String ACTION_YZD = "ACTION_YZD";

    /**
     * Display labels for the type grid. Each label is also the key into MapData.mapCusDaikanType
     * for its code. The code compares the selection with type[0] to choose the first-hand path, so
     * the order of entries matters.
     */
    public static String[] type = {"一手带看","二手带看"};
    private String custCode;//客户号
    /**
     * Sent to the next step as a Serializable extra; this page fills only its TCmLook part.
     */
    private AddDaikanRequest requestParams;//录带看提交的对象
    private boolean hasAccompany;//是否有陪看
    private OlYuekanYzdVO yzdVo;//约看单对象

    /**
     * Created in initEventAndData and replaced by a fresh instance when the toggle turns off. It
     * is passed to the next step even when there is no accompanying person, and then only its
     * promise flag is set.
     */
    private TCmLookAccompany mTCmLookAccompany;//陪看对象

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());

        ComToolBar.setTitle(this,"录带看");
        tvNext =  ComToolBar.setRightText(this,"下一步");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_daikan;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        custCode = getIntent().getStringExtra("custCode");
        // The appointment extra "vo" is read only for ACTION_YZD starts. Otherwise yzdVo stays
        // null, and the null checks before each next step leave the appointment data out.
        if(getIntent().getAction()!=null && getIntent().getAction().equals(ACTION_YZD))
            yzdVo = (OlYuekanYzdVO) getIntent().getSerializableExtra("vo");

        requestParams = new AddDaikanRequest();
        viewType.setTitle("带看类型");
        List<SelectItemEntity> listType = new ArrayList<>();//生成带看类别
        // fromArray emits synchronously when subscribed, so listType is complete before setData is
        // called below.
        Flowable.fromArray(type)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(s -> {
                    SelectItemEntity item = new SelectItemEntity();
                    item.setText(s);
                    // The code is looked up by the display text, and that code (not the text)
                    // later becomes the request's lookType.
                    item.setCode(MapData.mapCusDaikanType.get(s));
                    listType.add(item);
                });
        viewType.setData(listType,3);
        // Only the off branch clears state. It replaces the accompanying object, resets the label
        // to the placeholder that the Next check compares against, and unticks and disables the
        // commitment checkbox.
        mToggleAccompany.setOnToggleChanged(on -> {//是否有陪看
            if (on) {
                hasAccompany = true;
                findViewById(R.id.layout_adddaikan_accompany).setVisibility(View.VISIBLE);
            } else {
                hasAccompany = false;
                findViewById(R.id.layout_adddaikan_accompany).setVisibility(View.GONE);
                mTCmLookAccompany = new TCmLookAccompany();//清理陪看实体类
                tvChooseAccompany.setText("选择陪看人");
                cbManage.setChecked(false);
                cbManage.setEnabled(false);
            }
        });
        // Stays disabled until a person whose job code is in the list below is chosen.
        cbManage.setEnabled(false);
        // The chosen person comes back through the RxBus subscription below, not as an activity
        // result.
        RxView.clicks(layoutChooseAccompany)//选陪看人
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(this, ChoosePeopleActivity.class);
                    intent.setAction("ACTION_ACCOMPANY_OUT");
                    startActivity(intent);
                });
        mTCmLookAccompany = new TCmLookAccompany();       //陪看对象初始化

        // Only events whose type is 5 are handled. The agency's name replaces the placeholder
        // label, which is what lets the Next check pass.
        RxBus.getDefault().toFlowable(ChoosePeopleEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() == 5)
                .subscribe(event -> {
                    tvChooseAccompany.setText(event.getAgency().getName());
                    // Only these job codes enable the commitment checkbox and tick it by default;
                    // any other code disables and unticks it.
                    switch (event.getAgency().getJobCode()){
                        case "JFHJL":
                        case "JQYJL":
                        case "JQYZJ":
                        case "JQYDS":
                            cbManage.setEnabled(true);
                            cbManage.setChecked(true);
                            break;
                        default:
                            cbManage.setChecked(false);
                            cbManage.setEnabled(false);
                            break;
                    }

                    // Org, user, job code and name of the chosen agency become the accompanying
                    // entry sent to the next steps.
                    mTCmLookAccompany.setAccompanyGroup(event.getAgency().getOrgId());
                    mTCmLookAccompany.setAccompanyUser(event.getAgency().getUserId());
                    mTCmLookAccompany.setAccompanyRole(event.getAgency().getJobCode());
                    mTCmLookAccompany.setAccompanyName(event.getAgency().getName());
                });

        // Next turns black and enabled when the watched widgets report a true status, and grey and
        // disabled otherwise.
        tvNext.setListener(status -> {//变色
            tvNext.setTextColor(status ?
                    getResources().getColor(R.color.text_black):
                    getResources().getColor(R.color.text_gray));
            tvNext.setEnabled(status);
        });
        // The type grid and the confirmation field are the inputs whose status drives the listener
        // above.
        tvNext.addObserable(viewType,etSureCode);
        RxView.clicks(tvNext)//下一步
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // The placeholder text serves as the "not chosen" marker. With the toggle on
                    // and the label unchanged, Next only shows a toast, so this literal must match
                    // the text set in the toggle's off branch.
                    if (hasAccompany && tvChooseAccompany.getText().equals("选择陪看人"))
                        ToastUtil.shortShow("请选择陪看人");
                    else {
                        TCmLook tCmLook = new TCmLook();//生成录入的对象
                        // Uses the first selected grid entry as the viewing type.
                        tCmLook.setLookType(viewType.getSelectedData().get(0).getCode());
                        tCmLook.setCustCode(custCode);
                        tCmLook.setConfirmationNumber(etSureCode.getText().toString());
                        requestParams.settCmLook(tCmLook);
                        //"1"是有陪看承诺
                        mTCmLookAccompany.setAccompanyPromise(cbManage.isChecked() ? "1" : "0");
                        // Chooses the path by comparing the selected label with type[0]. A match
                        // goes straight to the one-hand screen; any other selection goes through
                        // getCustDemandType.
                        if(viewType.getSelectedData().get(0).getText().equals(AddDaikanActivity.type[0])){
                            Intent intent = new Intent(this,AddDaikanOnehandActivity.class);
                            intent.putExtra("custCode",custCode);
                            intent.putExtra("params",requestParams);
                            intent.putExtra("accompany",mTCmLookAccompany);
                            if(yzdVo!=null){
                                intent.setAction(AddDaikanOnehandActivity.ACTION_YZD);
                                intent.putExtra("yzdVO",yzdVo);
                            }
                            startActivity(intent);
                        }
                        else
                            getCustDemandType();//二手房时候需要重新获得客户需求类型
                    }
                });

    }

    //二手房时候需要重新获得客户需求类型
    private void getCustDemandType() {
        // The loading dialog is dismissed first in both the success and the error callback, so it
        // closes on every outcome.
        showLoadingDialog(this,false);
        Map<String,String> map = new HashMap<>();
        map.put("custCode",custCode);
        // On success, the response's content goes on as "type" and lookHouNum as "max". An
        // unsuccessful response only shows a toast, and the user stays on this page.
        ApiRequest.getCusDemandType(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    if(dto.isSuccess()){
                        Intent intent = new Intent(this,AddDaikanSecondhandActivity.class);
                        intent.putExtra("custCode",custCode);
                        intent.putExtra("params",requestParams);
                        intent.putExtra("accompany",mTCmLookAccompany);
                        intent.putExtra("type",dto.getContent());
                        intent.putExtra("max",dto.getLookHouNum());
                        if(yzdVo!=null){
                            // Sends the same action and "yzdVO" key as the one-hand branch.
                            intent.setAction(AddDaikanActivity.ACTION_YZD);
                            intent.putExtra("yzdVO",yzdVo);
                        }
                        startActivity(intent);
                    }
                    else{
                        ToastUtil.shortShow("该客源没有明确的类型！");
                    }
                },throwable -> {
                    dismissLaoding();
                    // Network or parsing errors are turned into a message by ErrorHanding and
                    // shown as a toast.
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
}
