/*
 * Lists the customer viewing bills in the grab pool, 20 per page, and lets the agent grab one. It
 * follows the same flow as the receive list. Refresh and load-more both go through getData, with
 * isRefresh deciding the page, and a row's child click calls oprBill. On success it opens
 * OlYuekanOprResActivity with oprType 1 and reloads after a second. It differs in building the
 * adapter with 1, sending its own tagType, reacting to RefreshEvent type 4, and subscribing to the
 * bus before it starts the first load.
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
 * 客户约看抢单池列表
 */

public class OlYuekanRobFragment extends SimpleFragment {

    @BindView(R.id.rv_olyuekan)
    SwipeRecyclerView mRecyclerView;

    /**
     * Written by onRefresh and onLoadMore right before getData, which uses it to choose between
     * page 1 and the next page.
     */
    private boolean isRefresh = true;//是否刷新标志
    private int page; //页码
    private OlYuekanBillAdapter mAdapter;//列表适配器
    private NoticeView mNoticeView;

    public static OlYuekanRobFragment getInstance() {
        OlYuekanRobFragment fragment = new OlYuekanRobFragment();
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
        // The rob list builds the adapter with 1, while the receive list uses 0.
        mAdapter = new OlYuekanBillAdapter(1);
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
                // A click on any child view in a row grabs that bill; pkid goes to the server, and
                // code is kept for the result screen.
                OlYuekanBillVO vo = (OlYuekanBillVO) adapter.getItem(position);
                oprBill(vo.getPkid(), vo.getCode());
            }
        });
        RxBus.getDefault()
                .toFlowable(RefreshEvent.class)
                .compose(this.<RefreshEvent>bindUntilEvent(FragmentEvent.DESTROY))
                .filter(new Predicate<RefreshEvent>() {
                    @Override
                    public boolean test(RefreshEvent refreshEvent) throws Exception {
                        // Only type 4 events reach this list. Each one replaces mNoticeView with a
                        // new NoticeView whose action restarts the list load.
                        return refreshEvent.getType() == 4;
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
        // The first load starts after the bus subscription is in place.
        mRecyclerView.startRefresh();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (isRefresh) {
            page = 1;
        } else {
            // page advances before the request and is restored on failure.
            page++;
        }
        // The flag is captured here so a reply is matched to the request that produced it, even if
        // isRefresh has changed in the meantime.
        final boolean refresh = isRefresh;
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Must stay equal to the 20 used in the load-more check: with 20 rows back, load-more
        // stays open, and with 19 or fewer it is ended.
        map.put("pageSize", "20");
        ApiRequest.getOlYuekanRobList(map)
                .compose(this.<List<OlYuekanBillVO>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<List<OlYuekanBillVO>>() {
                    @Override
                    public void accept(List<OlYuekanBillVO> vos) throws Exception {
                        if (refresh) {
                            // An empty first page shows the empty state, and setNewData still
                            // replaces any old rows with the empty list.
                            if (vos.size() == 0) {
                                mRecyclerView.refreshEmpty();
                            }
                            mAdapter.setNewData(vos);
                            // Keeps a first page that does not fill the list from triggering
                            // load-more right away.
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
                        // On a failed refresh the old rows stay in the adapter and page remains 1.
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
     * Grabs the bill with tagType "20082003" at the same endpoint the receive list uses. The
     * loading dialog is dismissed on both success and error.
     */
    private void oprBill(final String pkid, final String code) {
        showLoadingDialog(getActivity(), false);
        Map<String, String> map = new HashMap<>();
        map.put("pkid", pkid);
        map.put("tagType", "20082003");
        ApiRequest.oprOlYuekanBill(map)
                .compose(this.<OprOlYuekanBillVO>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<OprOlYuekanBillVO>() {
                    @Override
                    public void accept(OprOlYuekanBillVO vo) throws Exception {
                        dismissLaoding();
                        if (vo.isSuccess()) {
                            // Marks the result as a grab (1), which makes OlYuekanOprResActivity
                            // show the grab message, and attaches the row's code.
                            vo.setOprType(1);
                            vo.setCode(code);
                            // Opens the result screen, and then a one-second timer bound to
                            // DESTROY reloads this list.
                            OlYuekanOprResActivity.startThisActivity(getActivity(), vo);
                            //等待1s刷新列表
                            Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                    .compose(OlYuekanRobFragment.this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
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
        // Dismisses the last NoticeView created by a type 4 event, if one was created.
        if (mNoticeView != null) {
            mNoticeView.dismiss();
        }
    }
}
