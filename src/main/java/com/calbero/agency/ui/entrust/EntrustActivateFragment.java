/*
 * Shows one paged list of entrust items and acts on each row's buttons. initEventAndData wires the
 * widget's refresh and load-more callbacks to getEntrustList, routes row clicks to detail,
 * recordings, cancel or activate, starts the first load, and reloads when matching RxBus events
 * arrive. The callbacks and getEntrustList share page and isRefresh, which each callback sets just
 * before the call. activate asks the server to activate one entrust and, on success, opens
 * AddHouseActivity with the reply.
 */
package com.calbero.agency.ui.entrust;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.events.InvalideEntrustEvent;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.vo.EntrustItemVO;
import com.calbero.agency.ui.activity.RecordListActivity;
import com.calbero.agency.ui.addhouse.AddHouseActivity;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

public class EntrustActivateFragment extends SimpleFragment {

    @BindView(R.id.rv_entrust)
    SwipeRecyclerView mRecyclerView;

    private EntrustActivateAdapter mAdapter;

    /**
     * Last page asked for: reset to 1 by a refresh, raised by a load-more, and lowered again after
     * a failed load-more that no newer request has overtaken.
     */
    private int page;
    /**
     * Written by the widget callbacks right before getEntrustList to pick refresh or load-more.
     * getEntrustList copies it, so responses still in flight are not affected by a later change.
     */
    private boolean isRefresh = true;
    /**
     * List kind sent as listType. EntrustActivity passes 3, and 1 is used when the argument is
     * absent.
     */
    private int mType;

    /**
     * The type travels in the arguments Bundle, which Android restores when the fragment is
     * re-created. initEventAndData reads it back from there.
     */
    public static EntrustActivateFragment getInstance(int type){
        EntrustActivateFragment fragment = new EntrustActivateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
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
        mType = getArguments().getInt("type",1);

        mAdapter = new EntrustActivateAdapter();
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

        // Each case matches one of the ids the adapter registers with addOnClickListener. vo is
        // the item at the clicked row's position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EntrustItemVO vo = (EntrustItemVO) adapter.getItem(position);
            switch (view.getId()){
                case R.id.tv_detail:
                    EntrustDetailActivity.startThisActivity(getActivity(),vo.getPkid());
                    break;

                case R.id.tv_record:
                    Intent intent = new Intent(mContext, RecordListActivity.class);
                    intent.putExtra("pkid",vo.getPkid());
                    intent.putExtra("houseId",vo.getHouseId());
                    intent.putExtra("entrustCode",vo.getEntrustCode());
                    intent.putExtra("address",vo.getAddress());
                    intent.setAction("ACTION_OLENTRUST");
                    startActivity(intent);
                    break;

                case R.id.tv_cancel:
                    // Events carrying this same code "20087003" are the ones the
                    // InvalideEntrustEvent filter below turns into a refresh.
                    EntrustInvalidActivity.startThisActivity(getActivity(),
                            vo.getPkid(),"20087003",vo.getHouseId(),vo.getType(),vo.getEstateId(),vo.getBuildingId());
                    break;

                case R.id.tv_activate:
                    activate(vo.getPkid());
                    break;
            }
        });

        // Runs after the adapter and listener above are in place, since the load fills mAdapter
        // through those callbacks.
        mRecyclerView.startRefresh();

        // Both bus subscriptions end at DESTROY through bindUntilEvent. Only invalidation events
        // whose type equals "20087003" reload the list.
        RxBus.getDefault().toFlowable(InvalideEntrustEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(event -> event.getType().equals("20087003"))
                .subscribe(event -> {
                    mRecyclerView.startRefresh();
                });

        // A RefreshEvent whose type is 23 also reloads the list.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(event -> event.getType()==23)
                .subscribe(event -> {
                    mRecyclerView.startRefresh();
                });
    }

    /**
     * Shared pager: a refresh resets to page 1 and a load-more advances by one. page is
     * incremented before the request and stepped back if that load-more fails.
     */
    private void getEntrustList() {
        if (isRefresh){
            page =1;
        }else {
            page++;
        }
        final boolean refresh = isRefresh;
        // requestPage lets the error handler see whether page has moved since this request was
        // built, for example by a refresh that set it back to 1.
        final int requestPage = page;
        Map<String,String> map = new HashMap<>();
        map.put("listType",String.valueOf(mType));
        map.put("page",String.valueOf(page));
        map.put("pageSize", "20");
        ApiRequest.getEntrustList(map)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vos -> {
                    if (refresh){
                        // An empty refresh still goes on to setNewData, so rows from an earlier
                        // load are replaced by the empty list.
                        if (vos.size()==0){
                            mRecyclerView.refreshEmpty();
                        }
                        mAdapter.setNewData(vos);
                        // When the fresh rows do not fill the screen, load-more is switched off,
                        // so a short first page does not trigger page 2 at once.
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    }else {
                        // Fewer than the page size of 20 means nothing more to fetch. 13 items
                        // ends loading, while exactly 20 leaves load-more open for the next page.
                        if (vos.size()<20){
                            mRecyclerView.loadMoreEnd();
                        }else {
                            mRecyclerView.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }
                }, throwable -> {
                    // The refresh flag is captured when the request starts, so each response
                    // reports to the handler of the request that made it.
                    if (refresh){
                        mRecyclerView.refreshFail();
                    }else {
                        // Example: a failed page 3 returns page to 2, so the retry asks for 3
                        // again. If a refresh already reset page to 1, then 1 != 3 and page is
                        // left alone.
                        if (page == requestPage){
                            page--;
                        }
                        mRecyclerView.loadMoreFail();
                    }
                });
    }

    //激活委托
    private void activate(String pkid) {
        // The dialog is dismissed in both the success and the error callback, so every reply
        // closes it.
        showLoadingDialog(getActivity(),false);
        Map<String,String> params = new HashMap<>();
        params.put("pkid",pkid);
        ApiRequest.entrustReqActivate(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vo->{
                    dismissLaoding();
                    // Only a success reply opens AddHouseActivity, passing the whole reply as "vo"
                    // with ACTION_ENTRUST_ACTIVATE. Otherwise the server's message is shown and
                    // the list is left unchanged.
                    if (vo.isSuccess()){
                        Intent intent = new Intent(getActivity(), AddHouseActivity.class);
                        intent.setAction("ACTION_ENTRUST_ACTIVATE");
                        intent.putExtra("vo",vo);
                        getActivity().startActivity(intent);
                    }else {
                        ToastUtil.shortShow(vo.getMessage());
                    }
                }, throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
}
