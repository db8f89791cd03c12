/*
 * Screen for booking a viewing for one customer: the user picks a time range and up to five
 * houses, confirms, and the booking is sent to the server. Customer data and any preselected
 * houses arrive as intent extras. Houses picked on SelectHouseListActivity come back as a
 * SelectSecDaikanHouEvent on RxBus and are merged without repeating a house code. The adapter's
 * header holds the time picker and add controls, and refreshView switches between the add prompt
 * and the list after each change. The submit button is enabled from picker and adapter state, and
 * a successful request posts a RefreshEvent and closes the screen.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.events.SelectSecDaikanHouEvent;
import com.calbero.agency.model.request.AddYuekanRequest;
import com.calbero.agency.model.request.TCmLookPlan;
import com.calbero.agency.model.request.TCmLookPlanHou;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.ui.olyuekan.YuekanHouseAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.TimeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.TimePickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddYuekanActivity extends SimpleActivity {
    @BindView(R.id.rv_adddaikan_house)
    RecyclerView rvHouse;
    private ImageView ivAddHouse;
    private YuekanHouseAdapter mAdapter;
    private TextView tvAddHouse, tvListTitle;
    @BindView(R.id.tv_add_yuekan)
    CheckStatusTextView tvAddyuekan;
    private RelativeLayout layoutHouseList;
    /**
     * Intent extras; custName is shortened for the title, and pkid and custCode go into the
     * request.
     */
    private String custName, startTime, endTime, pkid, custCode;
    private TimePickerView vTimePicker;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.act_add_yuekan;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        custName = getIntent().getStringExtra("custName");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        pkid = getIntent().getStringExtra("pkid");
        custCode = getIntent().getStringExtra("custCode");
        List<HouseDanItemVO> houses = (List<HouseDanItemVO>) getIntent().getSerializableExtra("houses");

        // custName must be non-null. A 12-character name keeps its first 10 characters plus "...",
        // and addYuekan sends that shortened text as the plan direction.
        custName = custName.length() > 10 ? custName.substring(0,10) + "..." : custName;
        ComToolBar.setTitle(this, custName + "的预约");
        rvHouse.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new YuekanHouseAdapter(this);
        // onChanged runs on notifyDataSetChanged, letting the adapter refresh its own state after
        // a full data change.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mAdapter.dataChanged();
            }
        });
        View headView = LayoutInflater.from(this).inflate(R.layout.view_addyuekan_header, null);
        layoutHouseList = headView.findViewById(R.id.layout_addyuekan_list);
        tvAddHouse = headView.findViewById(R.id.tv_addyuekan_addhouse);
        tvListTitle = headView.findViewById(R.id.tv_addyuekan_list_title);
        ivAddHouse = headView.findViewById(R.id.iv_addyuekan_addhouse);
        vTimePicker = headView.findViewById(R.id.view_timepicker);
        // A passed start or end time is reused as the default only when it parses, in DEFAULT_TIME
        // format, to a moment after now.
        if (startTime != null && TimeUtils.string2Milliseconds(startTime,TimePickerView.DEFAULT_TIME) > System.currentTimeMillis()){
            vTimePicker.setDefaultStartDate(startTime);
        }
        if (endTime != null && TimeUtils.string2Milliseconds(endTime,TimePickerView.DEFAULT_TIME) > System.currentTimeMillis()){
            vTimePicker.setDefaultEndDate(endTime);
        }

        tvListTitle.setText("约看房源");
        tvAddHouse.setText("约看房源");
        // Both the prompt text and the icon open the house list; the picked houses return through
        // the RxBus subscription below, not through an activity result.
        RxView.clicks(tvAddHouse)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(this, SelectHouseListActivity.class);
                    startActivity(intent);
                });
        RxView.clicks(ivAddHouse)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    Intent intent = new Intent(this, SelectHouseListActivity.class);
                    startActivity(intent);
                });
        mAdapter.setHeaderView(headView);
        rvHouse.setAdapter(mAdapter);

        if (houses != null) {
            mAdapter.addData(houses);
        }
        refreshView();
        // A click on any child of a row removes that house, then the prompt or list is shown as
        // needed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            mAdapter.remove(position);
            refreshView();
        });

        // Incoming houses whose house code matches one already shown are dropped before adding.
        // With A and B shown and B and C received, listRep holds B and only C is added. The nested
        // Flowables run synchronously, so listRep is complete before removeAll, which edits the
        // event's own list.
        RxBus.getDefault().toFlowable(SelectSecDaikanHouEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    List<HouseDanItemVO> list = o.getVos();
                    List<HouseDanItemVO> listRep = new ArrayList<>();
                    List<HouseDanItemVO> listSelected = mAdapter.getData();
                    Flowable.fromIterable(listSelected)
                            .subscribe(v -> {
                                Flowable.fromIterable(list)
                                        .subscribe(vo -> {
                                            if (vo.getHouseDelcode().equals(v.getHouseDelcode())) {
                                                listRep.add(vo);
                                            }
                                        });
                            });
                    list.removeAll(listRep);
                    mAdapter.addData(list);
                    refreshView();
                });

        // Submit is enabled and accent-colored only while the picker and adapter report a valid
        // state; otherwise it is gray and disabled.
        tvAddyuekan.setListener(status -> {
            tvAddyuekan.setEnabled(status);
            tvAddyuekan.setBackgroundColor(status ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.gray));
        });
        tvAddyuekan.addObserable(vTimePicker, mAdapter);

        RxView.clicks(tvAddyuekan)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // Difference in milliseconds between the selected end and start; zero or a
                    // negative value is rejected.
                    long startTimes = TimeUtils.string2Milliseconds(vTimePicker.getSelectedEndTime(), TimePickerView.DEFAULT_TIME) - TimeUtils.string2Milliseconds(vTimePicker.getSelectedStartTime(), TimePickerView.DEFAULT_TIME);
                    if (startTimes <= 0) {
                        ToastUtil.shortShow("结束时间不能早于或等于开始时间");
                        return;
                    }
                    // More than five houses is rejected; exactly five passes.
                    if (mAdapter.getData().size() > 5) {
                        ToastUtil.shortShow("约看房源超限，一次约看最多能选5套房！");
                        return;
                    }
                    // The confirmation shows the full start time but only the hour and minute of
                    // the end, such as a start followed by -18:30.
                    AlertDialog mMessageDialog = new AlertDialog.Builder(this)
                            .setTitle("提示").setMessage("约看时间将以短信告知客户，请确认" + vTimePicker.getSelectedStartTime() + "-" + vTimePicker.getSelectedEndTime(new SimpleDateFormat("HH:mm"))).setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                addYuekan();
                            }).setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            }).create();
                    mMessageDialog.show();

                });
    }

    /**
     * Builds the request from the selected times, the customer keys and one entry per house with
     * its house code and id, then posts it. On success it waits one second with the loading dialog
     * up before dismissing it, showing the message, posting RefreshEvent(5) and closing. On
     * failure or error the dialog closes and the message or error text is shown.
     */
    private void addYuekan() {
        showLoadingDialog(this, false);
        AddYuekanRequest params = new AddYuekanRequest();
        TCmLookPlan plan = new TCmLookPlan();
        plan.setPlanDirection(custName);
        plan.setStartDate(vTimePicker.getSelectedStartTime());
        plan.setEndDate(vTimePicker.getSelectedEndTime());
        List<TCmLookPlanHou> list = new ArrayList<>();
        // Runs synchronously over the adapter data, so list is filled before the request is built.
        Flowable.fromIterable(mAdapter.getData())
                .subscribe(vo -> {
                    TCmLookPlanHou hou = new TCmLookPlanHou();
                    hou.setHouseDelCode(vo.getHouseDelcode());
                    hou.setHouseId(vo.getHouseId());
                    list.add(hou);
                });
        AddYuekanRequest.TcmLookPlan tcm = new AddYuekanRequest.TcmLookPlan();
        tcm.setCustCode(custCode);
        tcm.setPkid(pkid);
        tcm.setStartTime(vTimePicker.getSelectedStartTime());
        tcm.setEndTime(vTimePicker.getSelectedEndTime());


        params.settCmLookPlanHouCentaline(list);
        params.settCmLookPlanCentaline(tcm);
        ApiRequest.addYuekan(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    if (dto.isSuccess()) {
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .compose(RxUtil.scheduleTnansform())
                                .subscribe(aLong -> {
                                    dismissLaoding();
                                    ToastUtil.shortShow(dto.getMsg());
                                    RxBus.getDefault().post(new RefreshEvent(5));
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

    }

    /**
     * Null or empty data shows the add prompt and hides the list section; otherwise the reverse.
     */
    private void refreshView() {
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            tvAddHouse.setVisibility(View.VISIBLE);
            layoutHouseList.setVisibility(View.GONE);
        } else {
            tvAddHouse.setVisibility(View.GONE);
            layoutHouseList.setVisibility(View.VISIBLE);
        }
    }
}
