/*
 * Shows a list of recordings for one of four sources, chosen by the intent action: an imported
 * customer, an online yuekan appointment, an online entrust, or a customer. initEventAndData reads
 * that action's extras and picks the matching adapter and tasks manager. It also sets
 * FileDownloader's save root to the music folder. The swipe list's refresh and load-more callbacks
 * then call the matching fetch method, which registers each returned record with that manager
 * before showing it. The shared page and isRefresh fields tell each response whether to replace
 * the rows or append to them. Managers ask for redraws through postNotifyDataChanged, and
 * onDestroy tears down all four managers and pauses every download.
 */
package com.calbero.agency.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.api.ApiRequest;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.inter.DownloadChangedListener;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.model.vo.ImportCustomerVO;
import com.calbero.agency.ui.record.CustomerRecordAdapter;
import com.calbero.agency.ui.record.CustomerRecordTasksManager;
import com.calbero.agency.ui.record.EntrustRecordAdapter;
import com.calbero.agency.ui.record.EntrustRecordTasksManager;
import com.calbero.agency.ui.record.ImportRecordAdapter;
import com.calbero.agency.ui.record.ImportRecordTasksManager;
import com.calbero.agency.ui.record.YueKanRecordAdapter;
import com.calbero.agency.ui.record.YuekanRecordTasksManager;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ErrorHanding;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.utils.ToastUtil;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements DownloadChangedListener so a tasks manager, handed this activity only as a
 * WeakReference, can ask the list to redraw.
 */
public class RecordListActivity extends SimpleActivity implements DownloadChangedListener {
    /**
     * Intent action values. initEventAndData and both list callbacks switch on them, so each one
     * decides which extras are read, which adapter and tasks manager are used, and which fetch
     * method runs.
     */
    public static final String ACTION_IMPORTCUST = "ACTION_IMPORTCUST";

    public static final String ACTION_OLYUEKAN = "ACTION_OLYUEKAN";
    public static final String ACTION_OLENTRUST = "ACTION_OLENTRUST";
    public static final String ACTION_MYCUSTOMER = "ACTION_MYCUSTOMER";

    @BindView(R.id.rv_record)
    SwipeRecyclerView mRecyclerView;
    /**
     * One of four adapter types, set in initEventAndData. onDestroy clears it so that a redraw
     * request arriving later does nothing.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * True when the pending request came from a refresh, which replaces the rows, and false after
     * a load-more, which appends them. The success and error handlers read it, so it is set before
     * each request goes out.
     */
    private boolean isRefresh = true;
    /**
     * Page number sent to the paged endpoints. A refresh sets it to 1 and a load-more increments
     * it before the request. A failed load-more decrements it, so a retry asks for the same page
     * again.
     */
    private int page;

    //预约的任务
    private String yuekanCode;
    //委托
    private String entrustCode;
    /**
     * Passed to EntrustRecordTasksManager together with entrustCode.
     */
    private String address;
    private String pkid;
    private String custCode;
    /**
     * Taken from the "time" extra and sent as endTime in the customer request, with an empty
     * beginTime.
     */
    private String custGenjinTime;
    private String custName;
    //导入客户的任务
    private String mImportPkid;

    /**
     * Read from the "vo" extra. It supplies id, callId and importSrc for the import request.
     */
    private ImportCustomerVO mImportCustomerVO;


    @Override
    protected int getLayout() {
        return R.layout.act_record_list;
    }

