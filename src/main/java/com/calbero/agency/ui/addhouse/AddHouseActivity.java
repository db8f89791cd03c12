/*
 * Runs a step-by-step form that creates a house listing or activates one, with every step writing
 * into the single AddHouseVO held in mVO. The address is picked first, then the entrust type,
 * which the server checks before house info, sell points, contacts, the activating person and
 * optional attachments unlock. Each step opens its own screen, which reports back through an RxBus
 * event. A boolean per step records completion, and refreshItem turns those flags into which rows
 * are clickable and whether the toolbar save text is enabled. Saving compresses and uploads any
 * attachments, splits the returned file ids into sell and rent lists, then posts mVO.transform()
 * to the endpoint chosen by the intent action.
 */
package com.calbero.agency.ui.addhouse;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.AddContactListEvent;
import com.calbero.agency.events.ChoosePeopleEvent;
import com.calbero.agency.events.HouseUploadEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.events.SelectAddressEvent;
import com.calbero.agency.events.SelectHouseInfoEvent;
import com.calbero.agency.events.SelectSellPointEvent;
import com.calbero.agency.model.dto.UploadImgResDto;
import com.calbero.agency.model.entity.AttachmentEntity;
import com.calbero.agency.model.vo.AddHouseAddressVO;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.model.vo.ContactVO;
import com.calbero.agency.model.vo.EntrustCheckVO;
import com.calbero.agency.ui.activity.ChoosePeopleActivity;
import com.calbero.agency.ui.activity.MainActivity;
import com.calbero.agency.ui.entrust.EntrustActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.ListItemView;
import com.calbero.agency.widgets.loopdialog.LoopSelectDialog;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * The intent action is read in three places: once to load a prefilled model, once to hold back
 * contacts, and once in submit to pick the endpoint.
 */
public class AddHouseActivity extends SimpleActivity {

    /**
     * With ACTION_ADD_HOUSE the form starts from an empty AddHouseVO. The two activate actions
     * below instead expect a serialized AddHouseVO under the "vo" extra.
     */
    public static final String ACTION_ADD_HOUSE = "ACTION_ADD_HOUSE";
    public static final String ACTION_QHOUSE_ACTIVATE = "ACTION_QHOUSE_ACTIVATE";
    public static final String ACTION_ENTRUST_ACTIVATE = "ACTION_ENTRUST_ACTIVATE";
    @BindView(R.id.view_house_address)
    ListItemView vHouseAddress;
    @BindView(R.id.view_entrust_type)
    ListItemView vEntrustType;
    @BindView(R.id.view_house_info)
    ListItemView vHouseInfo;
    @BindView(R.id.layout_house_info)
    RelativeLayout layoutHouseInfo;
    @BindView(R.id.tv_house_info)
    TextView tvHouseInfo;
    @BindView(R.id.view_sell_point)
    ListItemView vSellPoint;
    @BindView(R.id.view_contact)
    ListItemView vContact;
    @BindView(R.id.view_activate_person)
    ListItemView vActivatePerson;
    @BindView(R.id.view_upload)
    ListItemView vUpload;
    @BindView(R.id.btn_save)
    Button btnSave;


