/*
 * Lists customer viewing bills waiting to be taken, 20 per page, in a swipe-to-refresh list, and
 * lets the agent take one. Pull-to-refresh and load-more both go through getData, and the
 * isRefresh flag decides whether to reset to page 1 or fetch the next page. Tapping a child view
 * of a row calls oprBill, which on success opens OlYuekanOprResActivity with oprType 0 and reloads
 * the list a second later. A RefreshEvent of type 3 attaches a NoticeView whose refresh action
 * restarts the list load.
 */
package com.calbero.agency.ui.olyuekan;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.vo.OlYuekanBillVO;
import com.calbero.agency.model.vo.OprOlYuekanBillVO;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 客户约看待接单列表
 */

public class OlYuekanReceiveFragment extends SimpleFragment {

    @BindView(R.id.rv_olyuekan)
    SwipeRecyclerView mRecyclerView;

    /**
     * Set by the refresh and load-more callbacks just before they call getData; getData reads it
     * to pick the page and copies it for the response.
     */
    private boolean isRefresh = true;//是否刷新标志
    /**
     * Current page number: 1 after a refresh, then incremented once for each load-more.
     */
    private int page; //页码
    private OlYuekanBillAdapter mAdapter;//列表适配器
    private NoticeView mNoticeView;

    /**
     * Factory that attaches an empty argument Bundle.
     */
    public static OlYuekanReceiveFragment getInstance() {
        OlYuekanReceiveFragment fragment = new OlYuekanReceiveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_olyuekan_bill;
    }

    @Override
    protected void initEventAndData() {
        // The receive list builds the adapter with 0, and the rob list builds it with 1.
        mAdapter = new OlYuekanBillAdapter(0);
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on any child view in a row takes that bill, using its pkid for the
                // request and its code for the result screen.
                OlYuekanBillVO vo = (OlYuekanBillVO) adapter.getItem(position);
                oprBill(vo.getPkid(), vo.getCode());
            }
        });
        // Starts the initial load. The notice view and the post-operation timer call the same
        // method to reload.
        mRecyclerView.startRefresh();
        RxBus.getDefault()
                .toFlowable(RefreshEvent.class)
                .compose(this.<RefreshEvent>bindUntilEvent(FragmentEvent.DESTROY))
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(RefreshEvent refreshEvent) throws Exception {
                        // Only type 3 events reach this list. Each one builds a new NoticeView
                        // over the recycler view and stores it in mNoticeView, replacing any
                        // earlier one.
                        return refreshEvent.getType() == 3;
                    }
                })
                .subscribe(new Consumer<RefreshEvent>() {
                    @Override
                    public void accept(RefreshEvent refreshEvent) throws Exception {
                        mNoticeView = new NoticeView(getActivity(), mRecyclerView, new NoticeView.NoticeRefreshListener() {
                            @Override
                            public void noticeRefresh() {
                                mRecyclerView.startRefresh();
                            }
                        });
                    }
                });
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (isRefresh) {
            page = 1;
        } else {
            // Load more increments page before the request and rolls it back on failure,
            // so a failed page is requested again on the next try.
            page++;
        }
        // The flag is copied so the response is handled as the kind of request that was sent, even
        // if a later swipe changes isRefresh before the reply returns.
        final boolean refresh = isRefresh;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // This page size must match the 20 checked below. For example, a load-more page with 12
        // rows ends load-more, while a page of exactly 20 leaves it open.
        map.put("pageSize", "20");
        ApiRequest.getOlYuekanReceiveList(map)
                .compose(this.<List<OlYuekanBillVO>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<List<OlYuekanBillVO>>() {
                    @Override
                    public void accept(List<OlYuekanBillVO> vos) throws Exception {
                        if (refresh) {
                            // An empty first page shows the empty state, but setNewData still runs
                            // so that stale rows are cleared.
                            if (vos.size() == 0) {
                                mRecyclerView.refreshEmpty();
                            }
                            mAdapter.setNewData(vos);
                            // Turns load-more off when the first page does not fill the list, so a
                            // short result does not go on to trigger onLoadMore.
                            mAdapter.disableLoadMoreIfNotFullPage();
                            mRecyclerView.refreshComplete();
                        } else {
                            if (vos.size() < 20) {
                                mRecyclerView.loadMoreEnd();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                            mAdapter.addData(vos);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed refresh leaves page at 1 and leaves the adapter's current rows
                        // untouched.
                        if (refresh) {
                            mRecyclerView.refreshFail();
                        } else {
                            page--;
                            mRecyclerView.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Takes the bill identified by pkid using tagType "20082002"; the rob list sends "20082003" to
     * the same endpoint. The loading dialog is dismissed in both callbacks.
     */
    private void oprBill(final String pkid, final String code) {
        showLoadingDialog(getActivity(), false);
        Map<String, String> map = new HashMap<>();
        map.put("pkid", pkid);
        map.put("tagType", "20082002");
        ApiRequest.oprOlYuekanBill(map)
                .compose(this.<OprOlYuekanBillVO>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<OprOlYuekanBillVO>() {
                    @Override
                    public void accept(OprOlYuekanBillVO vo) throws Exception {
                        dismissLaoding();
                        if (vo.isSuccess()) {
                            // Marks the result as a take (0) and carries the row's code along,
                            // since OlYuekanOprResActivity reads both values from this object.
                            vo.setOprType(0);
                            vo.setCode(code);
                            // The result screen opens first. The list reload follows after a
                            // one-second timer that is bound to DESTROY, so it is dropped if the
                            // fragment is destroyed.
                            OlYuekanOprResActivity.startThisActivity(getActivity(), vo);
                            //等待1s刷新列表
                            Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                    .compose(OlYuekanReceiveFragment.this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                                    .compose(RxUtil.<Long>scheduleTnansform())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            mRecyclerView.startRefresh();
                                        }
                                    });
                        } else {
                            ToastUtil.shortShow(vo.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLaoding();
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                });
    }

    @Override
    protected boolean isLazyLoad() {
        // Tells SimpleFragment that this fragment loads lazily.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the NoticeView held in mNoticeView is dismissed; the field stays null if no type 3
        // event arrived.
        if (mNoticeView != null) {
            mNoticeView.dismiss();
        }
    }
}
