/*
 * Lists the user's recommended online shops for one delegation type, with pull-to-refresh and
 * load-more. getInstance stores the type as an argument, and initEventAndData builds the adapter
 * in mode 0 and wires the list callbacks. getData requests the current page and shows or appends
 * vo.getData(). page is shared: onLoadMore advances it first, and the error path steps it back so
 * a retry asks for the same page.
 */
package com.calbero.agency.ui.olshop;

import android.os.Bundle;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的推荐用的childfragment
 */
public class MyRecomShopChildFragment extends SimpleFragment {

    @BindView(R.id.rv_online_shop)
    SwipeRecyclerView rvOlshop;
    private OnlineShopAdapter mAdapter;
    /**
     * One-based page number sent as "page"; every refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Also serves as the full-page size: a load-more result shorter than 20 ends paging.
     */
    private int pageSize = 20;

    /**
     * The fragment must be created here, so that getArguments in getData is not null.
     */
    public static MyRecomShopChildFragment getInstance(String dealType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", dealType);
        MyRecomShopChildFragment fragment = new MyRecomShopChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_olshop_list;
    }

    @Override
    protected void initEventAndData() {
        mAdapter = new OnlineShopAdapter(getActivity(),0);
        rvOlshop.setAdapter(mAdapter);
        rvOlshop.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(true);
            }
        });
        rvOlshop.startRefresh();
    }

    private void getData(boolean isLoadmore) {
        Map<String, String> map = new HashMap<>();
        // The type passed to getInstance is sent as delegationType.
        map.put("delegationType", getArguments().getString("type"));
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        ApiRequest.getOlShopMyRecommand(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vo -> {
                    // Unlike the gold list, a response is used without a success check, so only
                    // thrown errors take the failure path.
                    if (isLoadmore) {
                        mAdapter.addData(vo.getData());
                        if(vo.getData().size() < 20) {
                            rvOlshop.loadMoreEnd();
                        } else {
                            rvOlshop.loadMoreComplete();
                        }

                    } else {
                        // The total is shown on every refresh, even when the list comes back
                        // empty.
                        ToastUtil.showTop(getActivity(),rvOlshop,"共" + vo.getTotal() + "个");
                        // An empty refresh calls refreshEmpty without replacing the adapter data.
                        if (vo.getData().size() == 0) {
                            rvOlshop.refreshEmpty();
                        } else {
                            mAdapter.setNewData(vo.getData());
                            mAdapter.disableLoadMoreIfNotFullPage();
                            rvOlshop.refreshComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Rollback example: if loading page 4 throws, page goes back to 3 and the
                        // next load-more asks for 4 again.
                        if (isLoadmore) {
                            page--;
                            rvOlshop.loadMoreFail();
                        } else {
                            rvOlshop.refreshFail();
                        }
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                });
    }

}
