/*
 * Collects a list of contacts for a house-tracking record before moving on to the follow-up step.
 * The list starts with the contact passed in the intent. Tapping a row or the footer opens
 * AddContactActivity to edit or add a contact, and changes come back as EditContactEvent through
 * RxBus, which replaces or prepends items. "Next" turns every listed contact into a TCmPartiinfo,
 * attaches the list to the incoming ParamHoutrackAdd, and forwards it to GenjinContentActivity.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.EditContactEvent;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.request.TCmPartiinfo;
import com.calbero.agency.model.vo.ContactVO;
import com.calbero.agency.ui.adapter.ContactAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增联系人
 */

public class AddContactListActivity extends SimpleActivity {
    @BindView(R.id.rv_addcontact)
    RecyclerView mRecyclerView;
    private List<ContactVO> mVOList;
    private ContactAdapter mAdapter;
    private TextView tvNext;
    private List<TCmPartiinfo> mInfos = new ArrayList<TCmPartiinfo>();
    @Override
    protected void initComToolBar() {
        // The subscriptions in this class are tied to DESTROY, so click and event handlers stop
        // before the activity is gone.
        RxView.clicks(ComToolBar.setleftImg(this,R.drawable.back)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o->finish());
        ComToolBar.setTitle(this,"新增联系人");
        tvNext = ComToolBar.setRightText(this,  "下一步");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_contact;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {


        // Final so the "next" handler below can put the contacts on this same params object and
        // forward it.
        final ParamHoutrackAdd params = (ParamHoutrackAdd) getIntent().getSerializableExtra("houseTrackParams");




        mVOList = new ArrayList<>();
        ContactVO contactVO = (ContactVO) getIntent().getSerializableExtra("contact");
        mVOList.add(contactVO);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(mVOList);
        final View footView = LayoutInflater.from(this).inflate(R.layout.view_add_contact_foot, null);
        // The footer opens the form in add mode and passes the whole current list, so a new
        // contact can be checked against every existing one.
        RxView.clicks(footView.findViewById(R.id.layout_addcontact_add)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> {
            Intent intent = new Intent(AddContactListActivity.this, AddContactActivity.class);
            intent.setAction("ACTION_ADD_LIST");
            intent.putExtra("list", (Serializable) mAdapter.getData());
            startActivity(intent);
        });
        mAdapter.setFooterView(footView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactVO vo = mVOList.get(position);
            vo.setPosition(position);
            Intent intent = new Intent(AddContactListActivity.this, AddContactActivity.class);
            intent.setAction("ACTION_EDIT");
            intent.putExtra("contact", vo);
            // The edited item stays in the list and its position is recorded on it, so the edit
            // event can replace it at the same index; the duplicate check gets the other contacts.
            List<ContactVO> others = new ArrayList<>(mVOList);
            others.remove(position);
            intent.putExtra("list", (Serializable) others);
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete){
                mAdapter.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        RxView.clicks(tvNext).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o->{
            // An empty list only shows a toast and blocks moving to the next step.
            if (mAdapter.getData() == null || mAdapter.getData().size() == 0){
                ToastUtil.shortShow("请添加联系人");

            }else {
                // Clearing first keeps repeated taps on "next" from adding the same contacts
                // twice.
                mInfos.clear();
                // Without a scheduler, fromIterable emits synchronously, so mInfos is complete
                // before the intent below is built.
                Flowable.fromIterable(mAdapter.getData()).subscribe(vo->{
                   TCmPartiinfo partiinfo = new TCmPartiinfo();


                    // The contact type is set here and again after the name; both calls write the
                    // same value.
                    partiinfo.setContactType(vo.getTypeCode());
                    partiinfo.setTitle(vo.getType());
                    partiinfo.setTeleNo(vo.getTelNo());
                    partiinfo.setMpNo(vo.getMpNo());


                    partiinfo.setMpCountries(vo.getMpCountries());
                    partiinfo.setTeleCountries(vo.getTelCountries());
                    partiinfo.setTeleAreanum(vo.getTelArea());


                    partiinfo.setName(vo.getName());
                    partiinfo.setContactType(vo.getTypeCode());


                    mInfos.add(partiinfo);
                });

                Intent intent = new Intent(this, GenjinContentActivity.class);
                intent.setAction("ACTION_HOUSE");

                // The converted contacts go onto the params received from the caller, which are
                // then forwarded whole.
                params.settCmPartiinfo(mInfos);

                intent.putExtra("houseTrackParams",params);
                startActivity(intent);

            }

        });
        // The event type decides the update: 0 replaces the item at the index stored on it by the
        // row-click handler, 1 puts a new contact at the top, and any other type changes nothing
        // but still refreshes the list.
        RxBus.getDefault().toFlowable(EditContactEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
            ContactVO contact = event.getContactVO();
            switch (event.getType()) {
                case 0:
                    mVOList.set(contact.getPosition(), contact);
                    break;
                case 1:
                    mVOList.add(0, contact);
            }

            mAdapter.setNewData(mVOList);
        });


    }



}
