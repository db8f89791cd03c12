/*
 * Shows a paged list of the user's customers, ten rows per request, and reloads it on
 * pull-to-refresh, load-more, search and several bus events. Every trigger sets page, isRefresh
 * and the search fields, then calls getCustomerList, which turns that state into request
 * parameters for the presenter. The presenter answers through setCustomerList or showError, and
 * both read isRefresh to decide whether to replace or append rows and whether to roll page back.
 * Row taps open the customer detail screen, and a row's child view opens a satellite menu of
 * actions.
 */
package com.calbero.agency.ui.customer;

import android.content.Intent;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.constant.MapData;
import com.calbero.agency.events.ChangeJobEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.events.SearchEvent;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.model.vo.CustomerListVO;
import com.calbero.agency.presenter.CustomerListPresenter;
import com.calbero.agency.presenter.contract.CustomerListContract;
import com.calbero.agency.ui.activity.GenjinTypeActivity;
import com.calbero.agency.ui.adapter.CustomerAdapter;
import com.calbero.agency.ui.daikan.AddDaikanActivity;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SatelliteMenu;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CustomerListFragment extends BaseFragment<CustomerListPresenter> implements CustomerListContract.View {

    @BindView(R.id.rv_customer)
    SwipeRecyclerView mRecyclerView;
    private CustomerAdapter mAdapter;

    private NoticeView mNoticeView;
    /**
     * One-based page number sent with each request; refresh and search reset it to 1, and
     * load-more raises it.
     */
    private int page;
    /**
     * Search keywords and search mode; null means no filter, and such a key is then left out of
     * the request.
     */
    private String searchContent;
    private String searchType;
    /**
     * Tells the response callbacks whether the pending request was a refresh (replace rows) or a
     * load-more (append rows).
     */
    private boolean isRefresh = true;

    private SatelliteMenu mSatelliteMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_customer_list;
    }

    public static CustomerListFragment getInstance() {
        CustomerListFragment fragment = new CustomerListFragment();

        return fragment;
    }

    @Override
    protected void initEventAndData() {

        mAdapter = new CustomerAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                // A pull-to-refresh drops any active search, so the unfiltered list comes back.
                searchType = null;
                searchContent = null;
                getCustomerList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // The page is advanced before the request and is rolled back in showError, so
                // a failed load-more followed by another one asks for the same page again.
                page++;
                getCustomerList();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CustomerItemVO vo = (CustomerItemVO) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
            intent.setAction("ACTION_CUSTOMER");
            intent.putExtra("custCode", vo.getCustCode());
            intent.putExtra("pkid", vo.getPkid());
            // The demand type is passed through MapData.mapCusDemandType rather than sent raw.
            intent.putExtra("type", MapData.mapCusDemandType.get(vo.getDemandType()));
            intent.putExtra("copy", vo.isCopy());
            startActivity(intent);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // The menu is built on the first child click and reused for every later row.
            if (mSatelliteMenu == null) {
                mSatelliteMenu = new SatelliteMenu.Builder(getActivity())
                        .setIcResources(R.drawable.ic_list_close, R.drawable.ic_list_menu_call, R.drawable.ic_list_menu_genjin, R.drawable.ic_list_menu_daikan)
                        .build();
            }

            mSatelliteMenu.show(view, item -> {

                Intent intent = new Intent();

                // Item 1 only shows a toast, 2 opens follow-up entry and 3 opens adding a viewing;
                // any other index does nothing.
                switch (item) {
                    case 1:
                        ToastUtil.shortShow("call");
                        break;
                    case 2:
                        intent.setClass(getActivity(), GenjinTypeActivity.class);
                        intent.setAction("ACTION_CUSTOMER");
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(getActivity(), AddDaikanActivity.class);
                        startActivity(intent);
                        break;
                }
            });
        });

        // Starts the first load as soon as the fragment sets itself up.
        mRecyclerView.startRefresh();

        RxBus.getDefault().toFlowable(SearchEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(event -> event.getType().equals("TYPE_MY_CUSTOMER"))
                .subscribe(event -> {
                    searchContent = event.getKeywords();
                    // Numeric keywords such as "13800" are searched as "character"; anything else
                    // is searched as "text".
                    if (RegexUtils.isNum(searchContent)) {
                        searchType = "character";
                    } else {
                        searchType = "text";
                    }
                    isRefresh = true;
                    page = 1;
                    mRecyclerView.showRefreshing();
                    // The request is sent one second after the refresh spinner appears and is
                    // dropped if the fragment is destroyed first.
                    Flowable.timer(1000, TimeUnit.MILLISECONDS)
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .compose(RxUtil.scheduleTnansform())
                            .subscribe(aLong -> getCustomerList());
                });

        RxBus.getDefault().toFlowable(ChangeJobEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(event -> mRecyclerView.startRefresh());

        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(event -> event.getType() == 2 || event.getType() == 16)
                .subscribe(event -> mRecyclerView.startRefresh());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNoticeView != null) {
            mNoticeView.dismiss();
        }
    }

    @Override
    protected CustomerListPresenter createPresenter() {
        return new CustomerListPresenter();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * With page 3 and keywords "abc", the map is {type=custRole, searchContent=abc,
     * searchType=text, pageSize=10, page=3}. The pageSize of 10 matches the end-of-list check in
     * setCustomerList.
     */
    private void getCustomerList() {

        Map<String, String> params = new HashMap<>();

        params.put("type", "custRole");

        if (searchContent != null) {
            params.put("searchContent", searchContent);
        }

        if (searchType != null) {
            params.put("searchType", searchType);
        }

        params.put("pageSize", "10");
        params.put("page", String.valueOf(page));

        mPresenter.getCustomerList(params);
    }

    @Override
    public void showError() {
        // A failed refresh leaves page unchanged; only a failed load-more rolls it back.
        if (isRefresh) {
            mRecyclerView.refreshFail();
        } else {
            page--;
            mRecyclerView.loadMoreFail();
        }
    }

    @Override
    public void setCustomerList(CustomerListVO vo) {
        if (isRefresh) {

            // Each successful refresh shows the server's total count in a toast at the top.
            ToastUtil.showTop(mActivity, mContentView, "共" + vo.getTotal() + "个");

            // An empty first page shows the empty state, but the adapter still gets the empty list
            // so any old rows are cleared.
            if (vo.getCustomerList().size() == 0) {
                mRecyclerView.refreshEmpty();
            }
            mAdapter.setNewData(vo.getCustomerList());
            // Turns off load-more when the first page is too short to fill the screen.
            mAdapter.disableLoadMoreIfNotFullPage();
            mRecyclerView.refreshComplete();
        } else {
            // A page with fewer than 10 rows ends paging. A full page of exactly 10 keeps paging
            // on, so the next request may return 0 rows before paging ends.
            if (vo.getCustomerList().size() < 10) {
                mRecyclerView.loadMoreEnd();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            mAdapter.addData(vo.getCustomerList());
        }
    }
}
