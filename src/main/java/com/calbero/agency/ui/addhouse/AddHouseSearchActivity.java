/*
 * Walks the user through a four-step address pick: estate, then building, then floor, then room,
 * using one RecyclerView and adapter for every step. The current step is kept in currentPage. Each
 * list tap records the chosen id and name, shows a breadcrumb label, advances the step and loads
 * the next list from ApiRequest. Tapping a breadcrumb steps back and reloads that level. Typing in
 * the search box drives only the estate step, and a tap at the room step posts all eight collected
 * values on RxBus as a SelectAddressEvent before closing the screen.
 */
package com.calbero.agency.ui.addhouse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.SelectAddressEvent;
import com.calbero.agency.model.vo.AddHouseAddressVO;
import com.calbero.agency.model.vo.HouseSearchVO;
import com.calbero.agency.ui.addhouse.adapter.NewHouseSearchAdapter;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddHouseSearchActivity extends SimpleActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_houses)
    RecyclerView rvHouse;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_estate)
    TextView tvEstate;
    @BindView(R.id.tv_building)
    TextView tvBuilding;
    @BindView(R.id.tv_floor)
    TextView tvFloor;


    /**
     * A single adapter is shared by all four steps, and each load replaces its whole data set with
     * setNewData.
     */
    private NewHouseSearchAdapter mAdapter;

    /**
     * These hold the selections made so far. Each later step's request reads the ids chosen at
     * earlier steps, so these values only hold for the levels already passed.
     */
    private String estateId;
    private String estateName;
    private String buildingId;
    private String buildingName;
    private String floorNo;
    private String floorName;
    private String roomNo;
    private String houseId;

    //当前页面
    private int currentPage = 0;
    //0= 搜索小区  1=搜索栋号 2= 搜索楼层 3= 搜索房号


    @Override
    protected int getLayout() {
        return R.layout.act_add_house_search;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        RxView.clicks(tvCancel)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(v -> finish());
        rvHouse.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewHouseSearchAdapter();
        rvHouse.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rvHouse);
        mAdapter.setEmptyView(R.layout.view_addhouse_search_empty);
        // The empty view starts hidden. searchEstate keeps it off and the step loaders turn it on,
        // so an estate search with no matches shows nothing, while an empty building, floor or
        // room list shows the empty layout.
        mAdapter.isUseEmpty(false);
        // Whenever the adapter reports a whole-set change, the notice line is shown only if the
        // new list has at least one item.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                tvNotice.setVisibility(mAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        tvNotice.setText("联想结果");
        // Each edit of the search box reruns the estate search, and an empty box just clears the
        // list instead of querying. The box is disabled once an estate is picked, so this only
        // acts during the estate step.
        RxTextView.afterTextChangeEvents(etSearch)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        searchEstate();
                    } else {
                        mAdapter.setNewData(new ArrayList<HouseSearchVO>());
                    }
                });


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HouseSearchVO vo = (HouseSearchVO) adapter.getItem(position);
            // The tapped item is read as a choice at the current level. For steps 0 to 2 the step
            // is advanced before the next list is requested, so a late estate reply fails the
            // currentPage check in searchEstate and cannot overwrite the new list.
            switch (currentPage) {
                case 0:
                    //继续选择楼号
                    currentPage = 1;
                    tvNotice.setText("继续选择栋号");
                    estateId = vo.getId();
                    estateName = vo.getName();
                    // Locking the box and clearing its hint stops further typing from firing
                    // estate searches over the building list.
                    etSearch.setEnabled(false);
                    etSearch.setHint("");
                    tvEstate.setVisibility(View.VISIBLE);
                    tvEstate.setText(vo.getName());
                    getBuildingList();
                    break;
                case 1:
                    //栋号后   继续选择楼层
                    currentPage = 2;
                    tvNotice.setText("继续选择楼层");
                    buildingId = vo.getId();
                    buildingName = vo.getName();
                    tvBuilding.setVisibility(View.VISIBLE);
                    tvBuilding.setText(vo.getName());
                    getBuildingFloor();
                    break;
                case 2:
                    //楼层后 继续选择房号
                    currentPage = 3;
                    tvNotice.setText("继续选择室号");
                    floorNo = vo.getId();
                    floorName = vo.getName();
                    tvFloor.setVisibility(View.VISIBLE);
                    tvFloor.setText(vo.getName());
                    getRoomNo();
                    break;
                case 3:
                    //房号
                    roomNo = vo.getName();
                    houseId = vo.getId();
                    // Room is the last level, so the full selection from estateId to houseId is
                    // posted on RxBus and the screen closes.
                    RxBus.getDefault().post(new SelectAddressEvent(
                            new AddHouseAddressVO(estateId,
                                    estateName,
                                    buildingId,
                                    buildingName,
                                    floorNo,
                                    floorName,
                                    roomNo,
                                    houseId)));
                    finish();
                    break;
                default:
                    break;
            }
        });
        // Tapping the estate label steps back to the start: it hides all three labels, returns to
        // step 0, unlocks the box and reruns the search with the text still in it. That reply is
        // accepted because currentPage is already 0.
        RxView.clicks(tvEstate)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(v -> {
                    tvEstate.setVisibility(View.GONE);
                    tvBuilding.setVisibility(View.GONE);
                    tvFloor.setVisibility(View.GONE);
                    tvNotice.setText("联想结果");
                    currentPage = 0;
                    etSearch.setEnabled(true);
                    searchEstate();
                });

        // Tapping the building label drops the building and floor labels and reloads the buildings
        // of the stored estateId. The estate label stays.
        RxView.clicks(tvBuilding)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(v -> {
                    tvBuilding.setVisibility(View.GONE);
                    tvFloor.setVisibility(View.GONE);
                    tvNotice.setText("继续选择栋号");
                    currentPage = 1;
                    getBuildingList();
                });

        // Tapping the floor label returns to step 2 and reloads the floors of the stored
        // buildingId.
        RxView.clicks(tvFloor)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(v -> {
                    tvFloor.setVisibility(View.GONE);
                    tvNotice.setText("继续选择楼层");
                    currentPage = 2;
                    getBuildingFloor();
                });

    }

    /**
     * Queries estates by the text in the box, asking only for page 1 with pageSize 20. The text is
     * captured in name so the reply can later be matched against the box.
     */
    private void searchEstate() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "20");
        String name = etSearch.getText().toString();
        map.put("name", name);
        ApiRequest.searchEstateNew(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        estates -> {
                            // Replies can arrive out of order or after the user has moved on, so a
                            // reply is dropped unless the screen is still on step 0 and the box
                            // text still equals the query. For example, a reply for "ab" that
                            // arrives after the box reads "abc" is ignored.
                            if (currentPage != 0 || !name.equals(etSearch.getText().toString())) {
                                return;
                            }
                            mAdapter.isUseEmpty(false);
                            mAdapter.setNewData(estates);
                        },
                        throwable -> {
                            // On failure the estate list is cleared, but only while still on the
                            // estate step, so a stale failure does not empty a later step's list.
                            if (currentPage == 0) {
                                mAdapter.setNewData(new ArrayList<HouseSearchVO>());
                            }
                            ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                        });
    }

    //搜索楼栋
    private void getBuildingList() {
        // The loading dialog is dismissed on both the success path and the error path.
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("estateId", estateId);
        ApiRequest.getEstateBuildingList(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(houses -> {
                    dismissLaoding();
                    mAdapter.isUseEmpty(true);
                    // Scrolling to the top stops the new list from opening at the position left by
                    // the previous level.
                    rvHouse.scrollToPosition(0);
                    mAdapter.setNewData(houses);
                }, throwable -> {
                    dismissLaoding();
                    // A failed load clears the list, so the previous level's items cannot be
                    // tapped as if they belonged to this level.
                    mAdapter.setNewData(new ArrayList<HouseSearchVO>());
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });

    }

    //搜索楼层
    private void getBuildingFloor() {
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("buildingId", buildingId);
        ApiRequest.getEstateBuildingFloor(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(houses -> {
                    dismissLaoding();
                    mAdapter.isUseEmpty(true);
                    // Only a non-null reply replaces the list and resets the scroll.
                    if (houses != null) {
                        rvHouse.scrollToPosition(0);
                        mAdapter.setNewData(houses);
                    }
                }, throwable -> {
                    dismissLaoding();
                    mAdapter.setNewData(new ArrayList<HouseSearchVO>());
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });

    }

    //搜索房号
    private void getRoomNo() {
        // Rooms are looked up by estate, building and floor together. floorNo is the id of the
        // chosen floor item, sent as the floor parameter.
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("buildingId", buildingId);
        map.put("estateId", estateId);
        map.put("floor", floorNo);
        ApiRequest.getEstateBuildingRoomNo(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(houses -> {
                    dismissLaoding();
                    mAdapter.isUseEmpty(true);
                    rvHouse.scrollToPosition(0);
                    mAdapter.setNewData(houses);
                }, throwable -> {
                    dismissLaoding();
                    mAdapter.setNewData(new ArrayList<HouseSearchVO>());
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    @Override
    protected void initComToolBar() {

    }
}
