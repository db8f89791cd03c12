/*
 * Lists online shops for one deal type and pages through them with pull-to-refresh and load-more.
 * getInstance stores the type and gold flag as arguments. initEventAndData builds the adapter in
 * mode 1 or 2 from that flag and wires the list callbacks. getData sends a request filtered by the
 * user's job code, then shows or appends the result. page is shared: onLoadMore advances it before
 * the request, and getData steps it back when a load-more fails, so a retry asks for the same
 * page.
 */
package com.calbero.agency.ui.olshop;

import android.os.Bundle;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 金铺位用的childfragment
 */
public class GoldZhanweiChildFragment extends SimpleFragment {

    @BindView(R.id.rv_online_shop)
    SwipeRecyclerView rvOlshop;
    private OnlineShopAdapter mAdapter;
    /**
     * One-based page index sent as PageIndex; every refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Also serves as the full-page size: a load-more result shorter than 20 ends paging.
     */
    private int pageSize = 20;

    /**
     * The fragment must be created here, so that getArguments in initEventAndData and getData is
     * not null.
     */
    public static GoldZhanweiChildFragment getInstance(String dealType, boolean isGoldBooth) {
        Bundle bundle = new Bundle();
        bundle.putString("type", dealType);
        bundle.putBoolean("isGold",isGoldBooth);
        GoldZhanweiChildFragment fragment = new GoldZhanweiChildFragment();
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
        // Gold mode passes 1 to OnlineShopAdapter; otherwise it passes 2.
        mAdapter = new OnlineShopAdapter(getActivity(),getArguments().getBoolean("isGold")?1:2);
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
        map.put("PostType", getArguments().getString("type"));
        // The gold flag is sent as the text "true" or "false".
        map.put("RotatedIn", getArguments().getBoolean("isGold")+"");
        map.put("PageIndex", page + "");
        map.put("PageCount", pageSize + "");
        map.put("IsRanking",String.valueOf(true));

        // A JWYGW job code filters by the employee's StaffNo; every other job code, JFHJL
        // included, filters by DeptID.
        String jobCode = SPUtils.getJobCode();
        if (jobCode.equals("JWYGW")) {
            map.put("StaffNo", SPUtils.getEmpCode());
        } else if (jobCode.equals("JFHJL")) {
            map.put("DeptID", SPUtils.getDepId());
        } else {
            map.put("DeptID", SPUtils.getDepId());
        }
        ApiRequest.getOlShopGoldShop(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        if (isLoadmore) {
                            mAdapter.addData(data.getList());
                            if (data.getList().size() < 20) {
                                rvOlshop.loadMoreEnd();
                            } else {
                                rvOlshop.loadMoreComplete();
                            }

                        } else {
                            // The total is shown on every refresh, even when the list comes back
                            // empty.
                            ToastUtil.showTop(getActivity(),rvOlshop,"共" + data.getTotal() + "个");
                            if (data.getList().size() == 0) {
                                // An empty refresh calls refreshEmpty without replacing the
                                // adapter data.
                                rvOlshop.refreshEmpty();
                            } else {
                                mAdapter.setNewData(data.getList());
                                mAdapter.disableLoadMoreIfNotFullPage();
                                rvOlshop.refreshComplete();
                            }
                        }
                    } else {
                        // A response with isSuccess false also takes the failure path. For
                        // example, if page 4 fails, page goes back to 3 and the next load-more
                        // asks for 4 again.
                        if (isLoadmore) {
                            page--;
                            rvOlshop.loadMoreFail();
                        } else {
                            rvOlshop.refreshFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An exception gets the same rollback, plus an error toast.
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
