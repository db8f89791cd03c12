/*
 * Lists a customer's house entries of one delegation type, with pull-to-refresh and paged
 * load-more, and keeps the list in step with RxBus events. getHouseDanList works out the page from
 * isRefresh, calls ApiRequest.getHouseDanList, and either replaces or appends the results. A
 * HouseDanDelEvent of the same type deletes one entry on the server and, after a one-second pause,
 * removes that row. An AddHouseDanEvent of the same type starts a fresh refresh. Both paths set
 * HouseDanActivity.dataChanged, and every subscription here ends at the fragment's DESTROY event.
 */
package com.calbero.agency.ui.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.events.AddHouseDanEvent;
import com.calbero.agency.events.HouseDanDelEvent;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.ui.activity.HouseDanActivity;
import com.calbero.agency.ui.adapter.HouseDanAdapter;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.NoticeView;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HouseDanFragment extends SimpleFragment {
    @BindView(R.id.rv_houselist)
    SwipeRecyclerView mRecyclerView;
    private HouseDanAdapter mAdapter;
    /**
     * Stepped back on a failed load-more, so the retry asks for the same page again.
     */
    private int page;
    /**
     * True for pull-to-refresh and false for load-more; getHouseDanList and its callbacks read it
     * to choose page 1 or the next page, and to choose between replacing and appending.
     */
    private boolean isRefresh = true;
    private String custCode;
    private String mType;
    private NoticeView mNoticeView;

    /**
     * custCode and type go into the argument bundle and are read back in initEventAndData; type
     * also decides which bus events this fragment acts on.
     */
    public static HouseDanFragment getInstance(String custCode,String type){
        HouseDanFragment fragment = new HouseDanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("custCode",custCode);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_house_dan;
    }

    @Override
    protected void initEventAndData() {
        custCode=getArguments().getString("custCode");
        mType=getArguments().getString("type");
        mAdapter=new HouseDanAdapter(mActivity,mType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // The page is not reset here, because getHouseDanList sets it from isRefresh.
                isRefresh=true;
                getHouseDanList();
            }

            @Override
            public void onLoadMore() {
                isRefresh=false;
                getHouseDanList();
            }
        });
        mRecyclerView.startRefresh();
        // Several fragments of different types can share the bus; the getType() filter lets only
        // the one with a matching type perform the delete.
        RxBus.getDefault().toFlowable(HouseDanDelEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(houseDanDelEvent -> houseDanDelEvent.getType().equals(mType))
                .subscribe(housedandelevent ->{
                    // The event's position is later used as the index to remove from this
                    // fragment's adapter, so it must refer to a row in this list.
                    deleteHouseDan(housedandelevent.getPkid(),housedandelevent.getPosition());
                });
        // An add of the same type reloads the whole list rather than inserting the new row
        // locally.
        RxBus.getDefault().toFlowable(AddHouseDanEvent.class)
                .filter(addHouseDanEvent -> addHouseDanEvent.getType().equals(mType))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(addhousedanevent->{
                    // dataChanged is a static flag on HouseDanActivity, and this file only ever
                    // sets it to true.
                    HouseDanActivity.dataChanged=true;
                    mRecyclerView.startRefresh();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNoticeView!=null){
            mNoticeView.dismiss();
        }
    }

    /**
     * Shows a loading dialog, asks the server to delete the entry by pkId, and removes row pos
     * from the adapter only on success. The dialog is dismissed on the success, failure and error
     * paths.
     */
    private void deleteHouseDan(String pkid,int pos) {
        showLoadingDialog(mActivity,false);
        Map<String,String> map = new HashMap<>();
        map.put("pkId",pkid);
        ApiRequest.deleteHouseDan(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(dto -> {
                    if (dto.isSuccess()){
                        // On success the removal waits for a 1000 ms timer, so the loading dialog
                        // stays up for that second.
                        Flowable.timer(1000, TimeUnit.MILLISECONDS)
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                .compose(RxUtil.scheduleTnansform())
                                .subscribe(aLong -> {dismissLaoding();
                                    HouseDanActivity.dataChanged=true;
                                    // notifyDataSetChanged after remove redraws every row, so
                                    // later rows also show their new positions.
                                    mAdapter.remove(pos);
                                    mAdapter.notifyDataSetChanged();
                                });
                    }else {
                        // A server-side failure keeps the row and shows the server's own message.
                        dismissLaoding();
                        ToastUtil.shortShow(dto.getMessage());
                    }
                }, throwable -> {dismissLaoding();
                    // Errors from the request are turned into display text by
                    // ErrorHanding.handleError.
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    private void getHouseDanList() {
        // For example, after pages 1 and 2 have loaded, load-more sends 3, and a refresh goes back
        // to 1.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("delegationType",mType);
        map.put("page", String.valueOf(page));
        map.put("pageSize","10");
        ApiRequest.getHouseDanList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vo -> {
                // The response list is expected to be non-null, and an empty list is the no-data
                // case.
                List<HouseDanItemVO> vos = vo.getList();
                        if (isRefresh) {
                            // An empty first page shows the empty state and still passes the empty
                            // list to setNewData, which clears any old rows.
                            if (vos.size() == 0) {
                                mRecyclerView.refreshEmpty();
                            }
                            mAdapter.setNewData(vos);
                            mAdapter.disableLoadMoreIfNotFullPage();
                            mRecyclerView.refreshComplete();
                        } else {
                            // Fewer rows than the page size of 10 means there are no more pages;
                            // for example, 6 rows ends load-more, while exactly 10 keeps it on.
                            if (vos.size() < 10) {
                                mRecyclerView.loadMoreEnd();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                            // Rows are appended even on the last page.
                            mAdapter.addData(vos);
                        }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isRefresh) {
                            mRecyclerView.refreshFail();
                        } else {
                            // For example, a load-more from page 2 that fails puts page back to 1.
                            page--;
                            mRecyclerView.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected boolean isLazyLoad() {
        // Asks the base class to load lazily, unlike ChatFragment.
        return true;
    }
}
