/*
 * Runs one screen that collects a customer demand (trade type, region, room, area and price
 * ranges, and free text) and sends it to one of four server calls chosen by the intent action.
 * initEventAndData reads the action once to pull extras and reveal the name and assignee rows. It
 * then wires click streams that open picker activities, whose results come back over RxBus as
 * ChooseAreaEvent, CustomerIntentionEvent and ChoosePeopleEvent and are stored in the m-prefixed
 * fields. The save click reads those fields and switches on the same action again; on success it
 * waits one second, then toasts, posts a RefreshEvent and finishes. Each click, text and RxBus
 * stream set up here ends on the DESTROY event of the activity.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.ChooseAreaEvent;
import com.calbero.agency.events.ChoosePeopleEvent;
import com.calbero.agency.events.CustomerIntentionEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.entity.CustomerIntentionEntity;
import com.calbero.agency.model.entity.SelectItemEntity;
import com.calbero.agency.model.vo.AgencyInfoVO;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.KeyBoardUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SelectGridView;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AddDemandActivity extends SimpleActivity {
    @BindView(R.id.view_adddemand_type)
    SelectGridView viewType;
    @BindView(R.id.layout_adddemand_choose_area)
    RelativeLayout layoutChooseArea;
    @BindView(R.id.tv_adddemand_area)
    TextView tvChooseArea;
    @BindView(R.id.layout_adddemand_choose_house)
    RelativeLayout layoutChooseHouse;
    @BindView(R.id.tv_adddemand_house)
    TextView tvChooseHouse;
    @BindView(R.id.et_adddemand_content)
    EditText etContent;
    @BindView(R.id.tv_adddemand_content_count)
    TextView tvCount;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.layout_adddemand_choose_people)
    RelativeLayout layoutPeople;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    private TextView tvSave;

    /**
     * Parallel arrays: the label at an index in types goes with the code at the same index in
     * typesCode, and that code is sent as reqType. For example, the first grid item shows types[0]
     * and carries "buy".
     */
    public static String[] types = new String[]{"求购", "求租"};
    public static String[] typesCode = new String[]{"buy", "rent"};
    /**
     * These actions pick the mode. Both initEventAndData and the save handler switch on
     * getIntent().getAction(), so the launching intent must carry an action; a null action throws
     * NullPointerException in a string switch.
     */
    public static final String ACTION_ADDCUSTOMER = "ACTION_ADDCUSTOMER";
    public static final String ACTION_ADDDEMAND = "ACTION_ADDDEMAND";
    public static final String ACTION_IMPORTCUST_DISPATCH = "ACTION_IMPORTCUST_DISPATCH";
    public static final String ACTION_IMPORTCUST_RECEIVE = "ACTION_IMPORTCUST_RECEIVE";
    /**
     * These customer details are copied from the extras only in ACTION_ADDCUSTOMER mode and are
     * forwarded as they are in the addCustomer request; in the other modes they stay null.
     */
    private String telCountryCode;
    private String mpCountryCode;
    private String telArea;
    private String telNo;
    private String custPhone;
    private String custSource;
    private String custName;
    private String custLevel;
    /**
     * Set only in ACTION_ADDDEMAND mode and sent as custCode, with null replaced by an empty
     * string.
     */
    private String custCode;
    /**
     * Holds the room, area and price ranges from CustomerIntentionEvent. The save handler refuses
     * to send while it is null, and a tap on the type grid clears it.
     */
    private CustomerIntentionEntity mIntentionEntity;
    /**
     * Codes from ChooseAreaEvent. They are null until an area is picked and empty after a type
     * tap, and the save handler sends null as an empty string.
     */
    private String mAreaCode;
    private String mDistCode;
    /**
     * Assignee from a type-1 ChoosePeopleEvent. It is required only in ACTION_IMPORTCUST_DISPATCH
     * mode, where its user, org and job codes are sent.
     */
    private AgencyInfoVO mAgencyInfoVO;

    @Override
    protected void initComToolBar() {
        // The back image hides the soft keyboard before closing the screen; the click stream ends
        // at DESTROY.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    KeyBoardUtils.hideKeyboard(this);
                    finish();
                });
        ComToolBar.setTitle(this, "添加需求");
        // The save click stream in initEventAndData subscribes to this view, so tvSave must be set
        // before that stream is built.
        tvSave = ComToolBar.setRightText(this, "保存");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_demand;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // First pass over the action. ADDCUSTOMER copies the new customer's fields from the
        // extras, and ADDDEMAND copies only custCode. Both import modes reveal the name row, and
        // DISPATCH also retitles the screen and reveals the assignee row and its divider. An
        // action that matches no case changes nothing here.
        switch (getIntent().getAction()) {
            case ACTION_ADDCUSTOMER:
                custName = getIntent().getStringExtra("name");
                custPhone = getIntent().getStringExtra("phone");
                custSource = getIntent().getStringExtra("origin");
                custLevel = getIntent().getStringExtra("rank");
                telNo = getIntent().getStringExtra("teleMpNo");
                telArea = getIntent().getStringExtra("teleArea");
                telCountryCode = getIntent().getStringExtra("teleCountries");
                mpCountryCode = getIntent().getStringExtra("mpCountries");
                break;
            case ACTION_ADDDEMAND:
                custCode = getIntent().getStringExtra("custCode");
                break;
            case ACTION_IMPORTCUST_RECEIVE:
                layoutName.setVisibility(View.VISIBLE);
                break;

            case ACTION_IMPORTCUST_DISPATCH:
                ComToolBar.setTitle(this, "分派导入客");
                layoutPeople.setVisibility(View.VISIBLE);
                findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                layoutName.setVisibility(View.VISIBLE);
                break;
        }
        // Hides the character counter while the keyboard is up and the name field has focus; this
        // one listener serves every focus change of etName.
        //软键盘监听
        KeyBoardUtils.addKeyBoadrListener(getWindow().getDecorView()
                , boo -> tvCount.setVisibility(boo && etName.hasFocus() ? View.GONE : View.VISIBLE));
        viewType.setTitle("交易类型");
        // The grid gets two items with the first preselected, so getSelectedData().get(0) in the
        // handlers below has an entry from the start.
        List<SelectItemEntity> listType = new ArrayList<>();
        SelectItemEntity itemRent = new SelectItemEntity();
        itemRent.setText(types[0]);
        itemRent.setSelected(true);
        itemRent.setCode(typesCode[0]);
        SelectItemEntity itemBuy = new SelectItemEntity();
        itemBuy.setText(types[1]);
        itemBuy.setCode(typesCode[1]);
        listType.add(itemRent);
        listType.add(itemBuy);
        viewType.setData(listType, 3);
        // Whenever the grid reports a tap, this selects the item if needed, then clears the
        // region, ranges and free text, so nothing picked under the old type is sent with the new
        // one. Clearing etContent also fires the text stream, which resets the counter to 100.
        viewType.setSelectListener(entity -> {
            if (!entity.isSelected()) {
                viewType.setSelect(entity);
            }
            tvChooseArea.setText("全部/全部");
            mAreaCode = "";
            mDistCode = "";
            tvChooseHouse.setVisibility(View.GONE);
            mIntentionEntity = null;
            etContent.setText("");
        });
        // This initial label matches the cleared state, while the codes stay null until an area is
        // picked.
        tvChooseArea.setText("全部/全部");

        RxView.clicks(layoutChooseArea)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(this, ChooseAreaActivity.class);
                    intent.setAction("ACTION_AREA");
                    startActivity(intent);
                });
        // Fills the region from the area picker. The label reads area/district, while mAreaCode
        // takes the district's code and mDistCode the area's code.
        RxBus.getDefault()
                .toFlowable(ChooseAreaEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    tvChooseArea.setText(event.getArea().getAreaName() + "/" + event.getDistrict().getAreaName());
                    mAreaCode = event.getDistrict().getAreaCode();
                    mDistCode = event.getArea().getAreaCode();
                });
        RxView.clicks(layoutChooseHouse)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Opens the range picker with the label text of the selected type, and adds
                    // the current ranges when there are any.
                    Intent intent = new Intent(this, CustomerIntentionActivity.class);
                    intent.putExtra("type", viewType.getSelectedData().get(0).getText());
                    if (mIntentionEntity != null) {
                        intent.putExtra("entity", mIntentionEntity);
                    }
                    startActivity(intent);
                });
        // Picker result: stores the ranges and shows their toString form, and a non-null entity
        // then passes the save check.
        RxBus.getDefault()
                .toFlowable(CustomerIntentionEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    mIntentionEntity = event.getEntity();
                    tvChooseHouse.setVisibility(View.VISIBLE);
                    tvChooseHouse.setText(event.getEntity().toString());
                });
        // Counter for a 100-character budget. Once the trimmed text is non-empty, the remaining
        // count uses the untrimmed length: for example, "abc " shows 96. Text made only of spaces
        // still shows 100.
        RxTextView.afterTextChangeEvents(etContent)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        tvCount.setText("还能输入" + String.valueOf(100 - etContent.getText().toString().length()) + "个字");
                    } else {
                        tvCount.setText("还能输入100个字");
                    }
                });
        RxView.clicks(layoutPeople)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Opens the assignee picker in dispatch mode and passes on the pkid extra that
                    // this screen received.
                    Intent intent = new Intent(this, ChoosePeopleActivity.class);
                    intent.setAction(ACTION_IMPORTCUST_DISPATCH);
                    intent.putExtra("pkid", getIntent().getStringExtra("pkid"));
                    startActivity(intent);
                });
        // Only events of type 1 are taken; the agency is kept for the dispatch request and its
        // name is shown.
        RxBus.getDefault()
                .toFlowable(ChoosePeopleEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() == 1)
                .subscribe(event -> {
                    mAgencyInfoVO = event.getAgency();
                    tvPeople.setText(event.getAgency().getName());
                });
        // throttleFirst lets the first tap through and drops further taps for two seconds, so a
        // quick double tap sends only one request.
        RxView.clicks(tvSave)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Guava's checkNotNull throws NullPointerException carrying the given text,
                    // and that text becomes the toast. The ranges are required in every mode.
                    try {
                        Preconditions.checkNotNull(mIntentionEntity, "请选择房型面积价格");
                    } catch (final Throwable throwable) {
                        ToastUtil.shortShow(throwable.getMessage());
                        return;
                    }
                    // Fields shared by every mode. The type code comes from the selected grid
                    // item, and null region codes become empty strings.
                    Map<String, String> map = new HashMap<>();
                    map.put("reqType", viewType.getSelectedData().get(0).getCode());
                    map.put("fromToRoom", mIntentionEntity.getRoomInterval());
                    map.put("acreage", mIntentionEntity.getAreaInterval());
                    map.put("price", mIntentionEntity.getPriceInterval());
                    map.put("area", mAreaCode == null ? "" : mAreaCode);
                    map.put("distCode", mDistCode == null ? "" : mDistCode);
                    map.put("other", etContent.getText().toString().trim());
                    // A second switch on the same action picks the request; an action that matches
                    // no case builds the map and sends nothing.
                    switch (getIntent().getAction()) {
                        case ACTION_ADDCUSTOMER:
                            // The loading dialog is dismissed on every outcome: after the
                            // one-second delay on success, and at once on a failed response or an
                            // error.
                            showLoadingDialog(this, false);
                            map.put("name", custName);
                            map.put("phone", custPhone);
                            map.put("origin", custSource);
                            map.put("rank", custLevel);
                            map.put("teleCountries", telCountryCode);
                            map.put("teleArea", telArea);
                            map.put("teleMpNo", telNo);
                            map.put("mpCountries", mpCountryCode);
                            // mDistCode is sent again under districtCode, in addition to distCode
                            // above.
                            map.put("districtCode", mDistCode == null ? "" : mDistCode);
                            ApiRequest.addCustomer(map)
                                    .subscribe(dto -> {
                                        if (dto.isIsSuccess()) {
                                            // This delay is bound to DESTROY, so if the screen is
                                            // destroyed within the second, none of the follow-up
                                            // runs. Otherwise it toasts, posts RefreshEvent(2),
                                            // and opens MainActivity with the given positions
                                            // before finishing.
                                            Flowable.timer(1000L, TimeUnit.MILLISECONDS)
                                                    .compose(AddDemandActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                                    .compose(RxUtil.scheduleTnansform())
                                                    .subscribe(new Consumer<Long>() {
                                                        @Override
                                                        public void accept(Long aLong) throws Exception {
                                                            dismissLaoding();
                                                            ToastUtil.shortShow(dto.getMsg());
                                                            KeyBoardUtils.hideKeyboard(AddDemandActivity.this);
                                                            RxBus.getDefault()
                                                                    .post(new RefreshEvent(2));
                                                            Intent intent = new Intent(AddDemandActivity.this, MainActivity.class);
                                                            intent.putExtra("currentPos", 2);
                                                            intent.putExtra("currentCusPos", 0);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    });
                                        } else {
                                            dismissLaoding();
                                            ToastUtil.shortShow(dto.getMsg());
                                        }
                                    }, throwable -> {
                                        dismissLaoding();
                                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                                    });
                            break;
                        case ACTION_ADDDEMAND:
                            showLoadingDialog(this, false);
                            // The custCode extra may be missing, and null goes out as an empty
                            // string.
                            map.put("custCode", custCode == null ? "" : custCode);
                            ApiRequest.addCustomerDemand(map)
                                    .subscribe(dto -> {
                                        if (dto.isIsSuccess()) {
                                            // After one second this toasts, posts RefreshEvent(19)
                                            // and finishes the screen.
                                            Flowable.timer(1000L, TimeUnit.MILLISECONDS)
                                                    .compose(RxUtil.scheduleTnansform())
                                                    .subscribe(aLong -> {
                                                        dismissLaoding();
                                                        ToastUtil.shortShow(dto.getMsg());
                                                        KeyBoardUtils.hideKeyboard(this);
                                                        RxBus.getDefault().post(new RefreshEvent(19));
                                                        finish();
                                                    });
                                        } else {
                                            dismissLaoding();
                                            ToastUtil.shortShow(dto.getMsg());
                                        }
                                    }, throwable -> {
                                        dismissLaoding();
                                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                                    });
                            break;
                        case ACTION_IMPORTCUST_RECEIVE:
                            // The name is checked after trimming, so whitespace alone is refused,
                            // yet importName below is sent untrimmed.
                            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                ToastUtil.shortShow("请输入姓名");
                                return;
                            }
                            showLoadingDialog(this, false);
                            map.put("pkid", getIntent().getStringExtra("pkid"));
                            map.put("importName", etName.getText().toString());
                            // delegationDate is the current date on the device, formatted as year,
                            // month and day joined by hyphens.
                            map.put("delegationDate", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")));
                            // This request chain is bound to DESTROY, so a response that arrives
                            // after the screen is destroyed is not handled.
                            ApiRequest.receiveImportCus(map)
                                    .compose(AddDemandActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(dto -> {
                                        if (dto.isIsSuccess()) {
                                            Flowable.timer(1000L, TimeUnit.MILLISECONDS)
                                                    .compose(RxUtil.scheduleTnansform())
                                                    .subscribe(aLong -> {
                                                        ToastUtil.shortShow(dto.getMsg());
                                                        dismissLaoding();
                                                        RxBus.getDefault()
                                                                .post(new RefreshEvent(14));
                                                        finish();
                                                    });
                                        } else {
                                            ToastUtil.shortShow(dto.getMsg());
                                            dismissLaoding();
                                        }
                                    }, throwable -> {
                                        dismissLaoding();
                                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                                    });
                            break;
                        case ACTION_IMPORTCUST_DISPATCH:
                            // Dispatch needs both a name and an assignee. Each missing one stops
                            // the save with its own toast before any dialog is shown.
                            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                ToastUtil.shortShow("请输入姓名");
                                return;
                            }
                            if (mAgencyInfoVO == null) {
                                ToastUtil.shortShow("请选择分派人");
                                return;
                            }
                            showLoadingDialog(this, false);
                            // The assignee's user, org and job codes are sent together with the
                            // pkid from the launching intent.
                            map.put("userId", mAgencyInfoVO.getUserId());
                            map.put("orgId", mAgencyInfoVO.getOrgId());
                            map.put("jobCode", mAgencyInfoVO.getJobCode());
                            map.put("pkid", getIntent().getStringExtra("pkid"));
                            map.put("importName", etName.getText().toString());
                            map.put("delegationDate", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd")));
                            ApiRequest.dispatchImportCus(map)
                                    .compose(AddDemandActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(dto -> {
                                        if (dto.isSuccess()) {
                                            Flowable.timer(1000L, TimeUnit.MILLISECONDS)
                                                    .compose(RxUtil.scheduleTnansform())
                                                    .subscribe(aLong -> {
                                                        ToastUtil.shortShow(dto.getMsg());
                                                        dismissLaoding();
                                                        RxBus.getDefault()
                                                                .post(new RefreshEvent(14));
                                                        finish();
                                                    });
                                        } else {
                                            ToastUtil.shortShow(dto.getMsg());
                                            dismissLaoding();
                                        }
                                    }, throwable -> {
                                        dismissLaoding();
                                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                                    });
                            break;
                    }
                });
    }
}
