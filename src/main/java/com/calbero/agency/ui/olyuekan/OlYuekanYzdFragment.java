/*
 * Shows a paged list of appointment records, loaded 20 at a time through ApiRequest and bound by
 * OlYuekanYzdAdapter. Pull-to-refresh and load-more both go through getData, which reads the
 * shared page, isRefresh and enableLoadmore fields to decide whether to replace or append rows.
 * Row child clicks dispatch by view id and record status to calling, record history, cancel, edit,
 * the 约转带 flow or the QR code screen. A refresh starts once setup is done, and again whenever a
 * RefreshEvent of type 5 arrives on RxBus, until the fragment is destroyed.
 */
package com.calbero.agency.ui.olyuekan;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleFragment;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.vo.HouseDanItemVO;
import com.calbero.agency.model.vo.OlYuekanYzdVO;
import com.calbero.agency.ui.activity.AddYuekanActivity;
import com.calbero.agency.ui.activity.RecordListActivity;
import com.calbero.agency.ui.customer.CustomerDetailActivity;
import com.calbero.agency.ui.daikan.AddDaikanActivity;
import com.calbero.agency.utils.CallPhoneUtil;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OlYuekanYzdFragment extends SimpleFragment {
    @BindView(R.id.rv_olyuekan)
    SwipeRecyclerView mRecyclerView;

    private OlYuekanYzdAdapter mAdapter;
    /**
     * Last requested page number, starting at 1; it is set to 1 on refresh and incremented before
     * each load-more request.
     */
    private int page;
    /**
     * Read by getData when it starts, to choose between replacing the list and appending to it;
     * each listener callback sets it first.
     */
    private boolean isRefresh = true;
    /**
     * Cleared when a refresh returns fewer than 20 rows, meaning there are no further pages; set
     * back to true on each refresh.
     */
    private boolean enableLoadmore = true;
    /**
     * The arguments are an empty Bundle; nothing is passed in.
     */
    public static OlYuekanYzdFragment getInstance() {
        OlYuekanYzdFragment fragment = new OlYuekanYzdFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_olyuekan_bill;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        mAdapter = new OlYuekanYzdAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts paging, so load-more is re-enabled before the request that
                // may disable it again.
                enableLoadmore = true;
                isRefresh = true;
                getData();
            }

            @Override
            public void onLoadMore() {
                if (enableLoadmore){
                    isRefresh = false;
                    getData();
                }else {
                    // When no more pages are known, load-more ends at once without a request.
                    mAdapter.loadMoreEnd();
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OlYuekanYzdVO vo = (OlYuekanYzdVO) adapter.getItem(position);
            Intent intent = new Intent();
            switch (view.getId()){
                case R.id.iv_call:
                    // Status 2 fetches the customer and opens its detail screen; any other status
                    // asks the server for a virtual number and dials it.
                    if (vo.getStatus() == 2) {
                        getCustomer(vo.getCustCode());
                    } else{
                        getVirtualNum(vo.getPkid());
                    }
                    break;
                case R.id.iv_record:

                    intent.setClass(getActivity(), RecordListActivity.class);
                    intent.setAction("ACTION_OLYUEKAN");
                    intent.putExtra("custCode" , vo.getCustCode());
                    intent.putExtra("pkid" , vo.getPkid());
                    intent.putExtra("yuekanCode" , vo.getCode());
                    startActivity(intent);
                    break;
                case R.id.tv_cancel://取消
                    //作废

                    intent.setClass(getActivity() ,OlYuekanCancelActivity.class);
                    intent.putExtra("oprType" , 2);
                    intent.putExtra("pkid" , vo.getPkid());
                    intent.putExtra("name" ,vo.getName());
                    intent.putExtra("code" ,vo.getCode());
                    getActivity().startActivity(intent);
                    break;
                case R.id.tv_edit://编辑
                    //编辑
                    intent.setClass(getActivity(), AddYuekanActivity.class);
                    intent.putExtra("custName" ,vo.getName());
                    intent.putExtra("startTime" , vo.getStartTime());
                    intent.putExtra("endTime" , vo.getEndTime());
                    intent.putExtra("pkid" , vo.getPkid());
                    intent.putExtra("custCode" , vo.getCustCode());
                    List<HouseDanItemVO> list = new ArrayList<>();
                    // Flowable.fromIterable with no scheduler emits synchronously inside
                    // subscribe, so the list is fully filled before it is put into the intent
                    // below.
                    Flowable.fromIterable(vo.getHouseVOList())
                    .subscribe(houseVO -> {
                        HouseDanItemVO danItem = new HouseDanItemVO();
                        danItem.setName(houseVO.getEstateName());
                        danItem.setBuildingNo(houseVO.getBuildingName());
                        danItem.setImg(houseVO.getImg());
                        danItem.setHouseDelcode(houseVO.getHouseDelCode());
                        danItem.setHouseId(houseVO.getHouseId());
                        list.add(danItem);
                    });
                    // The cast lets the ArrayList travel as a Serializable extra.
                    intent.putExtra("houses",(Serializable)list);
                    startActivity(intent);
                    break;
                case R.id.tv_opr://约转带 扫码评价
                    // Matches the adapter: tv_opr is visible only for status 0, 2 and 3 and reads
                    // as the 约转带 entry only for 2, so the else branch covers the scan-to-evaluate
                    // rows.
                    if (vo.getStatus() == 2){//约转带
                        intent.setClass(getActivity(), AddDaikanActivity.class);
                        intent.setAction("ACTION_YZD");
                        intent.putExtra("custCode",vo.getCustCode());
                        intent.putExtra("vo", vo);
                        startActivity(intent);
                    }else {//扫码评价
                        QrCodeActivity.startThisActivity(getActivity(), vo.getPkid(), vo.getCode());
                    }
                    break;
            }
        });
        // Initial load; it runs after the listeners above are set, so the refresh callback reaches
        // getData.
        mRecyclerView.startRefresh();

        //刷新
        RxBus.getDefault()
                .toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(item -> item.getType() == 5)
                .subscribe(event -> {
                    mRecyclerView.startRefresh();
                });
    }

    /**
     * 获取客户信息
     * @param custCode
     */
    private void getCustomer(String custCode) {
        showLoadingDialog(getActivity(), false);
        Map<String,String>map = new HashMap<>();
        map.put("custCode",custCode);
        map.put("type","");
        ApiRequest.getCustomerDetail(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(vo->{
                    // The loading dialog shown above is dismissed in both the success and the
                    // error callback.
                    dismissLaoding();
                    if (vo.isSuccess()){
                        Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                        // A customer with an empty demand list is opened with the
                        // potential-customer action, and any other customer with the regular
                        // customer action.
                        if (vo.getDemandList().size() == 0){
                            intent.setAction("ACTION_CUSTOMER_POTENTIAL");
                        }else {
                            intent.setAction("ACTION_CUSTOMER");
                        }
                        intent.putExtra("custCode",vo.getCustCode());
                        intent.putExtra("vo",vo);
                        mContext.startActivity(intent);
                    }else {
                        ToastUtil.shortShow(vo.getMessage());
                    }
                },throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The page counter is advanced before the request and is rolled back if that load more
     * fails, so the next try requests the same page again.
     */
    private void getData(){
        if (isRefresh){
            page = 1;
        }else {
            page++;
        }
        // Copies are taken now because the fields can change before the response arrives; the
        // callbacks must act on the values this request was made with.
        final boolean refresh = isRefresh;
        final int requestPage = page;
        Map<String ,String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        ApiRequest.getOlYuekanYzdList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(vos -> {
                    if (refresh){
                        // An empty first page shows the empty state and still goes through
                        // setNewData, so old rows are cleared.
                        if (vos.size() == 0){
                            mRecyclerView.refreshEmpty();
                        }
                        // Fewer than 20 rows means this is the last page. For example, 12 rows
                        // disables load-more, so onLoadMore then only calls loadMoreEnd.
                        if (vos.size()<20){
                            enableLoadmore = false;
                        }
                        mAdapter.setNewData(vos);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                        mRecyclerView.getRecView().scrollToPosition(0);
                    }else {
                        // Here a short page only ends load-more in the view; enableLoadmore is
                        // left unchanged.
                        if (vos.size()<20){
                            mRecyclerView.loadMoreEnd();
                        }else {
                            mRecyclerView.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }
                },throwable -> {
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    if (refresh){
                        mRecyclerView.refreshFail();
                    }else {
                        // Steps back only if page still equals the page this request asked for; if
                        // a later refresh or load-more has moved it, that newer value is kept. For
                        // example, if the request for page 3 fails while page is still 3, page
                        // becomes 2 and the retry asks for 3 again.
                        if (page == requestPage){
                            page--;
                        }
                        mRecyclerView.loadMoreFail();
                    }
                });
    }

    private void getVirtualNum(String pkid) {
        showLoadingDialog(getActivity(),false);
        Map<String ,String> map = new HashMap<>();
        map.put("pkid",pkid);
        map.put("type","2");
        ApiRequest.getOlYuekanVirtualNum(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(dto->{
                    dismissLaoding();
                    if (dto.isSuccess()){
                        // The number dialled is the virtual mobile returned by the server, not a
                        // number stored in the row.
                        CallPhoneUtil.startCall(getActivity(), dto.getOnlineContent().getVIRTUAL_MOBILE(),true);
                    }else {
                        ToastUtil.shortShow(dto.getMsg());
                    }
                },throwable -> {
                    dismissLaoding();
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }
}
