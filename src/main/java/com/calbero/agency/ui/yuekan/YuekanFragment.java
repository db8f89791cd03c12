/*
 * Shows one paged list of YuekanItemVO for the type given to getInstance, loaded from
 * ApiRequest.getMyYuekanList with pull-to-refresh and load-more on a SwipeRecyclerView.
 * initEventAndData reads the type, wires the adapter, optional sticky date headers and paging
 * listeners, and then starts a refresh. The isRefresh and page fields are set by the listeners and
 * read again in getData's callbacks, which decide whether results replace the list or extend it.
 * Tapping an item's name area either fetches a virtual number and starts a call, or loads customer
 * details and opens CustomerDetailActivity.
 */
package com.calbero.agency.ui.yuekan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.model.vo.YuekanItemVO;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.utils.CallPhoneUtil;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class YuekanFragment extends SimpleFragment {
    @BindView(R.id.rv_yuekan)
    SwipeRecyclerView mRecyclerView;
    private YuekanAdapter mAdapter;
    /**
     * This flag is set just before each getData call and read again in its response callbacks to
     * choose between replacing and appending.
     */
    private boolean isRefresh = true;
    private String mType;
    private int page;
    private StickyRecyclerHeadersDecoration headersDecoration;

    /**
     * The type is stored in the argument Bundle so that it can be read back in initEventAndData;
     * it must not be null, because equals is called on it there.
     */
    public static YuekanFragment getInstance(String type) {
        YuekanFragment fragment = new YuekanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_yuekan;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        mType = getArguments().getString("type");
        mAdapter = new YuekanAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        // Today's list ("2") is shown without sticky date headers
        if (!mType.equals("2")) {
            headersDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
            mRecyclerView.getRecView().addItemDecoration(headersDecoration);
            // Cached headers are invalidated on onChanged, which is raised when setNewData
            // replaces the list, so that the headers follow the new dates.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headersDecoration.invalidateHeaders();
                }
            });
        }

        // The adapter's own load-more is switched off because paging is driven by the
        // SwipeRecyclerView listener below.
        mAdapter.setEnableLoadMore(false);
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

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A blank customer code sends the item's pkid to getVirtualNum; otherwise the customer
            // code is used to open the detail screen.
            YuekanItemVO vo = (YuekanItemVO) adapter.getItem(position);

            if (TextUtils.isEmpty(vo.getCustCode())) {
                getVirtualNum(vo.getPkid());

            } else {
                getCustomer(vo.getCustCode());
            }
        });

        mRecyclerView.startRefresh();
    }

    private void getCustomer(String custCode) {
        showLoadingDialog(getActivity(), false);
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        // The detail lookup sends type as an empty string.
        map.put("type", "");
        // This request is tied to the fragment's view lifecycle, so its callbacks do not run
        // after the view is gone.
        ApiRequest.getCustomerDetail(map)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(vo -> {
                    // The loading dialog is dismissed before the success check, so it closes
                    // whatever the response says.
                    dismissLaoding();
                    if (vo.isSuccess()) {
                        Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                        // An empty demand list opens the detail screen with the potential-customer
                        // action, and any other list opens it with the customer action; the
                        // response and the code are passed as extras.
                        if (vo.getDemandList().size() == 0) {
                            intent.setAction("ACTION_CUSTOMER_POTENTIAL");
                        } else {
                            intent.setAction("ACTION_CUSTOMER");
                        }
                        intent.putExtra("vo", vo);
                        intent.putExtra("custCode", custCode);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.shortShow(vo.getMessage());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    private void getData() {
        // A refresh resets paging to 1; load-more advances it, for example from 2 to 3. The page
        // number is rolled back when a load-more fails, so a retry asks for the same page again.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        Map<String, String> map = new HashMap<>();
        // Job code JWYGW asks for "my" items, and every other job code asks for "group".
        map.put("type", SPUtils.getJobCode().equals("JWYGW") ? "my" : "group");
        map.put("typeList", mType);
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");

        // This list request is bound to DESTROY, while the customer-detail request is bound to
        // DESTROY_VIEW.
        ApiRequest.getMyYuekanList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vos -> {
                    if (isRefresh) {
                        // An empty first page shows the empty state, yet setNewData still runs so
                        // that old rows are cleared.
                        if (vos.size() == 0) {
                            mRecyclerView.refreshEmpty();
                        }
                        mAdapter.setNewData(vos);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    } else {
                        // A short page, for example 12 of 20, marks the end so no further
                        // load-more is offered; a full page of 20 leaves load-more open.
                        if (vos.size() < 20) {
                            mRecyclerView.loadMoreEnd();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }
                }, throwable -> {
                    if (isRefresh) {
                        mRecyclerView.refreshFail();
                    } else {
                        // Only the load-more path undoes its increment, because a refresh already
                        // resets page to 1 on every call.
                        page--;
                        mRecyclerView.loadMoreFail();
                    }

                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    private void getVirtualNum(String pkid) {
        showLoadingDialog(getActivity(), false);
        Map<String, String> map = new HashMap<>();
        map.put("pkid", pkid);
        // The virtual-number request uses the fixed type "2".
        map.put("type", "2");

        ApiRequest.getOlYuekanVirtualNum(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(dto -> {
                    // The dialog is dismissed before the success check so it closes on both
                    // outcomes.
                    dismissLaoding();
                    if (dto.isSuccess()) {
                        // On success the virtual mobile from the online content is passed to
                        // CallPhoneUtil.startCall; a failed response shows its msg instead.
                        CallPhoneUtil.startCall(getActivity(), dto.getOnlineContent().getVIRTUAL_MOBILE(), true);
                    } else {
                        ToastUtil.shortShow(dto.getMsg());
                    }

                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
}
