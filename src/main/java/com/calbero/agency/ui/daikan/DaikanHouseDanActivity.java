/*
 * Shows a paged, multi-select list of a customer's listings of one delegation type, keeping only
 * rows whose status is 有效, and hands the chosen rows back over RxBus. initEventAndData reads
 * custCode and type from the intent, picks the title and mType, wires the SwipeRecyclerView
 * refresh and load-more callbacks to getHouseDanList and starts the first load. The shared fields
 * isRefresh and page tell getHouseDanList and its response callbacks which action they serve, so
 * each callback sets isRefresh before calling it. The confirm button follows the adapter's
 * selection, and confirming posts SelectSecDaikanHouEvent with the selected rows and closes the
 * screen.
 */
package com.calbero.agency.ui.daikan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.AddHouseDanEvent;
import com.calbero.agency.events.SelectSecDaikanHouEvent;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.ui.activity.CusAddFangDanActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DaikanHouseDanActivity extends SimpleActivity {
    @BindView(R.id.rv_houselist)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.tv_add_fangdan_sure)
    CheckStatusTextView tvSure;

    /**
     * Created in initComToolBar and then shown or hidden by job code in initEventAndData, which
     * relies on it already being set.
     */
    private TextView tvAdd;

    private DaikanHouseDanAdapter mAdapter;
    private String custCode;
    private String demandType;
    /**
     * demandType "2" selects the rental title and mType 10015002; any other value selects the sale
     * title and 10015001. mType is sent as delegationType, picks the s or r flag for
     * CusAddFangDanActivity and filters AddHouseDanEvent.
     */
    private String mType;

    private NoticeView mNoticeView;
    /**
     * Last page requested; it is raised before a load more is sent and lowered again if that
     * request fails.
     */
    private int page;
    /**
     * True while the pending request came from a refresh, false for a load more; the success and
     * error callbacks read it again to pick their branch.
     */
    private boolean isRefresh = true;

    @Override
    protected void initComToolBar() {
        // Cancel closes the screen; the subscription is bound until DESTROY so it does not outlive
        // the activity.
        RxView.clicks(ComToolBar.setLeftText(this, "取消"))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        tvAdd = ComToolBar.setRightText(this, "添加");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_daikan_houselist;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {

        // Only these two job codes show the add button; every other code hides it, though the
        // click subscription below is still attached.
        switch (SPUtils.getJobCode()) {
            case "JWYGW":
            case "JFHJL": {
                tvAdd.setVisibility(View.VISIBLE);
                break;
            }
            default:
                tvAdd.setVisibility(View.GONE);
                break;
        }

        custCode = getIntent().getStringExtra("custCode");
        demandType = getIntent().getStringExtra("type");
        if (demandType.equals("2")) {
            ComToolBar.setTitle(DaikanHouseDanActivity.this, "出租房单");
            mType = "10015002";
        } else {
            ComToolBar.setTitle(DaikanHouseDanActivity.this, "出售房单");
            mType = "10015001";
        }
        mAdapter = new DaikanHouseDanAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getHouseDanList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                getHouseDanList();
            }
        });
        // Requests the initial load as a refresh.
        mRecyclerView.startRefresh();


        // throttleFirst drops further taps within one second, so a quick double tap opens the add
        // screen once.
        RxView.clicks(tvAdd)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // "s" for the sale type 10015001, "r" for anything else.
                    String s = mType.equals("10015001") ? "s" : "r";
                    CusAddFangDanActivity.startThisActivity(this, custCode, s, "ADD_HOUSE");
                });

        // After a listing is added, an AddHouseDanEvent whose type equals mType restarts the list;
        // events for the other type are ignored.
        RxBus.getDefault().toFlowable(AddHouseDanEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType().equals(mType))
                .subscribe(event -> {
                    mRecyclerView.startRefresh();
                });

        // Receives the adapter's isValid result on each selection toggle; with rows selected the
        // button is enabled, accented and shows the count, e.g. three checked rows give 确定（3）,
        // otherwise it is disabled and gray.
        tvSure.setListener(status -> {
            tvSure.setEnabled(status);
            if (status) {
                tvSure.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvSure.setText("确定（" + mAdapter.getSelectedData().size() + "）");
            } else {
                tvSure.setBackgroundColor(getResources().getColor(R.color.gray));
                tvSure.setText("确定");
            }
        });
        // Ties the button's status to the adapter's selection.
        tvSure.addObserable(mAdapter);

        RxView.clicks(tvSure)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> {
                    // The selection is collected at tap time and posted before finish, so
                    // subscribers receive the rows the user confirmed.
                    RxBus.getDefault().post(new SelectSecDaikanHouEvent(mAdapter.getSelectedData()));
                    finish();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed only when set, so the null check keeps onDestroy from failing.
        if (mNoticeView != null)
            mNoticeView.dismiss();
    }

    /**
     * Refresh resets to page 1; load more asks for the next page, and a failed load more steps
     * page back.
     */
    private void getHouseDanList() {
        // Example: after a refresh, two load mores ask for pages 2 and 3; if page 3 fails, page
        // returns to 2 and the next load more asks for 3 again.
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("delegationType", mType);
        map.put("page", String.valueOf(page));
        // Requests 10 per page; the load-more check below compares the fetched rows against this
        // page size.
        map.put("pageSize", "10");
        ApiRequest.getHouseDanList(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vo -> {

                    // keep only valid listings
                    List<HouseDanItemVO> vos = new ArrayList<>();
                    // fromIterable over a plain list runs synchronously, so vos is complete before
                    // the checks below.
                    Flowable.fromIterable(vo.getList())
                            .filter(vo1 -> vo1.getStatus().equals("有效"))
                            .subscribe(vo1 -> vos.add(vo1));

                    if (isRefresh) {
                        // An empty filtered page shows the empty state but still replaces the
                        // adapter data, clearing the old rows.
                        if (vos.size() == 0) {
                            mRecyclerView.refreshEmpty();
                        }
                        mAdapter.setNewData(vos);
                        // Called after the new data is in place so the adapter judges the fresh
                        // list.
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    } else {
                        // Fewer than 10 fetched rows marks the end of the list; otherwise more pages
                        // may be requested.
                        if (vo.getList().size() < 10) {
                            mRecyclerView.loadMoreEnd();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        // Only the filtered rows are appended, so a page of 10 fetched rows may
                        // add fewer.
                        mAdapter.addData(vos);
                    }
                }, throwable -> {
                    // The failure is reported to whichever action started the request; page is
                    // stepped back for a failed load more so a retry asks for the same page.
                    if (isRefresh) {
                        mRecyclerView.refreshFail();
                    } else {
                        page -= 1;
                        mRecyclerView.loadMoreFail();
                    }
                    // The toast shows the message ErrorHanding builds from the failure, for both
                    // refresh and load more.
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
}
