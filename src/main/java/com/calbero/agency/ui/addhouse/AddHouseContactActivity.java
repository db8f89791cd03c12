/*
 * Contact step of adding a house: it shows new and history contacts in two lists, lets the user
 * add contacts and choose an owner, then posts the new contacts back and closes. The incoming
 * AddHouseVO fills both lists and any preset owner, and later edits, deletions and owner picks
 * arrive as RxBus events whose subscriptions end at DESTROY. The flag bBelongPerson records
 * whether the owner requirement is met, and the toolbar's next action checks it. The code never
 * shows the owner row to users with job code JWYGW, and it sets the flag for them without a pick.
 */
package com.calbero.agency.ui.addhouse;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.AddContactListEvent;
import com.calbero.agency.events.ChoosePeopleEvent;
import com.calbero.agency.events.DeleteContactEvent;
import com.calbero.agency.events.EditContactEvent;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.model.vo.AgencyInfoVO;
import com.calbero.agency.model.vo.ContactVO;
import com.calbero.agency.ui.activity.AddContactActivity;
import com.calbero.agency.ui.activity.ChoosePeopleActivity;
import com.calbero.agency.ui.addhouse.adapter.HouseContactAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.ListItemView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 新增房源---联系人页面
 */
public class AddHouseContactActivity extends SimpleActivity {
    @BindView(R.id.layout_addcontact)
    LinearLayout layoutAdd;
    @BindView(R.id.lv_contact_new)
    ListView lvNew;
    @BindView(R.id.layout_contact_history)
    LinearLayout layoutHistory;
    @BindView(R.id.lv_contact_history)
    ListView lvHistory;
    @BindView(R.id.tv_contact_history)
    TextView tvHistory;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.view_belong_person)
    ListItemView vBelongPerson;
    private HouseContactAdapter mAdapterNew;
    private HouseContactAdapter mAdapterHistory;

    private AddHouseVO mVO;
    /**
     * True when the owner step is met: a preset owner id, a pick with a user id or the JWYGW job
     * code sets it, and deleting the last new contact clears it.
     */
    private boolean bBelongPerson;
    private AgencyInfoVO mAgencyInfoVO;
    /**
     * Right toolbar text that serves as the next action.
     */
    private TextView tvNext;

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "联系人");
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        tvNext = ComToolBar.setRightText(this, "下一步");
    }


    @Override
    protected int getLayout() {
        return R.layout.act_add_house_contact;
    }


    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // The layout's own next button is hidden because the toolbar text takes its place.
        btnNext.setVisibility(View.GONE);
        // The launching intent must carry this VO, as startThisActivity does, because its history
        // list is read below.
        mVO = (AddHouseVO) getIntent().getSerializableExtra("vo");
        RxView.clicks(layoutAdd)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Both lists are merged, new contacts first, so the add screen gets every
                    // existing contact; for example, two new and three history contacts give a
                    // five-item list.
                    List<ContactVO> list = new ArrayList<>();
                    list.addAll(mAdapterNew.getData());
                    list.addAll(mAdapterHistory.getData());
                    Intent intent = new Intent(mContext, AddContactActivity.class);

                    // The entrust-activate flow opens the add screen in entrust mode, and every
                    // other action opens it in add-house mode.
                    if ("ACTION_ENTRUST_ACTIVATE".equals(getIntent().getAction()))
                        intent.setAction("ACTION_ENTRUST");
                    else
                        intent.setAction("ACTION_ADD_HOUSE");
                    intent.putExtra("list", (Serializable) list);
                    mContext.startActivity(intent);
                });
        // Both adapters get the launch action, and the boolean tells the new list (true) apart
        // from the history list (false).
        mAdapterNew = new HouseContactAdapter(this, true, getIntent().getAction());
        mAdapterHistory = new HouseContactAdapter(this, false, getIntent().getAction());
        lvNew.setAdapter(mAdapterNew);
        lvHistory.setAdapter(mAdapterHistory);
        // An empty history hides its whole section, although its adapter still gets the empty
        // list.
        if (mVO.getContactHistory().size() == 0) {
            layoutHistory.setVisibility(View.GONE);
        }
        mAdapterHistory.setData(mVO.getContactHistory());
        // The height is recomputed after the data is set so the list is tall enough for all its
        // rows.
        SizeUtils.setListViewHeightBasedOnChildren(lvHistory);
        // New contacts may be absent, and then the new list stays empty and the flag stays unset.
        if (mVO.getContactNew() != null) {
            mAdapterNew.setData(mVO.getContactNew());
            SizeUtils.setListViewHeightBasedOnChildren(lvNew);
            if (SPUtils.getJobCode().equals("JWYGW")) {
                bBelongPerson = true;
            }
        }
        RxBus.getDefault().toFlowable(EditContactEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // Type 0 passes the contact with its own stored position and type 1 with
                    // position 0, while other types change only the height.
                    switch (event.getType()) {
                        case 0:
                            mAdapterNew.addData(event.getContactVO(), event.getContactVO().getPosition());
                            break;
                        case 1:
                            mAdapterNew.addData(event.getContactVO(), 0);
                            break;
                    }
                    SizeUtils.setListViewHeightBasedOnChildren(lvNew);
                });
        // Reacts to any change in the new list: with at least one contact, JWYGW users get the
        // flag set and the row hidden, and others get the row shown; an empty list changes
        // neither.
        mAdapterNew.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapterNew.getData().size() > 0)
                    if (SPUtils.getJobCode().equals("JWYGW")) {
                        bBelongPerson = true;
                        vBelongPerson.setVisibility(View.GONE);
                    } else
                        vBelongPerson.setVisibility(View.VISIBLE);
            }
        });
        vBelongPerson.setTitle("选择归属人");
        // Sets up the owner row: hidden for JWYGW or when there are no new contacts yet, otherwise
        // shown with the preset owner or the unfinished text.
        if (SPUtils.getJobCode().equals("JWYGW") || mAdapterNew.getData().size() == 0) {
            vBelongPerson.setVisibility(View.GONE);
        } else {
            vBelongPerson.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mVO.getBelonId())) {
                vBelongPerson.setContent(mVO.getBelongName(), getResources().getColor(R.color.text_black));
                bBelongPerson = true;
            } else
                vBelongPerson.setContent("未完成");
        }

        vBelongPerson.setItemEnable(true);
        // Clicks within one second of the last accepted one are dropped, so repeated taps open
        // only one chooser.
        RxView.clicks(vBelongPerson)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(this, ChoosePeopleActivity.class);
                    intent.setAction("ACTION_ACTIVATE_AFFILIATION");
                    startActivity(intent);
                });
        // Only type-4 picks are handled: the pick is stored in mAgencyInfoVO and shown as
        // name/org, or as unfinished when it has no user id.
        RxBus.getDefault().toFlowable(ChoosePeopleEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() == 4)
                .subscribe(event -> {
                    mAgencyInfoVO = event.getAgency();
                    if (TextUtils.isEmpty(event.getAgency().getUserId())) {
                        vBelongPerson.setContent("未完成");
                    } else {
                        vBelongPerson.setContent(event.getAgency().getName() + "/" + event.getAgency().getOrgName(), getResources().getColor(R.color.text_black));
                    }
                    // Only a pick with a user id counts as done.
                    bBelongPerson = !TextUtils.isEmpty(event.getAgency().getUserId());
                });
        RxView.clicks(tvNext)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Checks run in order: first at least one contact in either list, then an
                    // owner, but only when new contacts exist. For example, zero new and two
                    // history contacts pass without an owner.
                    if (mAdapterHistory.getData().size() + mAdapterNew.getData().size() == 0) {
                        ToastUtil.shortShow("请添加联系人");
                    } else if (mAdapterNew.getData().size() > 0 && !bBelongPerson) {
                        ToastUtil.shortShow("请选择归属人");
                    } else {
                        // Only the new contacts are posted, and the history list is not sent back.
                        RxBus.getDefault().post(new AddContactListEvent(mAdapterNew.getData()));
                        finish();
                    }
                });
        RxBus.getDefault().toFlowable(DeleteContactEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // The event's position indexes the new list directly.
                    mAdapterNew.getData().remove(event.getPosition());
                    mAdapterNew.notifyDataSetChanged();
                    SizeUtils.setListViewHeightBasedOnChildren(lvNew);
                    if (mAdapterNew.getData().size() == 0) {
                        bBelongPerson = false;
                        vBelongPerson.setVisibility(View.GONE);
                        // When the last new contact is removed, this step's own owner row is reset
                        // to the unfinished text; the add-house screen's owner changes only by a pick.
                        vBelongPerson.setContent("未完成");
                    }
                });
    }


    /**
     * Launch helper that supplies the required vo extra and the action that selects entrust or
     * add-house behaviour.
     */
    public static void startThisActivity(Context context, AddHouseVO vo, String action) {
        Intent intent = new Intent(context, AddHouseContactActivity.class);
        intent.putExtra("vo", vo);
        intent.setAction(action);
        context.startActivity(intent);
    }
}