    /**
     * Save control in the toolbar, created in initComToolBar. The layout's btnSave is hidden, so
     * this is the only way to save, and refreshItem sets its enabled state and color.
     */
    private TextView tvSave;
    /**
     * Read once from preferences, defaulting to "JWYGW" when none is stored. With "JWYGW" the user
     * is their own activating person, so that step is hidden and not required for saving.
     */
    private String jobCode;
    /**
     * Shared form model for all steps. reset swaps in a new instance, so every lambda reads this
     * field at call time rather than holding on to an older object.
     */
    private AddHouseVO mVO = new AddHouseVO();
    /**
     * Completion flags that refreshItem reads. reset clears every flag except bAddress, and only
     * reset(0) also clears bEntrustType.
     */
    private boolean bAddress, bEntrustType, bHouseInfo, bSellPoint, bContact, bActivatePerson;
    /**
     * Contacts taken out of mVO.contactNew in entrust-activate mode. They are merged back on the
     * first click of the contact row, or dropped by entrustCheck when the first one's phone number
     * matches a history contact.
     */
    private List<ContactVO> activateContacts;

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "新建房源");
        // bindUntilEvent(DESTROY) ends the click subscription with the activity, so finish() is
        // never called on a destroyed screen.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    finish();
                });
        tvSave = ComToolBar.setRightText(this, "保存");

    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_house;
    }

    /**
     * Wires up each row in form order: title, initial disabled state, a throttled click that opens
     * the step's screen, and an RxBus listener that stores the result in mVO and sets the step's
     * flag. Data that arrived in the intent is then applied on top.
     */
    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        jobCode = SPUtils.getString(SPUtils.JOBCODE, "JWYGW");
        // Only the two activate actions replace the empty model. ACTION_ADD_HOUSE keeps the
        // AddHouseVO created with the field.
        switch (getIntent().getAction()) {
            case ACTION_ENTRUST_ACTIVATE:
            case ACTION_QHOUSE_ACTIVATE:
                //资源激活 或 委托激活
                mVO = (AddHouseVO) getIntent().getSerializableExtra("vo");
                break;
        }
        btnSave.setVisibility(View.GONE);
        // All flags are still false for a new house, so this first call leaves every row locked
        // and the save text gray.
        refreshItem();


        vHouseAddress.setTitle("房源地址");
        // throttleFirst drops further taps within one second of the first, so a double tap cannot
        // open the search screen twice.
        RxView.clicks(vHouseAddress).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    //房源地址
                    startActivity(new Intent(this, AddHouseSearchActivity.class));
                });
        //关闭搜索页面
        RxBus.getDefault().toFlowable(SelectAddressEvent.class)
                .compose(this.<SelectAddressEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    //重置界面与数据
                    reset(0);
                    // Picking a new address runs reset(0) first, so the fresh model receives the
                    // address and every later step must be redone. For example, estate "A",
                    // building "3", floor "5" and room "502" display as "A3/5/502".
                    mVO.setHouseAddress(event.getVo());
                    vHouseAddress.setContent(event.getVo().getEstateName() + event.getVo().getBuildingName() + "/" + event.getVo().getFloorName() + "/" + event.getVo().getRoomNo(), getResources().getColor(R.color.text_black));
                    bAddress = true;
                    refreshItem();
                });


        if (mVO.getHouseAddress() != null) {
            // The prefilled address puts a line break between the estate and the building, unlike
            // the text built from the event. In the resource-activate case the row is locked, so
            // the address cannot be changed.
            vHouseAddress.setContent(mVO.getHouseAddress().getEstateName() + "\r\n" + mVO.getHouseAddress().getBuildingName() + "/" + mVO.getHouseAddress().getFloorName() + "/" + mVO.getHouseAddress().getRoomNo(), getResources().getColor(R.color.text_black));
            bAddress = true;
            if (getIntent().getAction().equals(ACTION_QHOUSE_ACTIVATE)) {
                vHouseAddress.setItemEnable(false);
                vHouseAddress.setTitle("房源地址", getResources().getColor(R.color.text_black));
            }
            refreshItem();
        }


        vEntrustType.setTitle("委托类型");
        // Stays disabled until refreshItem sees bAddress. The rows below stay disabled until both
        // the address and the entrust type are done.
        vEntrustType.setItemEnable(false);
        RxView.clicks(vEntrustType)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // The dialog lists the display names, which are the keys of mapEntrustType.
                    // entrustCheck maps the chosen name back to its code for the request.
                    LoopSelectDialog dialog = new LoopSelectDialog.Builder(AddHouseActivity.this)
                            .setData(MapData.mapEntrustType.keySet().asList())
                            .setListener((selected) -> {
                                entrustCheck(selected);
                            }).build();
                    dialog.show();
                });

        vHouseInfo.setTitle("房源基本信息");
        vHouseInfo.setContent("未完成");
        vHouseInfo.setItemEnable(false);
        RxView.clicks(vHouseInfo)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    AddHouseInfoActivity.startThisActivity(AddHouseActivity.this, mVO);
                });
        //监听房源基础信息
        RxBus.getDefault().toFlowable(SelectHouseInfoEvent.class)
                .compose(this.<SelectHouseInfoEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    mVO.setHouseInfo(event.getVo());
                    // Builds the price summary. Price "120" with rent "3500" gives "售价：120万
                    // 租价：3500.00元". If either price is empty, the separator is empty and only the
                    // other part shows.
                    String sellPrice = TextUtils.isEmpty(mVO.getHouseInfo().getPrice()) ? "" : "售价：" + mVO.getHouseInfo().getPrice() + "万";
                    String rentPrice = "";
                    if (!TextUtils.isEmpty(mVO.getHouseInfo().getRentPrice())) {
                        // The rent is parsed as a BigDecimal so that %.2f rounds it to two
                        // decimals; "3500.5" becomes "3500.50".
                        BigDecimal bd = new BigDecimal(mVO.getHouseInfo().getRentPrice());
                        rentPrice = "租价：" + String.format("%.2f", bd) + "元";
                    }
                    String split = (TextUtils.isEmpty(sellPrice) || TextUtils.isEmpty(rentPrice)) ? "" : "    ";
                    vHouseInfo.setContent("已完成", getResources().getColor(R.color.text_black));
                    layoutHouseInfo.setVisibility(View.VISIBLE);
                    tvHouseInfo.setVisibility(View.VISIBLE);
                    tvHouseInfo.setText(sellPrice + split + rentPrice);
                    bHouseInfo = true;
                    refreshItem();
                });
        // For prefilled info, the summary shows only when both prices are present, and the row
        // keeps the text "未完成" in black. bHouseInfo is not set here, so the user must still pass
        // through the info screen.
        if (mVO.getHouseInfo() != null) {
            String sellPrice = TextUtils.isEmpty(mVO.getHouseInfo().getPrice()) ? "" : "售价：" + mVO.getHouseInfo().getPrice() + "万";
            String rentPrice = "";
            if (!TextUtils.isEmpty(mVO.getHouseInfo().getRentPrice())) {
                BigDecimal bd = new BigDecimal(mVO.getHouseInfo().getRentPrice());
                rentPrice = "租价：" + String.format("%.2f", bd) + "元";
            }
            String split = (TextUtils.isEmpty(sellPrice) || TextUtils.isEmpty(rentPrice)) ? "" : "    ";

            if (!(TextUtils.isEmpty(sellPrice) || TextUtils.isEmpty(rentPrice))) {
                vHouseInfo.setContent("未完成", getResources().getColor(R.color.text_black));
                tvHouseInfo.setVisibility(View.VISIBLE);
                layoutHouseInfo.setVisibility(View.VISIBLE);
                tvHouseInfo.setText(sellPrice + split + rentPrice);
            }
            refreshItem();
        }


        vSellPoint.setTitle("添加卖点");
        vSellPoint.setContent("未完成");
        vSellPoint.setItemEnable(false);
        RxView.clicks(vSellPoint)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    AddHouseSpointActivity.startThisActivity(AddHouseActivity.this, mVO);
                });
        //获取卖点
        RxBus.getDefault().toFlowable(SelectSellPointEvent.class)
                .compose(this.<SelectSellPointEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    mVO.setSellPoint(event.getVo());
                    vSellPoint.setContent("已完成", getResources().getColor(R.color.text_black));
                    bSellPoint = true;
                    refreshItem();
                });


        vContact.setTitle("联系人");
        vContact.setContent("未完成");
        vContact.setItemEnable(false);
        RxView.clicks(vContact)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // The held-back activate contacts are added to contactNew only once. Clearing
                    // the field stops a second click from adding them again.
                    if (activateContacts != null && activateContacts.size() > 0) {
                        mVO.getContactNew().addAll(activateContacts);
                        activateContacts = null;
                    }
                    AddHouseContactActivity.startThisActivity(AddHouseActivity.this, mVO, getIntent().getAction());
                });
        //获取联系人
        RxBus.getDefault().toFlowable(AddContactListEvent.class)
                .compose(this.<AddContactListEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // The event's list replaces contactNew outright. The row shows the history
                    // count next to the new count, for example "已有2个，新增1个".
                    mVO.setContactNew(event.getContactVOS());
                    vContact.setContent("已有" + mVO.getContactHistory().size() + "个，新增" + event.getContactVOS().size() + "个", getResources().getColor(R.color.text_black));
                    bContact = true;
                    refreshItem();
                });


        // In entrust-activate mode the prefilled new contacts are moved aside, leaving contactNew
        // empty until the contact row is first clicked.
        switch (getIntent().getAction()) {
            case ACTION_ENTRUST_ACTIVATE:
                //激活委托的联系人走新增，会在判重的时候覆盖API历史接口查询的联系人
                if (mVO.getContactNew().size() > 0) {
                    activateContacts = mVO.getContactNew();
                    mVO.setContactNew(new ArrayList<>());
                }
                break;
        }


        /*
        * 员工直接以本人为激活人，其他职位需选择激活人
        * */
        if (jobCode.equals("JWYGW")) {
            vActivatePerson.setVisibility(View.GONE);
            mVO.setBelonId(SPUtils.getEmpId());
            mVO.setBelonOrgId(SPUtils.getServiceCompanyId());
            mVO.setActivateId(SPUtils.getEmpId());
            mVO.setActivateOrgId(SPUtils.getServiceCompanyId());
            bActivatePerson = true;
            refreshItem();
        }

        vActivatePerson.setTitle("选择激活人");
        vActivatePerson.setContent("未完成");
        vActivatePerson.setItemEnable(false);
        RxView.clicks(vActivatePerson)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(AddHouseActivity.this, ChoosePeopleActivity.class);
                    intent.setAction("ACTION_ACTIVATE_PERSON");
                    startActivity(intent);
                });
        //获取人员
        RxBus.getDefault().toFlowable(ChoosePeopleEvent.class)
                .compose(this.<ChoosePeopleEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    //区分激活人与置业顾问
                    if (event.getType() == 3) {
                        mVO.setActivateId(event.getAgency().getUserId());
                        mVO.setActivateOrgId(event.getAgency().getOrgId());
                        bActivatePerson = true;
                        vActivatePerson.setContent(event.getAgency().getName() + "/" + event.getAgency().getOrgName(), getResources().getColor(R.color.text_black));
                        refreshItem();
                    } else if (event.getType() == 4) {
                        mVO.setBelonId(event.getAgency().getUserId());
                        mVO.setBelonOrgId(event.getAgency().getOrgId());
                        mVO.setBelongName(event.getAgency().getName() + "/" + event.getAgency().getOrgName());
                    }
                });


        // Attachments are optional. No flag tracks them, and refreshItem never checks them.
        vUpload.setTitle("如有佐证，可添加");
        vUpload.setItemEnable(false);
        RxView.clicks(vUpload)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    AddHouseUploadActivity.startThisActivity(AddHouseActivity.this, mVO);
                });
        //获取图片
        RxBus.getDefault().toFlowable(HouseUploadEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // The list replaces any earlier selection. uploadPics reads it when the user
                    // saves.
                    mVO.setAttachmentList(event.getList());
                    vUpload.setContent("已选择" + event.getList().size() + "张", getResources().getColor(R.color.text_black));
                });


        // Save is clickable only once refreshItem has enabled it. The click throttle keeps one
        // press from starting two uploads.
        RxView.clicks(tvSave)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    //员工直接拿本人ID
                    if (jobCode.equals("JWYGW")) {
                        // The user's own ids are written again at save time because onResume
                        // clears the belong fields whenever contactNew is empty, and reset(1) does
                        // not keep the activator ids.
                        mVO.setBelonId(SPUtils.getEmpId());
                        mVO.setBelonOrgId(SPUtils.getServiceCompanyId());
                        mVO.setActivateId(SPUtils.getEmpId());
                        mVO.setActivateOrgId(SPUtils.getServiceCompanyId());
                    }


                    // uploadPics calls submit itself, either right away when there are no
                    // attachments or after the upload finishes.
                    uploadPics();
                });

        // For a prefilled entrust code, the inverse map turns it back into its display name.
        // entrustCheck then runs as if the user had picked it, which loads the history contacts
        // and unlocks the later rows.
        if (mVO.getEntrustType() != null) {
            entrustCheck(MapData.mapEntrustType.inverse().get(mVO.getEntrustType()));
        }
    }

    /**
     * Runs on every return to this screen, including after each step's screen closes. The belong
     * id, org id and name survive only while contactNew holds at least one contact.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVO.getContactNew() == null) {
            mVO.setBelonId("");
            mVO.setBelonOrgId("");
            mVO.setBelongName("");
        } else if (mVO.getContactNew() != null && mVO.getContactNew().size() == 0) {
            mVO.setBelonId("");
            mVO.setBelonOrgId("");
            mVO.setBelongName("");
        }
    }

    /**
     * Type 0 is used after a new address: it starts a blank model and also clears the entrust flag
     * and the contact row. Any other type is used after a new entrust type is accepted: it keeps
     * the address, new contacts, belong fields and entrust code, and drops everything else,
     * including the activator ids and attachments.
     */
    private void reset(int type) {
        if (type == 0) {
            mVO = null;
            mVO = new AddHouseVO();
            bEntrustType = false;
            vContact.setContent("未完成", getResources().getColor(R.color.text_gray));
            vContact.setItemEnable(false);
        } else {
            AddHouseAddressVO addressVO = mVO.getHouseAddress();
            List<ContactVO> contactVOS = mVO.getContactNew();
            String belongId = mVO.getBelonId();
            String belongOrgId = mVO.getBelonOrgId();
            String belongName = mVO.getBelongName();
            String entrustCode=mVO.getEntrustCode();

            mVO = null;
            mVO = new AddHouseVO();

            mVO.setHouseAddress(addressVO);
            mVO.setContactNew(contactVOS);
            mVO.setBelonId(belongId);
            mVO.setBelongName(belongName);
            mVO.setBelonOrgId(belongOrgId);
            mVO.setEntrustCode(entrustCode);

        }

        // bAddress is left unchanged in both cases, so the entrust row can be enabled again by
        // refreshItem.
        bHouseInfo = false;
        bSellPoint = false;
        bContact = false;
        bActivatePerson = false;

        // The entrust row is blanked and disabled here. entrustCheck writes the new type
        // afterwards, and its closing refreshItem enables the row again.
        vEntrustType.setItemEnable(false);
        vEntrustType.setContent("");

        vHouseInfo.setContent("未完成", getResources().getColor(R.color.text_gray));
        vHouseInfo.setItemEnable(false);

        vSellPoint.setContent("未完成", getResources().getColor(R.color.text_gray));
        vSellPoint.setItemEnable(false);

        vActivatePerson.setContent("未完成", getResources().getColor(R.color.text_gray));
        vActivatePerson.setItemEnable(false);

        vUpload.setContent("", getResources().getColor(R.color.text_gray));

        tvHouseInfo.setVisibility(View.GONE);
        layoutHouseInfo.setVisibility(View.GONE);
    }

    /**
     * Only ever enables rows; disabling them is left to reset. Save needs address, entrust type,
     * house info, sell point and contact. Any job code other than "JWYGW" also needs the
     * activating person.
     */
    private void refreshItem() {
        if (bAddress) {
            vEntrustType.setItemEnable(true);
        }

        if (bAddress && bEntrustType) {
            vHouseInfo.setItemEnable(true);
            vSellPoint.setItemEnable(true);
            vContact.setItemEnable(true);
            vActivatePerson.setItemEnable(true);
            vUpload.setItemEnable(true);
        }

        if (jobCode.equals("JWYGW")) {
            if (bAddress && bEntrustType && bHouseInfo && bSellPoint && bContact) {
                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.text_black));
            } else {
                tvSave.setEnabled(false);
                tvSave.setTextColor(getResources().getColor(R.color.text_gray));
            }
        } else {
            if (bAddress && bEntrustType && bHouseInfo && bSellPoint && bContact && bActivatePerson) {
                tvSave.setEnabled(true);
                tvSave.setTextColor(getResources().getColor(R.color.text_black));
            } else {
                tvSave.setEnabled(false);
                tvSave.setTextColor(getResources().getColor(R.color.text_gray));
            }
        }
    }

    private void entrustCheck(String selected) {
        // Picking the type already shown does nothing, so no request is sent and no reset happens.
        // The address must already be in mVO, because its houseId is sent to the server.
        if (selected.equals(vEntrustType.getContent())) return;
        showLoadingDialog(AddHouseActivity.this, false);
        Map<String, String> params = new HashMap<>();
        params.put("houseId", mVO.getHouseAddress().getHouseId());
        params.put("delegationType", MapData.mapEntrustType.get(selected));
        ApiRequest.entrustCheck(params)
                .compose(this.<EntrustCheckVO>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vo -> {
                    dismissLaoding();
                    if (vo.isSuccess()) {
                        // reset(1) runs before the server data is applied, so the house info and
                        // history contacts from the response go into the new model and are not
                        // wiped.
                        reset(1);
                        mVO.setHouseInfo(vo.getHouseInfoVO());
                        mVO.setContactHistory(vo.getContactVOS());
                        mVO.setEntrustType(selected);
                        vEntrustType.setContent(selected, getResources().getColor(R.color.text_black));
                        bEntrustType = true;
                        //新增联系人与历史联系人重复时不再添加
                        Flowable.fromIterable(vo.getContactVOS()).subscribe(vo1 -> {
                            if (mVO.getContactNew() != null && mVO.getContactNew().size() > 0) {
                                if (mVO.getContactNew().get(0).getMpNo().equals(vo1.getMpNo())) {
                                    //跟联系人历史重复数据重置
                                    mVO.setContactNew(new ArrayList<>());
                                }
                            }
                            if (activateContacts != null) {
                                if (activateContacts.get(0).getMpNo().equals(vo1.getMpNo())) {
                                    //跟联系人历史重复数据重置（需与mVO.getContactNew()的判断同步）
                                    activateContacts = null;
                                }
                            }
                        });
                        // With at least one history contact, the contact step counts as done even
                        // without new contacts. For "JFHJL", new contacts are dropped when no
                        // belong id has been chosen.
                        if (mVO.getContactHistory().size() > 0) {
                            //房经理
                            if (SPUtils.getJobCode().equals("JFHJL")) {
                                if (TextUtils.isEmpty(mVO.getBelonId())) {
                                    //新增房源没选人
                                    mVO.setContactNew(new ArrayList<>());
                                }
                            }
                            //置业顾问选过人
                            if (mVO.getContactNew() != null && mVO.getContactNew().size() > 0) {
                                vContact.setContent("已有" + mVO.getContactHistory().size() + "个，新增" + mVO.getContactNew().size() + "个", getResources().getColor(R.color.text_black));
                            } else {
                                vContact.setContent("已有" + mVO.getContactHistory().size() + "个，可添加", getResources().getColor(R.color.text_black));
                            }
                            bContact = true;
                        }
                    } else {
                        ToastUtil.shortShow(vo.getMessage());
                    }

                    // Called on both outcomes. After a failed check the rows keep their previous
                    // enabled state, because refreshItem never disables anything.
                    refreshItem();
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }


    /**
     * The loading dialog shown here is dismissed only by an error handler or by submit's result.
     */
    private void uploadPics() {
        showLoadingDialog(AddHouseActivity.this, false);
        //预处理
        if (mVO.getAttachmentList() != null && mVO.getAttachmentList().size() > 0) {
            // Records, in order, the attachments actually added to the request. Files missing
            // after compression are skipped here too, so the upload results can be matched to this
            // list by index.
            List<AttachmentEntity> sent = new ArrayList<>();
            Flowable.just(mVO.getAttachmentList())
                    .observeOn(Schedulers.io())
                    .map(images -> {
                        //压缩
                        Map<String, RequestBody> photos = new LinkedHashMap<>();
                        for (int i = 0; i < images.size(); i++) {
                            String path = images.get(i).getPicId();
                            File file = Luban.with(AddHouseActivity.this).load(new File(path)).get();
                            if (file.exists()) {
                                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                // The map key becomes the multipart part name with a filename
                                // pushed into its header. For i = 2 and "a.jpg" the key is
                                // AttachmentKey2"; filename="a.jpg. The LinkedHashMap keeps the
                                // parts in the same order as sent.
                                photos.put("AttachmentKey" + i + "\"; filename=\"" + file.getName(), requestFile);
                                sent.add(images.get(i));
                            }
                        }
                        return photos;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Map<String, RequestBody>>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(map -> {
                        //上传
                        ApiRequest.uploadPic(map).subscribe(dtos -> {
                            List<AttachmentEntity> mListSell = new ArrayList<>();
                            List<AttachmentEntity> mListRent = new ArrayList<>();
                            for (int i = 0; i < dtos.size(); i++) {
                                // This pairs the i-th upload result with the i-th attachment
                                // sent. It relies on the server answering in request order.
                                AttachmentEntity attachment = sent.get(i);
                                UploadImgResDto uploadImgResDto = dtos.get(i);
                                // 0 为出售  1 为出租
                                if (attachment.getType() == 0) {
                                    mListSell.add(new AttachmentEntity(uploadImgResDto.getFileId(), attachment.getAttachmentType()));
                                } else {
                                    mListRent.add(new AttachmentEntity(uploadImgResDto.getFileId(), attachment.getAttachmentType()));
                                }
                            }

                            // A list that ends up empty is not written, so that side of mVO keeps
                            // whatever value it had before.
                            if (mListRent.size() > 0) {
                                mVO.setAttachmentListRent(mListRent);
                            }

                            if (mListSell.size() > 0) {
                                mVO.setAttachmentListSell(mListSell);
                            }

                            submit();
                        }, throwable -> {
                            dismissLaoding();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                    }, throwable -> {
                        dismissLaoding();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    });
        } else {
            submit();
        }
    }


    private void submit() {
        // The payload is logged before the "JFHJL" adjustment below, so the log can show new
        // contacts that are not sent.
        Logger.d("request-->" + new Gson().toJson(mVO.transform()));
        if(SPUtils.getJobCode().equals("JFHJL")){
            if(TextUtils.isEmpty(mVO.getBelonId())){
                mVO.setContactNew(new ArrayList<>());
            }
        }
        // Both the add action and the resource-activate action go to addNewHouse, while entrust
        // activation goes to entrustActivate. The success dialog cannot be cancelled, so leaving
        // the screen goes through its confirm button.
        switch (getIntent().getAction()) {
            case ACTION_ADD_HOUSE:
            case ACTION_QHOUSE_ACTIVATE:
                ApiRequest.addNewHouse(mVO.transform())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(dto -> {
                            dismissLaoding();
                            if (dto.isSuccess()) {
                                // The server message may contain HTML, so it is converted to plain
                                // text before being shown.
                                AlertDialog mDialog = new AlertDialog.Builder(AddHouseActivity.this)
                                        .setTitle("提示")
                                        .setMessage(Html.fromHtml(dto.getMessage().getMessage()).toString())
                                        .setPositiveButton("确定", (dialogInterface, i) -> {
                                            dialogInterface.dismiss();
                                            // Confirming opens the main screen at position 1,
                                            // posts RefreshEvent(23) so listeners reload, and
                                            // closes this form.
                                            Intent intent = new Intent(this, MainActivity.class);
                                            intent.putExtra("currentPos", 1);
                                            startActivity(intent);
                                            RxBus.getDefault().post(new RefreshEvent(23));
                                            finish();
                                        })
                                        .setCancelable(false)
                                        .create();
                                mDialog.show();
                            } else {
                                ToastUtil.shortShow(dto.getMessage().getMessage());
                            }
                        }, throwable -> {
                            dismissLaoding();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                break;
            case ACTION_ENTRUST_ACTIVATE:
                ApiRequest.entrustActivate(mVO.transform())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(dto -> {
                            dismissLaoding();
                            if (dto.isSuccess()) {
                                AlertDialog mDialog = new AlertDialog.Builder(AddHouseActivity.this)
                                        .setTitle("提示")
                                        .setMessage(Html.fromHtml(dto.getMessage().getMessage()).toString())
                                        .setPositiveButton("确定", (dialogInterface, i) -> {
                                            dialogInterface.dismiss();
                                            // Confirming posts RefreshEvent(23), opens the entrust
                                            // list and closes this form.
                                            RxBus.getDefault().post(new RefreshEvent(23));
                                            startActivity(new Intent(this, EntrustActivity.class));
                                            finish();
                                        })
                                        .setCancelable(false)
                                        .create();
                                mDialog.show();
                            } else {
                                ToastUtil.shortShow(dto.getMessage().getMessage());
                            }
                        }, throwable -> {
                            dismissLaoding();
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
                break;
        }

    }
}
