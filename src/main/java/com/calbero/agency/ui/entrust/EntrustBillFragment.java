/*
 * Shows the receive or rob entrust list, chosen by the type argument, and lets the user act on one
 * row. Refresh and load-more both go through getEntrustList, which shares page and isRefresh with
 * the widget callbacks and fetches 20 items per page. Tapping a row's action icon calls
 * oprEntrustBill. On success it opens EntrustOprResActivity and reloads the list one second later.
 */
package com.calbero.agency.ui.entrust;

import android.os.Bundle;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.model.vo.EntrustItemVO;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EntrustBillFragment extends SimpleFragment {

    @BindView(R.id.rv_entrust)
    SwipeRecyclerView mRecyclerView;

    private EntrustBillAdapter mAdapter;

    /**
     * 1 or 2 from EntrustActivity. It is sent as listType and as operType, and passed to the
     * adapter to pick the icon.
     */
    private int mType;

    private int page;
    private boolean isRefresh = true;

    public static EntrustBillFragment getInstance(int type) {
        EntrustBillFragment fragment = new EntrustBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_entrust_list;
    }

    @Override
    protected void initEventAndData() {
        // Falls back to 1 when the argument is absent.
        mType = getArguments().getInt("type", 1);

        mAdapter = new EntrustBillAdapter(mType);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getEntrustList();
            }

            @Override
            public void onLoadMore() {
                isRefresh = false;
                getEntrustList();
            }
        });

        // The adapter registers only iv_opr, so every child click here is an action on that row's
        // pkid.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EntrustItemVO vo = (EntrustItemVO) adapter.getItem(position);
            oprEntrustBill(vo.getPkid());
        });

        mRecyclerView.startRefresh();
    }

    /**
     * Page reset or advance happens before the request, so a failed load-more steps page back
     * again.
     */
    private void getEntrustList() {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // Captured so each callback below acts on the mode this request started in, even if
        // another refresh or load-more begins before it answers.
        final boolean refresh = isRefresh;
        Map<String, String> map = new HashMap<>();
        map.put("listType", String.valueOf(mType));
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        ApiRequest.getEntrustList(map)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vos -> {
                    if (refresh) {
                        if (vos.size() == 0) {
                            mRecyclerView.refreshEmpty();
                        }
                        mAdapter.setNewData(vos);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    } else {
                        // The page size is 20. A shorter page, say 7 items, marks the end, while a
                        // full page leaves load-more open.
                        if (vos.size() < 20) {
                            mRecyclerView.loadMoreEnd();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }
                }, throwable -> {
                    if (refresh) {
                        mRecyclerView.refreshFail();
                    } else {
                        // Example: a failed page 4 returns page to 3, so the next load-more
                        // increments back to 4.
                        page--;
                        mRecyclerView.loadMoreFail();
                    }
                });
    }

    //接单、抢单
    private void oprEntrustBill(String pkid){
        showLoadingDialog(getActivity(),false);
        Map<String,String> map = new HashMap<>();
        map.put("pkid",pkid);
        // operType reuses the list type, so the server gets 1 from the receive list and 2 from the
        // rob list.
        map.put("operType",String.valueOf(mType));
        ApiRequest.oprEntrustBill(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vo->{
                    dismissLaoding();
                    if (vo.isSuccess()){
                        // The result screen receives the operation type on the reply object it is
                        // given.
                        vo.setOprType(mType);
                        EntrustOprResActivity.startThisActivity(getActivity(),vo);
                        // The list reloads one second after the result screen is started. The
                        // DESTROY binding drops the timer if the fragment goes away first.
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .compose(RxUtil.scheduleTnansform())
                                .subscribe(aLong -> {
                                    mRecyclerView.startRefresh();
                                });
                    }else {
                        // A failure reply shows a fixed message chosen by mType, not the server's
                        // message.
                        ToastUtil.shortShow(mType==1?"接单失败":"抢单失败");
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
}
