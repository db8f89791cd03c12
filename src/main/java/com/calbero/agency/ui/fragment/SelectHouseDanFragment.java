/*
 * Lets the user pick house listings for one customer and delegation type, both taken from the
 * fragment arguments. Pages are requested straight from ApiRequest, and only items with status
 * "有效" are kept. The confirm button is enabled and labelled from the adapter's selection. Tapping
 * it posts the selected items as a SelectSecDaikanHouEvent and finishes the host activity. An
 * AddHouseDanEvent of the same type reloads the list.
 */
package com.calbero.agency.ui.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.events.AddHouseDanEvent;
import com.calbero.agency.events.SelectSecDaikanHouEvent;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.ui.daikan.DaikanHouseDanAdapter;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.CheckStatusTextView;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectHouseDanFragment extends SimpleFragment {

    @BindView(R.id.rv_houselist)
    SwipeRecyclerView mRecyclerView;

    @BindView(R.id.tv_add_fangdan_sure)
    CheckStatusTextView tvSure;
    /**
     * Chooses between replacing and appending results, and between refresh and load-more failure
     * handling.
     */
    private boolean isRefresh = true;
    private String custCode;
    private NoticeView mNoticeView;
    private DaikanHouseDanAdapter mAdapter;
    private String mType;

    /**
     * Set inside getHouseDanList: 1 on refresh, one higher on each load-more.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_select_housedan;
    }

    /**
     * The fragment must be made here, because initEventAndData reads both arguments from the
     * bundle set below.
     */
    public static SelectHouseDanFragment getInstance(String custCode, String type) {
        SelectHouseDanFragment fragment = new SelectHouseDanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("custCode", custCode);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        custCode = getArguments().getString("custCode");
        mType = getArguments().getString("type");
        mAdapter = new DaikanHouseDanAdapter(getActivity());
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
        mRecyclerView.startRefresh();

        // A true status enables the button, colours it with the accent colour and shows the number
        // of selected items in its label; a false status greys it out and shows the plain label.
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

        tvSure.addObserable(mAdapter);

        // Each tap posts the adapter's current selection and then closes the host activity; the
        // subscription ends at DESTROY.
        RxView.clicks(tvSure)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(o -> {
                    RxBus.getDefault().post(new SelectSecDaikanHouEvent(mAdapter.getSelectedData()));
                    getActivity().finish();
                });

        // Only additions whose type matches this fragment's delegation type trigger a reload.
        RxBus.getDefault().toFlowable(AddHouseDanEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(event -> event.getType().equals(mType))
                .subscribe(event -> mRecyclerView.startRefresh());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNoticeView != null)
            mNoticeView.dismiss();
    }

    private void getHouseDanList() {

        // The page is worked out before the request is built, so the error handler can undo the
        // increment.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("delegationType", mType);
        map.put("page",String.valueOf(page));
        map.put("pageSize","10");

        ApiRequest.getHouseDanList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vo -> {
                    // fromIterable runs here with no scheduler, so vos is fully filled before the
                    // code below reads it.
                    List<HouseDanItemVO> vos = new ArrayList<>();
                    Flowable.fromIterable(vo.getList())
                            .filter(item -> "有效".equals(item.getStatus()))
                            .subscribe(item -> {
                                vos.add(item);
                            });

                    if (isRefresh) {
                        // The list counts as empty when no valid items remain, even if the server
                        // returned rows.
                        if (vos.size() == 0) {
                            mRecyclerView.refreshEmpty();
                        }
                        mAdapter.setNewData(vos);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    } else {
                        // The request asks for 10 per page, so a load-more result under 10
                        // returned rows ends paging.
                        if (vo.getList().size() < 10) {
                            mRecyclerView.loadMoreEnd();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        // Only valid items are appended, so a load-more can add fewer than 10 rows
                        // while paging stays open.
                        mAdapter.addData(vos);
                    }

                }, throwable -> {

                    if (isRefresh) {
                        mRecyclerView.refreshFail();
                    } else {
                        // This rolls back the increment made for the failed load-more, so retrying
                        // asks for the same page.
                        page--;
                        mRecyclerView.loadMoreFail();
                    }

                    // The error text is shown for both refresh and load-more failures.
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
