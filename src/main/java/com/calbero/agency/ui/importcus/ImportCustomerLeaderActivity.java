/*
 * Lists imported customers for the user's department in a paged, swipe-refreshable list, with a
 * collapsible bar above it that steps down through child org units and narrows the list to the
 * chosen one. Picking a unit calls getAreaList, which sets grpId and loads that unit's children.
 * The next list load sends grpId as oriGrpId from getCustomerList. selectList keeps the picked
 * names as a trail that backToLast walks back up, and id_name_map turns names from earlier
 * hierarchy responses into ids. Search filters arrive over RxBus, and row buttons call, receive,
 * invalidate or dispatch a customer.
 */
package com.calbero.agency.ui.importcus;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.ImportCustSearchEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.dto.ImportCustHierarchyDTO;
import com.calbero.agency.model.vo.ImportCustomerVO;
import com.calbero.agency.ui.activity.AddDemandActivity;
import com.calbero.agency.ui.activity.RecordListActivity;
import com.calbero.agency.utils.CallPhoneUtil;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Every subscription here is bound to ActivityEvent.DESTROY, so clicks, bus events and request
 * results stop arriving once the activity is destroyed.
 */
public class ImportCustomerLeaderActivity extends SimpleActivity {

    /**
     * Duration in ms of a full expand or collapse of the area list; a partial collapse after a
     * drag in scrollAreaListView scales it by the height left.
     */
    private static final int AREA_LV_ANIMTIME_TIME = 400;
    /**
     * Full expanded height of the area list in pixels, set from 176dp in initEventAndData; it is
     * static, so each new instance sets it again.
     */
    private static int AREA_LV_HEIGHT;//最高LV高度
    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //片区栏
    @BindView(R.id.customer_import_rl_qd_title)
    RelativeLayout layoutQdArea;
    @BindView(R.id.customer_import_tv_qd_title)
    TextView tvQdArea;
    @BindView(R.id.customer_import_iv_qd_title)
    ImageView ivQdArea;
    @BindView(R.id.customer_import_lv_qd_list)
    ListView lvQdArea;
    @BindView(R.id.customer_import_layout_qd_shrink)
    RelativeLayout layoutQdShrink;

    @BindView(R.id.rv_customer)
    SwipeRecyclerView mRecyclerView;

    private NoticeView mNoticeView;

    /**
     * Position of the last ACTION_DOWN: x is view-relative, y is raw screen Y. ACTION_UP compares
     * both against them to tell a tap from a drag.
     */
    private double x;
    private double y;
    private ImportCustomerAdapter mAdapter;
    /**
     * Page last requested: 1 on refresh, raised by one on load-more and lowered again if that
     * load-more fails.
     */
    private int page;
    /**
     * True when the next getCustomerList result replaces the rows, false when it appends to them.
     */
    private boolean isRefresh = true;
    /**
     * Search filters; an empty value leaves its key out of the request. onRefresh clears them and
     * a search event sets them.
     */
    private String paramStartTime = "";
    private String paramEndTime = "";
    private String paramSrc = "";

    //区域栏
    private LinearLayout.LayoutParams lpAreaList;
    private boolean isAreaListCollapse = true;//当前区域列表是否收起
    /**
     * Set when a hierarchy request returns no children; the next expand then steps back a level
     * instead of requesting that empty level again.
     */
    private boolean isAreaListEnd = false;
    /**
     * Maps org names to ids from every hierarchy response and is never cleared, so a later unit
     * with the same name overwrites the earlier id.
     */
    private Map<String, String> id_name_map;
    private List<ImportCustHierarchyDTO> listArea;
    private List<String> listAreaName;
    /**
     * Trail of picked unit names from the user's department downward; backToLast drops the last
     * entry and shows the one before it.
     */
    private List<String> selectList = new LinkedList<>();
    private StickyRecyclerHeadersDecoration headersDecoration;
    /**
     * Group id sent as oriGrpId; null until the first load or pick, after which it defaults to
     * serviceId.
     */
    private String grpId;
    private String serviceId;//从DepId获取；
    private String serviceName;//从DepName获取；
    /**
     * Unit name shown in the bar, with any text from the first '/' on removed.
     */
    private String orgCurrent;
    /**
     * Total record count from the last successful list response.
     */
    private int areaCount;

    @Override
    protected void initComToolBar() {

    }

