/*
 * Shows a paged, pull-to-refresh list of bills from getOlYuekanRobList, drawn by
 * OlYuekanBillAdapter in its type-2 form. The recycler's refresh and load-more callbacks set
 * isRefresh and then call getData. getData derives the page from that flag, and on response either
 * replaces or appends the adapter data. Tapping a row's action icon opens ChoosePeopleActivity
 * with the row's pkid. A RefreshEvent of type 1 on the RxBus starts a refresh.
 */
package com.calbero.agency.ui.olyuekan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.vo.OlYuekanBillVO;
import com.calbero.agency.ui.activity.ChoosePeopleActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 店组网上约看
 */

public class OlYuekanDzActivity extends SimpleActivity {
    @BindView(R.id.rv_olyuekan)
    SwipeRecyclerView mRecyclerView;

    private OlYuekanBillAdapter mAdapter;
    /**
     * Last page requested: set to 1 on refresh, increased by one on each load-more, and decreased
     * by one when a load-more fails.
     */
    private int page;
    /**
     * Written by each callback before getData. Both getData and its result handlers read it to
     * choose between reset and append.
     */
    private boolean isRefresh = true;
    @Override
    protected void initComToolBar() {
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> finish());
        ComToolBar.setTitle(this, "店组网上约看");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_olyuekan_dz;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        mAdapter = new OlYuekanBillAdapter(2);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getData();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                getData();
            }
        });
        // Only iv_opr is registered for child clicks in the adapter, so this runs for taps on that
        // icon alone.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OlYuekanBillVO vo = mAdapter.getItem(position);
            Intent intent = new Intent(this, ChoosePeopleActivity.class);
            intent.setAction("ACTION_OLYUEKAN");
            intent.putExtra("pkid", vo.getPkid());
            startActivity(intent);
        });
        // Starts a refresh as soon as the screen opens.
        mRecyclerView.startRefresh();

        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .filter(event -> event.getType() == 1)
                .subscribe(event1 -> {
                    mRecyclerView.startRefresh();
                });
    }

    private void getData() {
        // Example: a refresh sets page to 1, and two later load-mores request pages 2 and 3.
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // This size must match the < 20 check below that detects the last page.
        map.put("pageSize", "20");
        ApiRequest.getOlYuekanRobList(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vos -> {
                    if (isRefresh) {
                        // An empty first page shows the empty state, and setNewData still runs so
                        // that old rows are cleared.
                        if (vos.size() == 0) {
                            mRecyclerView.refreshEmpty();
                        }
                        mAdapter.setNewData(vos);
                        // Turns off load-more when the first page is too short to fill the list.
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    } else {
                        // A short page, such as 7 rows, ends loading. A full page of 20 leaves
                        // load-more open for another request.
                        if (vos.size() < 20) {
                            mRecyclerView.loadMoreEnd();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }
                }, throwable -> {
                    // A failure on load-more rolls back page, so the next load-more asks
                    // for the failed page again.
                    if (isRefresh) {
                        mRecyclerView.refreshFail();
                    } else {
                        page -= 1;
                        mRecyclerView.loadMoreFail();
                    }
                });
    }
}
