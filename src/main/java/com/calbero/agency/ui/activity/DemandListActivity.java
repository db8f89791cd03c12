/*
 * Lists the demands of one customer, identified by the "custCode" intent extra. initEventAndData
 * sets up the RecyclerView and adapter before calling getData, so the response always has an
 * adapter to fill. getData shows a loading dialog and sends a request whose only parameter is
 * custCode. On success it hands the result to the adapter; on failure it shows the handled error
 * message and closes the screen.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.ui.adapter.CustomerDemandAdapter;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class DemandListActivity extends SimpleActivity {

    @BindView(R.id.rv_demand)
    RecyclerView rvDemand;
    private CustomerDemandAdapter mAdapter;
    private String custCode;

    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> finish());
        ComToolBar.setTitle(this, "需求列表");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_demand_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        custCode = getIntent().getStringExtra("custCode");
        rvDemand.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CustomerDemandAdapter();
        rvDemand.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        // bindUntilEvent ends the request on destroy, so neither callback runs against a destroyed
        // activity; both callbacks dismiss the loading dialog first.
        ApiRequest.getCustomeDemand(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(vos -> {
            dismissLaoding();
            mAdapter.setNewData(vos);
        }, throwable -> {
            dismissLaoding();
            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
            finish();
        });
    }
}
