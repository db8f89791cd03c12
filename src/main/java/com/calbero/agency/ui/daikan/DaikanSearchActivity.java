/*
 * Searches estates by name as the user types and returns the tapped result over RxBus. Each text
 * change that leaves non-empty text calls searchEstate, which shows a loading dialog and asks for
 * the first 20 matches of the current text. A reply replaces the list only if the field still
 * holds the text it was sent for, so an older reply cannot overwrite results for newer input.
 * Tapping a row posts SelectHouseEvent with that estate and closes the screen; cancel closes it
 * without posting.
 */
package com.calbero.agency.ui.daikan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.SelectHouseEvent;
import com.calbero.agency.model.dto.EstateSearchItemDto;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class DaikanSearchActivity extends SimpleActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_house)
    RecyclerView rvHouse;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    private DaikanHouseSearchAdapter mAdapter;

    /**
     * No toolbar items here; tvCancel in the layout closes the screen.
     */
    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_daikan_house_search;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        RxView.clicks(tvCancel)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());

        RxTextView.afterTextChangeEvents(etSearch)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    // Clearing the field sends no request and leaves the last results shown.
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        searchEstate();
                    }
                });

        rvHouse.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DaikanHouseSearchAdapter();
        rvHouse.setAdapter(mAdapter);

        tvNotice.setText("联想结果");

        // The item at the tapped position is cast to the dto type the adapter holds.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EstateSearchItemDto vo = (EstateSearchItemDto) adapter.getItem(position);
            RxBus.getDefault().post(new SelectHouseEvent(vo));
            finish();
        });
    }

    private void searchEstate() {
        showLoadingDialog(this, false);

        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "20");
        // The text is captured once so the reply can be compared with the field later; e.g. typing
        // ab then abc, a late reply for ab is dropped because the field now reads abc.
        String name = etSearch.getText().toString();
        map.put("name", name);
        ApiRequest.searchEstate(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vos -> {
                    // The dialog is dismissed on every reply, including ones discarded below.
                    dismissLaoding();
                    if (name.equals(etSearch.getText().toString())) {
                        mAdapter.setNewData(vos);
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
}
