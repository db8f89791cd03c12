/*
 * Shows a paged list of potential customers in a swipe recycler, with requests made through the
 * presenter and results coming back in setCustomerList or showError. The fields isRefresh, page,
 * searchType and searchContent are shared by every path: they decide the request parameters and
 * whether a result replaces or extends the list. Pull-to-refresh, load-more, search events,
 * job-change events and refresh events of type 20 all end in getCustomerList. Tapping a row
 * fetches that customer's detail and opens CustomerDetailActivity with it.
 */
package com.calbero.agency.ui.fragment;

import android.content.Intent;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.events.ChangeJobEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.events.SearchEvent;
import com.calbero.agency.model.vo.CustomerItemVO;
import com.calbero.agency.model.vo.CustomerListVO;
import com.calbero.agency.presenter.CustomerListPresenter;
import com.calbero.agency.presenter.contract.CustomerListContract;
import com.calbero.agency.ui.adapter.PotentialCustomerAdapter;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RegexUtils;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PotentialCusListFragment extends BaseFragment<CustomerListPresenter>
        implements CustomerListContract.View {

    @BindView(R.id.rv_potential_customer)
    SwipeRecyclerView mRecyclerView;
    private PotentialCustomerAdapter mAdapter;
    /**
     * True when the next result should replace the list and a failure should be shown as a refresh
     * failure; false for load-more, which appends.
     */
    private boolean isRefresh = true;
    /**
     * Page number sent to the server, counted from 1; it stays 0 until a refresh or search sets it
     * to 1.
     */
    private int page;
    /**
     * Either "character" or "text" once a search arrives, null otherwise; it is sent only with
     * searchContent.
     */
    private String searchType;
    private String searchContent;
    private NoticeView mNoticeView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_customer_potential_list;
    }


    public static PotentialCusListFragment getInstance() {
        PotentialCusListFragment fragment = new PotentialCusListFragment();
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        mAdapter = new PotentialCustomerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                searchType = null;
                searchContent = null;
                getCustomerList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                // The page is raised before the request, so showError must lower it again if the
                // request fails.
                page++;
                getCustomerList();
            }
        });

        // Both the customer code and the copy flag come from the tapped item and are passed on to
        // the detail screen.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> getCustomer(
                ((CustomerItemVO) adapter1.getItem(position)).getCustCode(),((CustomerItemVO) adapter1.getItem(position)).isCopy()));

        mRecyclerView.startRefresh();


        // Only search events tagged with this list's type string are handled, and the subscription
        // ends when the fragment is destroyed.
        RxBus.getDefault().toFlowable(SearchEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(event -> event.getType().equals("TYPE_POTENTAIL_CUSTOMER"))
                .subscribe(event -> {
                    searchContent = event.getKeywords();
                    // Keywords that RegexUtils.isNum accepts are searched as "character", all
                    // others as "text".
                    if (RegexUtils.isNum(searchContent)) {
                        searchType = "character";
                    } else {
                        searchType = "text";
                    }
                    // A search starts again from page 1 and replaces the list, but unlike
                    // onRefresh it keeps the search fields set just above.
                    isRefresh = true;
                    page = 1;

                    mRecyclerView.showRefreshing();

                    // The request waits 1000 ms after the refresh indicator appears, and the timer
                    // is bound to DESTROY so it cannot fire after the fragment is gone.
                    Flowable.timer(1000L, TimeUnit.MILLISECONDS)
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .compose(RxUtil.scheduleTnansform())
                            .subscribe(tick -> {
                                getCustomerList();
                            });
                });

        // Any job change reloads the list, whatever the event holds.
        RxBus.getDefault().toFlowable(ChangeJobEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(event -> mRecyclerView.startRefresh());

        // Only refresh events of type 20 reload this list.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(event -> event.getType() == 20)
                .subscribe(event -> mRecyclerView.startRefresh());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNoticeView != null)
            mNoticeView.dismiss();
    }

    @Override
    protected CustomerListPresenter createPresenter() {
        return new CustomerListPresenter();
    }

    /**
     * Shows a loading state, requests the detail with type "custPotien", and on success opens the
     * detail screen with the result; both the success and error branches dismiss the loading
     * state.
     */
    private void getCustomer(String custCode, boolean isCopy) {
        showLoading(false);

        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("type", "custPotien");

        ApiRequest.getCustomerDetail(map)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vo -> {
                    dismissLaoding();
                    // A reply that arrives but reports no success only shows the server's message;
                    // no screen is opened.
                    if (vo.isSuccess()) {
                        Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                        intent.setAction("ACTION_CUSTOMER_POTENTIAL");
                        intent.putExtra("vo", vo);
                        intent.putExtra("custCode", custCode);
                        intent.putExtra("copy",isCopy);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.shortShow(vo.getMessage());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * Search fields are sent only while non-null; they are cleared when the list is refreshed, so
     * paging keeps the search and the next refresh lists without it.
     */
    private void getCustomerList() {
        Map<String, String> params = new HashMap<>();
        params.put("type","custPotien");
        if (searchContent != null)
            params.put("searchContent", searchContent);
        if (searchType != null)
            params.put("searchType", searchType);
        // The page size of 10 is the same number setCustomerList uses to decide whether more pages
        // exist.
        params.put("pageSize", "10");
        params.put("page", String.valueOf(page));
        // The presenter answers through setCustomerList on success or showError on failure; both
        // read isRefresh to tell the two modes apart.
        mPresenter.getCustomerList(params);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void showError() {
        // A failed refresh leaves page unchanged, while a failed load-more rolls it back so the
        // next load-more asks for the same page again; for example, page 3 fails, page becomes 2,
        // and the retry requests 3.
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
            // A refresh shows the total count at the top of the content view before the rows are
            // set.
            ToastUtil.showTop(mActivity, mContentView, "共" + vo.getTotal() + "个");
            // An empty first page marks the view empty but still goes through setNewData, so the
            // old rows are cleared.
            if (vo.getCustomerList().size() == 0) {
                mRecyclerView.refreshEmpty();
            }
            mAdapter.setNewData(vo.getCustomerList());
            mAdapter.disableLoadMoreIfNotFullPage();
            mRecyclerView.refreshComplete();
        } else {
            // Fewer than 10 rows means the last page, for example 7 rows ends paging; exactly 10
            // leaves load-more open even if the next page turns out empty.
            if (vo.getCustomerList().size() < 10) {
                mRecyclerView.loadMoreEnd();
            } else {
                mRecyclerView.loadMoreComplete();
            }
            mAdapter.addData(vo.getCustomerList());
        }
    }

}
