/*
 * Lists a customer's records ten at a time in a pull-to-refresh list, requesting pages through
 * CustomerRecordPresenter and applying the answer in setCustomerRecords or showError. The customer
 * strings travel from getInstance through the fragment arguments to initEventAndData, which also
 * hands them to the shared CustomerRecordTasksManager. The list callbacks set page and isRefresh
 * before each request, and these decide whether a response replaces the list or is appended to it.
 * Every received record is added to the tasks manager, and onDestroyView tears the manager down
 * and pauses all downloads.
 */
package com.calbero.agency.ui.customer;

import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.inter.DownloadChangedListener;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.presenter.CustomerRecordPresenter;
import com.calbero.agency.presenter.contract.CustomerRecordContract;
import com.calbero.agency.ui.record.CustomerRecordAdapter;
import com.calbero.agency.ui.record.CustomerRecordTasksManager;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustRecordListFragment extends BaseFragment<CustomerRecordPresenter> implements CustomerRecordContract.View, DownloadChangedListener {

    @BindView(R.id.rv_customer_record)
    SwipeRecyclerView rvRecords;

    private String custCode;
    private String type;
    private String custType;
    private String custName;
    private int page;
    private boolean isRefresh = true;
    private CustomerRecordAdapter mAdapter;

    public CustRecordListFragment() {
    }

    /**
     * The keys written here must match the ones initEventAndData reads back from getArguments(). A
     * null value is stored as null and read back as null.
     */
    public static CustRecordListFragment getInstance(String custCode, String type, String custType, String custName) {
        CustRecordListFragment fragment = new CustRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("custCode", custCode);
        bundle.putString("type", type);
        bundle.putString("custType", custType);
        bundle.putString("custName", custName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_customer_record_list;
    }

    @Override
    protected void initEventAndData() {
        custCode = getArguments().getString("custCode");
        type = getArguments().getString("type");
        custType = getArguments().getString("custType");
        custName=getArguments().getString("custName");

        rvRecords.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts at page 1 and marks the response as a replacement
                // for the current rows.
                page = 1;
                isRefresh = true;
                getCustomerRecords();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request and stepped back in showError if the
                // load-more fails, so a retry asks for the same page.
                page++;
                isRefresh = false;
                getCustomerRecords();
            }
        });
        mAdapter = new CustomerRecordAdapter(getActivity(),0);
        rvRecords.setAdapter(mAdapter);
        CustomerRecordTasksManager.getImpl().setCustcode(custCode, type, custType,custName);
        // Passing a WeakReference leaves the manager without a strong hold on this fragment as its
        // DownloadChangedListener.
        CustomerRecordTasksManager.getImpl().onCreate(new WeakReference<DownloadChangedListener>(this));
        // getExternalFilesDir returns null when external storage is unavailable, and in that case
        // the downloader's default save path is left as it was.
        File musicDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (musicDir != null) {
            FileDownloadUtils.setDefaultSaveRootPath(musicDir.getAbsolutePath());
        }
        rvRecords.startRefresh();

        // Refresh events of type 25 reload from page 1; the subscription ends when the fragment's
        // view is destroyed.
        RxBus.getDefault().toFlowable(RefreshEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter(event -> event.getType() == 25)
                .subscribe(event -> {
                    page = 1;
                    isRefresh = true;
                    getCustomerRecords();
                });
    }


    @Override
    protected CustomerRecordPresenter createPresenter() {
        return new CustomerRecordPresenter();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    private void getCustomerRecords(){
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        // pkid is read from a static field of CustomerDetailActivity, not from this fragment's
        // arguments, so it holds whatever that field currently contains.
        map.put("pkid",CustomerDetailActivity.pkid);
        map.put("type",type);
        map.put("page", String.valueOf(page));
        // This size of 10 must match the short-page threshold in setCustomerRecords that decides
        // whether more pages exist.
        map.put("pageSize","10");
        mPresenter.getCustomerRecords(map);
    }

    @Override
    public void showError() {
        if(isRefresh){
            rvRecords.refreshFail();
        }else {
            // Undoes the increment made in onLoadMore. A failed refresh needs no rollback, because
            // the next refresh sets page to 1 again.
            page--;
            rvRecords.loadMoreFail();
        }

    }

    @Override
    public void setCustomerRecords(List<RecordDTO> vos) {
        for (RecordDTO vo : vos) {
            CustomerRecordTasksManager.getImpl().addTask(vo);
        }
        if(isRefresh){
            // An empty refresh still calls setNewData, so rows from the previous load are cleared
            // instead of staying behind the empty state.
            if(vos.size()==0){
                rvRecords.refreshEmpty();
            }
            mAdapter.setNewData(vos);
            mAdapter.disableLoadMoreIfNotFullPage();
            rvRecords.refreshComplete();
        }else {
            // A short page means nothing more is available: 7 records ends loading, while exactly
            // 10 lets another load-more run, which returns 0 and then ends it.
            if(vos.size()<10) {
                rvRecords.loadMoreEnd();
            }else{
                rvRecords.loadMoreComplete();
            }
            mAdapter.addData(vos);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CustomerRecordTasksManager.getImpl().onDestroy();
        this.mAdapter = null;
        FileDownloader.getImpl().pauseAll();
    }

    @Override
    public void postNotifyDataChanged() {
        // The update is posted to the UI thread so this method can be called from any thread. The
        // adapter is checked again inside the task because onDestroyView may null it before the
        // task runs.
        if (mAdapter != null) {
            mActivity.runOnUiThread(() -> {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();  //刷新数据
                }
            });
        }
    }
}