    @Override
    protected int getLayout() {
        return R.layout.act_import_customer_leader;
    }

    /**
     * Listeners and the adapter are all set before startRefresh, so the first refresh finds
     * mAdapter and the refresh callbacks in place.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        RxView.clicks(ivBack).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> finish());

        // The job code from preferences picks the title; any other code keeps the title from the
        // layout.
        switch (SPUtils.getJobCode()) {
            case "JQYJL":
                tvTitle.setText("片区导入客");
                break;
            case "JQYZJ":
                tvTitle.setText("小战区导入客");
                break;
            case "JQYDS":
                tvTitle.setText("战区导入客");
                break;
            default:
                break;
        }

        //片区导航栏填充数据
        serviceId = SPUtils.getDepId();
        serviceName = SPUtils.getDepName();
        tvQdArea.setText(serviceName);
        // Disabled so the icon ignores taps until the area list is expanded or a unit is picked.
        ivQdArea.setEnabled(false);
        //片区导航栏动画
        RxView.clicks(layoutQdArea).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> toggleAreaList(isAreaListCollapse));
        // Tapping the icon goes up one level in the trail.
        RxView.clicks(ivQdArea).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(aVoid -> backToLast());

        // The position is checked against the current name list because a newer hierarchy response
        // may have replaced it. getAreaList runs before startRefresh since it assigns grpId
        // synchronously, so a list load started afterwards already uses the picked unit.
        RxAdapterView.itemClicks(lvQdArea).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(integer -> {
            if (listAreaName.size() > integer) {
                ivQdArea.setImageResource(R.drawable.clear);
                ivQdArea.setEnabled(true);
                tvQdArea.setTextColor(Color.parseColor("#C31F28"));
                tvQdArea.setText(listAreaName.get(integer));
                selectList.add(listAreaName.get(integer));
                getAreaList(listAreaName.get(integer), false);
                mRecyclerView.startRefresh();
            }
        });

        // Touches on the shrink area drag the open area list closed.
        RxView.touches(layoutQdShrink).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(motionEvent -> {
            scrollAreaListView(motionEvent);
        });

        // Must be set before any toggle or drag, since both animate from this height.
        AREA_LV_HEIGHT = SizeUtils.dp2px(this, 176);
        // This one params object is changed and reapplied on every animation frame and drag step.
        lpAreaList = (LinearLayout.LayoutParams) lvQdArea.getLayoutParams();

        RxView.clicks(ivSearch).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> startActivity(new Intent(this, ImportCustSearchActivity.class)));
        // A search keeps its filters and reloads from page 1 at the top of the list.
        RxBus.getDefault().toFlowable(ImportCustSearchEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> {
            paramStartTime = event.getStartTime();
            paramEndTime = event.getEndTime();
            paramSrc = event.getSrc();
            isRefresh = true;
            mRecyclerView.getRecView().scrollToPosition(0);
            mRecyclerView.showRefreshing();
            getCustomerList();
        });

        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // A pull refresh drops any search filters, empties the rows, then reloads page 1
                // under the current grpId.
                paramStartTime = "";
                paramEndTime = "";
                paramSrc = "";
                isRefresh = true;
                mAdapter.setNewData(null);
                mRecyclerView.getRecView().scrollToPosition(0);
                getCustomerList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                getCustomerList();
            }
        });
        mAdapter = new ImportCustomerAdapter(this);
        headersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mRecyclerView.getRecView().addItemDecoration(headersDecoration);
        mRecyclerView.setAdapter(mAdapter);

        // Each row button acts on that row's customer id; the record button passes the whole row
        // object to RecordListActivity.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ImportCustomerVO vo = (ImportCustomerVO) adapter.getItem(position);
            Intent intent = new Intent();
            switch (view.getId()) {
                case R. id.iv_call:
                    getVirtualNum(vo.getId());
                    break;
                case R.id.tv_record:
                    intent.setClass(this, RecordListActivity.class);
                    intent.putExtra("vo", vo);
                    intent.setAction("ACTION_IMPORTCUST");
                    startActivity(intent);
                    break;
                case R.id.tv_receive:
                    checkReceive(vo.getId());
                    break;
                case R.id.tv_invalid:
                    ImportCustInvalidActivity.startThisActivity(this, vo.getId());
                    break;
                case R.id.tv_dispatch:
                    intent.setClass(this, AddDemandActivity.class);
                    intent.setAction("ACTION_IMPORTCUST_DISPATCH");
                    intent.putExtra("pkid", vo.getId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });

        // First load, started only once listeners and adapter are in place.
        mRecyclerView.startRefresh();

        // Type 14 refreshes from other screens; this subscription ends when the activity is
        // destroyed, and the null check skips it if the views are unbound.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(refreshEvent -> refreshEvent.getType() == 14)
                .subscribe(refreshEvent -> {
                    if (mRecyclerView != null) {
                        mRecyclerView.startRefresh();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNoticeView != null) {
            mNoticeView.dismiss();
        }
    }

    /**
     * Requests one page of 10 customers for grpId with any set filters; on success it replaces or
     * appends rows and restores the bar title.
     */
    private void getCustomerList() {

        // Refresh restarts at page 1; load-more advances one page. A failed load-more steps page
        // back again.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // The area bar is disabled while a request runs and enabled again in both callbacks, so
        // the area list can't be toggled mid-load.
        layoutQdArea.setEnabled(false);

        // Before any unit is picked, the request uses the user's own department id.
        if (grpId == null) {
            grpId = serviceId;
        }

        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Page size 10 matches the below-10 check that ends load-more.
        map.put("pageSize", "10");
        map.put("importlevel", "0");
        map.put("oriGrpId", grpId);
        if (!TextUtils.isEmpty(paramSrc)) {
            map.put("importSrc", paramSrc);
        }
        if (!TextUtils.isEmpty(paramStartTime)) {
            map.put("startDate", paramStartTime);
        }
        if (!TextUtils.isEmpty(paramEndTime)) {
            map.put("endDate", paramEndTime);
        }
        ApiRequest.getImportCusList(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vo -> {

                    layoutQdArea.setVisibility(View.VISIBLE);
                    List<ImportCustomerVO> vos = vo.getList();
                    // On refresh an empty first page shows the empty view instead of rows.
                    if (isRefresh) {
                        if (vos.size() == 0) {
                            mRecyclerView.refreshEmpty();
                        } else {
                            mRecyclerView.showContent();
                            mAdapter.setNewData(vos);
                        }
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    } else {
                        // A short page means there is no more data: 7 rows end load-more, 10 rows
                        // keep it open.
                        if (vos.size() < 10) {
                            mRecyclerView.loadMoreEnd();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }

                    int record = vo.getRecords();
                    ToastUtil.showTop(this, mRecyclerView, "共" + record + "个");

                    // Keeps only the part before the first '/': "North/3" becomes "North".
                    if (tvQdArea.getText().toString().contains("/")) {
                        String[] title = tvQdArea.getText().toString().split("/");
                        orgCurrent = title[0];
                    } else {
                        orgCurrent = tvQdArea.getText().toString();
                    }

                    areaCount = record;
                    tvQdArea.setText(orgCurrent);
                    // The default text color comes back only when the bar shows the user's own
                    // department.
                    if (orgCurrent.equals(serviceName)) {
                        tvQdArea.setTextColor(Color.parseColor("#2A2A2A"));
                    }

                    layoutQdArea.setEnabled(true);
                }, throwable -> {
                    layoutQdArea.setEnabled(true);
                    if (isRefresh) {
                        mRecyclerView.refreshFail();
                    } else {
                        mRecyclerView.loadMoreFail();
                        page--;
                    }
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Asks the server whether this customer may be received; the loading dialog is closed on both
     * result and error.
     */
    private void checkReceive(String pkid) {
        showLoadingDialog(this, false);
        Map<String, String> map = new HashMap<>();
        map.put("pkid", pkid);
        ApiRequest.checktImportCusReceive(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    // A failed check only shows the server's reason; a passed one opens the
                    // receive screen for this pkid.
                    if (!dto.isOperSuccess()) {
                        ToastUtil.shortShow(dto.getOperMsg());
                    } else {
                        Intent intent = new Intent(this, AddDemandActivity.class);
                        intent.setAction("ACTION_IMPORTCUST_RECEIVE");
                        intent.putExtra("pkid", pkid);
                        startActivity(intent);
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Fetches a virtual number for the customer and dials it through CallPhoneUtil, closing the
     * loading dialog on either outcome.
     */
    private void getVirtualNum(String pkid) {
        showLoadingDialog(this, false);
        Map<String, String> params = new HashMap<>();
        params.put("pkid", pkid);
        ApiRequest.getImportVirtualNum(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(dto -> {
                    dismissLaoding();
                    call(dto.getVirtualMobile());
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    private void call(String num) {
        CallPhoneUtil.startCall(ImportCustomerLeaderActivity.this, num, true);
    }

    /**
     * 展开或收起区域列表
     */
    private void toggleAreaList(boolean state) {

        // state is the current collapsed flag: true expands, false collapses. The flag is flipped
        // before the animation starts.
        isAreaListCollapse = !state;
        if (state) {
            // Touch routing and the children request start before the list grows from 0 to
            // AREA_LV_HEIGHT.
            initAreaExpand();
            initAreaList();
            ValueAnimator anim = ValueAnimator.ofInt(0, AREA_LV_HEIGHT);
            anim.addUpdateListener(animation -> {
                lpAreaList.height = (int) animation.getAnimatedValue();
                lvQdArea.setLayoutParams(lpAreaList);
            });
            anim.setDuration(AREA_LV_ANIMTIME_TIME);
            anim.start();

        } else {
            ValueAnimator animShrink = ValueAnimator.ofInt(AREA_LV_HEIGHT, 0);
            animShrink.addUpdateListener(animation -> {
                lpAreaList.height = (int) animation.getAnimatedValue();
                lvQdArea.setLayoutParams(lpAreaList);
                // Collapse cleanup runs on the frame that reaches 0.
                if (lpAreaList.height == 0) {
                    initAreaCollapse();
                }
            });
            animShrink.setDuration(AREA_LV_ANIMTIME_TIME);
            animShrink.start();
        }
    }

    /**
     * 展开片区导航栏，并由滑动收起
     */
    private void initAreaExpand() {

        ivQdArea.setEnabled(true);
        lvQdArea.setVisibility(View.VISIBLE);
        layoutQdShrink.setVisibility(View.VISIBLE);
        ivQdArea.setVisibility(View.VISIBLE);
        // Each predicate returns true, so touches on the list, its inner RecyclerView and its
        // empty view are consumed and only drag the area list while it is open.
        RxView.touches(mRecyclerView, motionEvent -> {
            scrollAreaListView(motionEvent);
            return true;
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        RxView.touches(mRecyclerView.getRecView(), motionEvent -> {
            scrollAreaListView(motionEvent);
            return true;
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        RxView.touches(mRecyclerView.getEmptyView(), motionEvent -> {
            scrollAreaListView(motionEvent);
            return true;
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }

    /**
     * 收起片区导航栏，恢复列表的触摸事件
     */
    private void initAreaCollapse() {
        isAreaListCollapse = true;
        layoutQdShrink.setVisibility(View.GONE);
        ivQdArea.setEnabled(false);
        ivQdArea.setVisibility(View.VISIBLE);
        ivQdArea.setImageResource(R.drawable.more);

        // Registering again with a predicate that returns false replaces the expand listeners,
        // since a view holds one touch listener, so touches reach the list again.
        RxView.touches(mRecyclerView, motionEvent -> false).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        RxView.touches(mRecyclerView.getRecView(), motionEvent -> false).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
        RxView.touches(mRecyclerView.getEmptyView(), motionEvent -> false).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }

    /**
     * 初始化区域List
     */
    private void initAreaList() {

        // After a pick that had no children, expanding again steps back one level instead of
        // requesting the empty level.
        if (isAreaListEnd) {
            backToLast();
        } else {
            ivQdArea.setClickable(true);
            //获取当前选择片区
            if (tvQdArea.getText().toString().contains("/")) {
                String[] title = tvQdArea.getText().toString().split("/");
                orgCurrent = title[0];
            } else {
                orgCurrent = tvQdArea.getText().toString();
            }
            if (orgCurrent.equals(serviceName)) {
                ivQdArea.setImageResource(R.drawable.ic_arrow_down);
                tvQdArea.setTextColor(Color.parseColor("#2A2A2A"));
            } else {
                ivQdArea.setImageResource(R.drawable.clear);
                tvQdArea.setTextColor(Color.parseColor("#C31F28"));
            }
            // Avoids a duplicate trail entry when the bar is reopened on the same unit.
            if (!selectList.contains(orgCurrent))
                selectList.add(orgCurrent);

            getAreaList(orgCurrent, false);
        }

    }

    /**
     * 回退前一级
     */
    private void backToLast() {

        // Needs at least two entries: trail [A, B, C] shows B, becomes [A, B] and reloads B's
        // children with isBack true, which also refreshes the customers. With one entry or none it
        // resets to the department, clears the trail and collapses.
        if (selectList.size() - 1 > 0) {
            String str = selectList.get(selectList.size() - 2);
            selectList.remove(selectList.size() - 1);
            tvQdArea.setText(str);
            if (tvQdArea.getText().equals(serviceName)) {
                ivQdArea.setImageResource(R.drawable.ic_arrow_down);
            } else {
                ivQdArea.setImageResource(R.drawable.clear);
            }
            getAreaList(str, true);
        } else {
            tvQdArea.setText(serviceName);
            selectList.clear();
            toggleAreaList(false);
        }
        // Cleared on every path, so the next expand fetches children again.
        isAreaListEnd = false;
    }

    /**
     * 滑动控制区域列表高度
     *
     * @param event
     */
    private void scrollAreaListView(MotionEvent event) {
        // ACTION_DOWN has no break, so it also runs the MOVE case; with rawY equal to y there,
        // nothing changes.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getRawY();
            case MotionEvent.ACTION_MOVE:
                if (event.getRawY() < y) {
                    // Height shrinks by the upward drag: with AREA_LV_HEIGHT 500 and a 200 px drag
                    // it becomes 300. Below 50 px it snaps shut.
                    lpAreaList.height = AREA_LV_HEIGHT - (int) (y - event.getRawY());
                    lvQdArea.setLayoutParams(lpAreaList);
                    if (lpAreaList.height < 50) {
                        lpAreaList.height = 0;
                        initAreaCollapse();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release after an upward drag while open animates the rest of the way closed.
                if (event.getRawY() < y && !isAreaListCollapse) {
                    lpAreaList = (LinearLayout.LayoutParams) lvQdArea.getLayoutParams();
                    lpAreaList.height = AREA_LV_HEIGHT - (int) (y - event.getRawY());
                    ValueAnimator animShrink = ValueAnimator.ofInt(lpAreaList.height, 0);
                    animShrink.addUpdateListener(animation -> {
                        lpAreaList.height = (int) animation.getAnimatedValue();
                        lvQdArea.setLayoutParams(lpAreaList);
                        if (lpAreaList.height < 50) {
                            initAreaCollapse();
                        }
                    });
                    // Duration scales with the height left: 500 px full and 200 px dragged gives
                    // 400 * 300 / 500 = 240 ms.
                    long time = (long) (AREA_LV_ANIMTIME_TIME * (AREA_LV_HEIGHT - y + event.getRawY()) / AREA_LV_HEIGHT);
                    animShrink.setDuration(time);
                    animShrink.start();
                } else if (event.getX() == x && event.getRawY() == y) {
                    toggleAreaList(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取下级片区列表
     */
    private void getAreaList(String areaName, boolean isBack) {
        Map<String, String> map = new HashMap<>();

        // grpId is set here, before the request, so it holds the new unit even if the request
        // fails. A name other than the department's must already be in id_name_map from an earlier
        // response.
        if (areaName.equals(serviceName)) {
            grpId = serviceId;
        } else {
            grpId = id_name_map.get(areaName);
        }
        map.put("parentId", grpId);

        ApiRequest.searchImportHierarchy(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    listArea = response;

                    // The map is created once and kept across calls, while the name list is
                    // rebuilt for each response.
                    if (id_name_map == null) {
                        id_name_map = new HashMap<>();
                    }
                    listAreaName = new ArrayList<>();
                    for (ImportCustHierarchyDTO item : listArea) {
                        id_name_map.put(item.getORG_NAME(), item.getID());
                        listAreaName.add(item.getORG_NAME());
                    }

                    // With children, the list shows them, and going back also refreshes the
                    // customers for that level. With none, the list collapses and isAreaListEnd
                    // marks the dead end.
                    if (listArea.size() > 0) {
                        lvQdArea.setAdapter(new ArrayAdapter<>(this, R.layout.item_import_customer_area, listAreaName));
                        if (isBack)
                            mRecyclerView.startRefresh();
                    } else {
                        toggleAreaList(false);
                        isAreaListEnd = true;
                    }
                }, throwable -> ToastUtil.shortShow(ErrorHanding.handleError(throwable)));
    }
}