    /**
     * Tears down all four tasks managers, whichever action was used. It nulls mAdapter so that a
     * queued postNotifyDataChanged does nothing. It also pauses every FileDownloader task, not
     * only this screen's.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CustomerRecordTasksManager.getImpl().onDestroy();
        ImportRecordTasksManager.getImpl().onDestroy();
        EntrustRecordTasksManager.getImpl().onDestroy();
        YuekanRecordTasksManager.getImpl().onDestroy();
        mAdapter = null;
        FileDownloader.getImpl().pauseAll();
    }

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(this, "录音列表");
        // The click subscription is bound to DESTROY, so it ends with the activity.
        RxView.clicks(ComToolBar.setleftImg(this, R.drawable.back)).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(o -> finish());
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        // Each case reads its extras, sets the adapter, and gives the manager its key plus a
        // WeakReference to this activity. It then moves downloads to the music folder. The adapter
        // must be in place before startRefresh below fires the first fetch, because the handlers
        // call mAdapter directly.
        switch (getIntent().getAction()) {
            case ACTION_IMPORTCUST:
                mImportCustomerVO = (ImportCustomerVO) getIntent().getSerializableExtra("vo");
                mAdapter = new ImportRecordAdapter(this);
                mRecyclerView.setAdapter(mAdapter);
                // mImportPkid is the prefix of every import task key, as in mImportPkid_recordId.
                mImportPkid = mImportCustomerVO.getId();
                ImportRecordTasksManager.getImpl().setPkid(mImportPkid, mImportCustomerVO.getImportSrc());
                // Because it is passed as a WeakReference, the manager's reference alone does not
                // keep this activity from being collected.
                ImportRecordTasksManager.getImpl().onCreate(new WeakReference<>(this));
                useMusicFolderForDownloads();
                break;
            case ACTION_OLYUEKAN:
                pkid = getIntent().getStringExtra("pkid");
                custCode = getIntent().getStringExtra("custCode");
                yuekanCode = getIntent().getStringExtra("yuekanCode");
                mAdapter = new YueKanRecordAdapter(this);
                mRecyclerView.setAdapter(mAdapter);
                YuekanRecordTasksManager.getImpl().setYuekanCode(yuekanCode);
                YuekanRecordTasksManager.getImpl().onCreate(new WeakReference<>(this));
                useMusicFolderForDownloads();
                break;
            case ACTION_OLENTRUST:
                pkid = getIntent().getStringExtra("pkid");
                entrustCode = getIntent().getStringExtra("entrustCode");
                address = getIntent().getStringExtra("address");
                mAdapter = new EntrustRecordAdapter(this);
                mRecyclerView.setAdapter(mAdapter);
                EntrustRecordTasksManager.getImpl().setEntrustCode(entrustCode, address);
                EntrustRecordTasksManager.getImpl().onCreate(new WeakReference<>(this));
                useMusicFolderForDownloads();
                break;
            case ACTION_MYCUSTOMER:
                pkid = getIntent().getStringExtra("pkid");
                custCode = getIntent().getStringExtra("custCode");
                custGenjinTime = getIntent().getStringExtra("time");
                custName = getIntent().getStringExtra("custName");
                mAdapter = new CustomerRecordAdapter(this, 0);
                mRecyclerView.setAdapter(mAdapter);
                // The "qita" value given here matches the type that getCustmerRecords sends to the
                // server.
                CustomerRecordTasksManager.getImpl().setCustcode(custCode, "qita", "custRole", custName);
                CustomerRecordTasksManager.getImpl().onCreate(new WeakReference<>(this));
                useMusicFolderForDownloads();

                break;
        }
        // Refresh resets page to 1 and load-more advances it. Both route on the same action as the
        // setup switch above.
        mRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isRefresh = true;
                switch (getIntent().getAction()) {
                    case ACTION_IMPORTCUST:
                        getImportCustRecords();
                        break;
                    case ACTION_OLYUEKAN:
                        getOlYuekanRecords();
                        break;
                    case ACTION_OLENTRUST:
                        getOlEntrustRecords();
                        break;
                    case ACTION_MYCUSTOMER:
                        getCustmerRecords();
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so after a refresh on page 1 the first load-more
                // asks for page 2.
                page++;
                isRefresh = false;
                switch (getIntent().getAction()) {
                    case ACTION_IMPORTCUST:
                        // The import list arrives whole on refresh, so there is no further page.
                        mRecyclerView.loadMoreEnd();
                        break;
                    case ACTION_OLYUEKAN:
                        getOlYuekanRecords();
                        break;
                    case ACTION_OLENTRUST:
                        getOlEntrustRecords();
                        break;
                    case ACTION_MYCUSTOMER:
                        getCustmerRecords();
                        break;
                }
            }
        });
        // Fires onRefresh, which loads page 1 through the fetch method for this action.
        mRecyclerView.startRefresh();

        // While the activity lives, any RefreshEvent of type 25 posted on RxBus reloads the list
        // from page 1. The subscription ends at DESTROY.
        RxBus.getDefault().toFlowable(RefreshEvent.class).compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .filter(refreshEvent -> refreshEvent.getType() == 25)
                .subscribe(refreshEvent -> mRecyclerView.startRefresh());

    }

    /**
     * Fetches one page of 10 entrust recordings by pkid. Every returned record is added to
     * EntrustRecordTasksManager, on refresh and on load-more alike, before the rows change.
     */
    private void getOlEntrustRecords() {

        Map<String, String> map = new HashMap<>();
        map.put("pkid", pkid);
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        ApiRequest.getOlEntrustRecords(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<RecordDTO>>() {
                    @Override
                    public void accept(List<RecordDTO> vos) throws Exception {
                        for (RecordDTO vo : vos) {
                            // The task key joins entrustCode and the record id with an underscore;
                            // for example, code E1 and id 7 give E1_7.
                            EntrustRecordTasksManager.getImpl().addTask(vo, entrustCode + "_" + vo.getId());
                        }

                        // On refresh, refreshEmpty is shown for zero rows, but setNewData still
                        // runs, so the old rows are cleared too.
                        if (isRefresh) {
                            if (vos.size() == 0) {
                                mRecyclerView.refreshEmpty();
                            }
                            mAdapter.setNewData(vos);
                            // BaseQuickAdapter check that keeps load-more from firing when the
                            // rows do not fill the RecyclerView.
                            mAdapter.disableLoadMoreIfNotFullPage();
                            mRecyclerView.refreshComplete();
                        } else {
                            // A page shorter than the pageSize of 10 is taken as the last one. For
                            // example, 7 rows end loading, while exactly 10 rows allow another
                            // load-more.
                            if (vos.size() < 10) {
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
                        if (isRefresh) {
                            mRecyclerView.refreshFail();
                        } else {
                            // Undoes the increment from onLoadMore. If loading page 3 fails, page
                            // goes back to 2 and the next load-more asks for 3 again.
                            page--;
                            mRecyclerView.loadMoreFail();
                        }
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                });
    }

    /**
     * Downloads go to the app's music folder on external storage. getExternalFilesDir can return
     * null when storage is unavailable, and the default folder stays then.
     */
    private void useMusicFolderForDownloads() {
        File musicDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (musicDir != null) {
            FileDownloadUtils.setDefaultSaveRootPath(musicDir.getAbsolutePath());
        }
    }

    /**
     * Sends no page or pageSize, so each call fetches the full set again. A load-more therefore
     * ends at once instead of calling this.
     */
    private void getImportCustRecords() {

        Map<String, String> map = new HashMap<>();
        map.put("pkid", mImportCustomerVO.getId());
        map.put("callid", mImportCustomerVO.getCallId());
        map.put("importSrc", mImportCustomerVO.getImportSrc());
        ApiRequest.getImportCustRecords(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<RecordDTO>>() {
                    @Override
                    public void accept(List<RecordDTO> vos) throws Exception {
                        // Import task keys join mImportPkid and the record id with an underscore.
                        for (RecordDTO vo : vos) {
                            ImportRecordTasksManager.getImpl().addTask(vo, mImportPkid + "_" + vo.getId());
                        }

                        if (isRefresh) {
                            if (vos.size() == 0) {
                                mRecyclerView.refreshEmpty();
                            }
                            mAdapter.setNewData(vos);
                            mAdapter.disableLoadMoreIfNotFullPage();
                            mRecyclerView.refreshComplete();
                        } else {
                            if (vos.size() < 10) {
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
                        if (isRefresh) {
                            mRecyclerView.refreshFail();
                        } else {
                            mRecyclerView.loadMoreFail();
                        }
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                });
    }

    /**
     * Same flow as getOlEntrustRecords, except that pkid is sent as lookplanPkid and tasks are
     * keyed yuekanCode_recordId.
     */
    private void getOlYuekanRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("lookplanPkid", pkid);
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        ApiRequest.getOlYuekanRecords(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<RecordDTO>>() {
                    @Override
                    public void accept(List<RecordDTO> vos) throws Exception {
                        for (RecordDTO vo : vos) {
                            YuekanRecordTasksManager.getImpl().addTask(vo, yuekanCode + "_" + vo.getId());
                        }
                        if (isRefresh) {
                            if (vos.size() == 0) {
                                mRecyclerView.refreshEmpty();
                            }
                            mAdapter.setNewData(vos);
                            mAdapter.disableLoadMoreIfNotFullPage();
                            mRecyclerView.refreshComplete();
                        } else {
                            // Same end-of-list rule: fewer than 10 rows means no further page.
                            if (vos.size() < 10) {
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
                        if (isRefresh) {
                            mRecyclerView.refreshFail();
                        } else {
                            // Restores page so a retried load-more asks for the page that failed.
                            page--;
                            mRecyclerView.loadMoreFail();
                        }
                        ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                    }
                });
    }

    /**
     * Sends custCode, pkid, type "qita", page, a pageSize of 10, an empty beginTime and
     * custGenjinTime as endTime. Unlike the other fetch methods, it adds each record to
     * CustomerRecordTasksManager without building a key here.
     */
    private void getCustmerRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("custCode", custCode);
        map.put("pkid", pkid);
        map.put("type", "qita");
        map.put("page", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("beginTime", "");
        map.put("endTime", custGenjinTime);
        ApiRequest.getCustomerRecords(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(vos -> {
                    for (RecordDTO vo : vos) {
                        CustomerRecordTasksManager.getImpl().addTask(vo);
                    }
                    if (isRefresh) {
                        if (vos.size() == 0) {
                            mRecyclerView.refreshEmpty();
                        }
                        // A refresh replaces the rows even when the response is empty, after
                        // refreshEmpty has been shown.
                        mAdapter.setNewData(vos);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mRecyclerView.refreshComplete();
                    } else {
                        if (vos.size() < 10) {
                            mRecyclerView.loadMoreEnd();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }
                        mAdapter.addData(vos);
                    }
                }, throwable -> {
                    if (isRefresh) {
                        mRecyclerView.refreshFail();
                    } else {
                        // Failed load-more: page steps back so the retry repeats the same request.
                        page--;
                        mRecyclerView.loadMoreFail();
                    }
                    ToastUtil.shortShow(ErrorHanding.handleError(throwable));
                });
    }

    /**
     * runOnUiThread lets a manager on any thread request the redraw. mAdapter is checked again
     * inside the posted block because onDestroy may null it before the block runs.
     */
    @Override
    public void postNotifyDataChanged() {
        if (mAdapter != null) {
            runOnUiThread(() -> {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
