/*
 * Shows one page of call recordings for a house, filtered by a source type, and lets each row
 * download, pause or play its audio file. Pages are requested through the presenter's
 * getRecordsList with parameters built by initData. The presenter answers through setRecordsList
 * or showError, which replace or append rows according to the isRefresh flag set before the
 * request. Every loaded record is registered with the shared HouseRecordTasksManager singleton,
 * which also links each running download task to its row's view holder so one shared listener can
 * update the right row. A row's itemView tag, START, PAUSE or FINISH, chooses the click action.
 */
package com.calbero.agency.ui.fragment.housedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.BaseFragment;
import com.calbero.agency.events.RefreshEvent;
import com.calbero.agency.model.dao.LPHouseRecordModel;
import com.calbero.agency.model.dto.housedetail.HouseRecordsCountDTO;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.model.entity.PlayRecordEntity;
import com.calbero.agency.presenter.HouseRecordsPresenter;
import com.calbero.agency.presenter.contract.HouseRecordsContract;
import com.calbero.agency.ui.activity.PlayRecordActivity;
import com.calbero.agency.ui.record.HouseRecordAdapter;
import com.calbero.agency.ui.record.HouseRecordTasksManager;
import com.calbero.agency.ui.record.RecordViewHolder;
import com.calbero.agency.utils.RxBus;
import com.calbero.agency.widgets.SwipeRecyclerView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class HouseRecordChildFragment extends BaseFragment<HouseRecordsPresenter> implements HouseRecordsContract.View {
  /**
   * Page sent to the server. It is reset to 1 on refresh and incremented before a load-more. When
   * that load-more fails it is decremented again, so a retry asks for the same page.
   */
  private int page;
  @BindView(R.id.recyclerview_house_record)
  SwipeRecyclerView mSwipeRecyclerView;
  private HouseRecordAdapter mAdapter;
  private String mHouseDelCode;
  private String mRecordType;
  private String mHouseId;
  /**
   * Set before every request so the presenter callbacks know whether to replace the list (true) or
   * append to it (false).
   */
  private boolean isRefresh;
  /**
   * Row states read from each item's itemView tag in the click handler: START begins a download,
   * PAUSE pauses it, FINISH opens the player.
   */
  public final static String START = "start";
  public final static String PAUSE = "pause";
  public final static String FINISH = "finish";
  private String mHouseAddress;
  private boolean mIsQian;

  /**
   * One listener shared by every download task started from this fragment. Each callback maps the
   * task back to its row through the holder kept as the task's tag.
   */
  private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

    // Returns the holder only while it still shows this task. If the holder has been rebound to
    // another record its id no longer matches task.getId(), and updating it would draw another
    // task's progress on the wrong row.
    private RecordViewHolder checkCurrentHolder(final BaseDownloadTask task) {
      final RecordViewHolder tag = (RecordViewHolder) task.getTag();
      if (tag.id != task.getId()) {
        return null;
      }
      return tag;
    }


    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      super.pending(task, soFarBytes, totalBytes);
      final RecordViewHolder tag = checkCurrentHolder(task);
      if (tag == null) {
        return;
      }
      tag.updateDownloading(FileDownloadStatus.pending, soFarBytes, totalBytes);
    }

    @Override
    protected void started(BaseDownloadTask task) {
      super.started(task);
      final RecordViewHolder tag = checkCurrentHolder(task);
      if (tag == null) {
        return;
      }
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
      super.connected(task, etag, isContinue, soFarBytes, totalBytes);
      final RecordViewHolder tag = checkCurrentHolder(task);
      if (tag == null) {
        return;
      }

      tag.updateDownloading(FileDownloadStatus.connected, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      super.progress(task, soFarBytes, totalBytes);
      final RecordViewHolder tag = checkCurrentHolder(task);
      if (tag == null) {
        return;
      }

      tag.updateDownloading(FileDownloadStatus.progress, soFarBytes, totalBytes);
    }

    // This callback receives no byte counts, so the row is reset from the large-file counters kept
    // on the task. A dialog asks the user to try again later, and the task is then dropped from
    // the manager's holder tracking.
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
      super.error(task, e);
      final RecordViewHolder tag = checkCurrentHolder(task);
      if (tag == null) {
        return;
      }

      new AlertDialog.Builder(mContext)
          .setMessage("录音同步存在延迟请稍后再试!")
          .setCancelable(true)
          .setNegativeButton("确定", null)
          .create()
          .show();

      tag.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
      HouseRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
    }

    // Like error, this returns the row to the not-downloaded state with the reported byte counts
    // and removes the task from the manager's tracking.
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      super.paused(task, soFarBytes, totalBytes);
      final RecordViewHolder tag = checkCurrentHolder(task);
      if (tag == null) {
        return;
      }
      tag.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
      HouseRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
    }

    // Marks the row downloaded and releases the task from the manager.
    @Override
    protected void completed(BaseDownloadTask task) {
      super.completed(task);
      final RecordViewHolder tag = checkCurrentHolder(task);
      if (tag == null) {
        return;
      }
      tag.updateDownloaded();
      HouseRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
    }

  };

  public HouseRecordChildFragment() {
  }

  /**
   * Arguments go into a Bundle, which the framework keeps across recreation. initEventAndData
   * reads them back under the same keys, and isQian defaults to false there.
   */
  public static HouseRecordChildFragment getInstance(String houseId, String delCode, String recordType, String houseAddress, boolean isQian) {
    HouseRecordChildFragment fragment = new HouseRecordChildFragment();
    Bundle bundle = new Bundle();
    bundle.putString("houseId", houseId);
    bundle.putString("delCode", delCode);
    bundle.putString("recordType", recordType);
    bundle.putString("houseAddress", houseAddress);
    bundle.putBoolean("isQian", isQian);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.frag_house_record_childpage;
  }

  @Override
  protected boolean isLazyLoad() {
    return true;
  }

  /**
   * This page ignores count results; HouseRecordsFragment is the one that displays them.
   */
  @Override
  public void setRecordsNum(HouseRecordsCountDTO counts) {
  }

  @Override
  public void setRecordsList(List<RecordDTO> records) {

    if (records != null && records.size() != 0) {
      for (RecordDTO record : records) {
        HouseRecordTasksManager.getImpl().addTask(record, mHouseId + "_" + record.getId());
      }
    }

    // On refresh, a null or empty result shows the empty state, and the adapter still receives the
    // result so earlier rows are replaced.
    if (isRefresh) {
      if (records == null || records.size() == 0) {
        mSwipeRecyclerView.refreshEmpty();
      }
      mAdapter.setNewData(records);
      mAdapter.disableLoadMoreIfNotFullPage();
      mSwipeRecyclerView.refreshComplete();
    } else {
      // A page shorter than the fixed size of 10 ends paging. For example, 7 records calls
      // loadMoreEnd, while exactly 10 allows another load-more. Load-more results must be non-null
      // at this point.
      if (records.size() < 10) {
        mSwipeRecyclerView.loadMoreEnd();
      } else {
        mSwipeRecyclerView.loadMoreComplete();
      }
      mAdapter.addData(records);
    }

  }

  /**
   * A failed refresh leaves page unchanged. A failed load-more undoes the increment from
   * onLoadMore: a failure on page 3 sets page back to 2, so the next load-more asks for 3 again.
   */
  @Override
  public void showError() {
    if (isRefresh) {
      mSwipeRecyclerView.refreshFail();
    } else {
      page--;
      mSwipeRecyclerView.loadMoreFail();
    }
  }

  /**
   * pageSize is fixed at 10 and must match the 10 checked in setRecordsList. A null delCode is
   * sent as an empty string, so the key is always present.
   */
  private void initData() {
    Map<String, String> params = new HashMap<>();
    params.put("houseId", mHouseId);
    if (mHouseDelCode != null) {
      params.put("delCode", mHouseDelCode);
    } else {
      params.put("delCode", "");
    }
    params.put("srcType", mRecordType);
    params.put("page", page + "");
    params.put("pageSize", "10");

    mPresenter.getRecordsList(params);
  }

  @Override
  protected void initEventAndData() {

    mHouseDelCode = getArguments().getString("delCode");
    mHouseId = getArguments().getString("houseId");
    mRecordType = getArguments().getString("recordType");
    mHouseAddress = getArguments().getString("houseAddress");
    mIsQian = getArguments().getBoolean("isQian", false);
    // The singleton is configured with this page's house and source type. It is handed the
    // fragment through a weak reference, so the manager does not keep a destroyed fragment from
    // being collected.
    HouseRecordTasksManager.getImpl().setHouseId(mHouseId, mRecordType, mHouseDelCode, mHouseAddress, mIsQian);
    HouseRecordTasksManager.getImpl().onCreate(new WeakReference<>(this));

    // Downloads are saved under the app's external music folder. getExternalFilesDir returns null
    // when that storage is unavailable, and the downloader's default root is then left as it was.
    File musicDir = mActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
    if (musicDir != null) {
      FileDownloadUtils.setDefaultSaveRootPath(musicDir.getAbsolutePath());
    }

    mAdapter = new HouseRecordAdapter(null);

    mSwipeRecyclerView.setAdapter(mAdapter);
    mSwipeRecyclerView.setOnIRecyclerViewListener(new SwipeRecyclerView.IRecyclerViewListener() {
      @Override
      public void onRefresh() {
        isRefresh = true;
        page = 1;
        initData();
      }

      @Override
      public void onLoadMore() {
        isRefresh = false;
        page++;
        initData();
      }
    });
    mSwipeRecyclerView.startRefresh();

    // getChildAt counts only attached rows, so the adapter position is converted by subtracting
    // the first visible position. For example, clicking item 12 while item 9 is first visible
    // reads child 3.
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      RecyclerView recyclerView = mSwipeRecyclerView.getRecView();
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      int firstPosition = layoutManager.findFirstVisibleItemPosition();
      View childAt = recyclerView.getChildAt(position - firstPosition);
      RecordViewHolder holder = (RecordViewHolder) recyclerView.getChildViewHolder(childAt);

      String tag = (String) holder.itemView.getTag();
      if (tag.equals(PAUSE)) {
        FileDownloader.getImpl().pause(holder.id);
      } else if (tag.equals(START)) {
        final LPHouseRecordModel model = HouseRecordTasksManager.getImpl().getModelByUrl(mAdapter.getItem(position).getRecordUrl());
        FileDownloadListener downloadListener = taskDownloadListener;

        final BaseDownloadTask task = FileDownloader.getImpl().create(model.getRecordUrl())
            .setPath(model.getPath())
            .setCallbackProgressTimes(100)
            .setListener(downloadListener);

        HouseRecordTasksManager.getImpl().addTaskForViewHolder(task);

        HouseRecordTasksManager.getImpl().updateViewHolder(holder.id, holder);

        task.start();
      } else if (tag.equals(FINISH)) {
        Intent intent = new Intent(mContext, PlayRecordActivity.class);

        final LPHouseRecordModel model = HouseRecordTasksManager.getImpl().getModelByUrl(mAdapter.getItem(position).getRecordUrl());
        PlayRecordEntity model2 = new PlayRecordEntity();
        model2.setPath(model.getPath());
        model2.setTellName(model.getTellName());
        model2.setCustName(model.getCustName());
        model2.setGroupName(model.getGroupName());
        model2.setTellTime(model.getTellTime());
        model2.setRecordUrl(model.getRecordUrl());
        model2.setTimeLength(model.getTimeLength());
        intent.putExtra("model", model2);

        startActivity(intent);
      }

    });

    // Every RefreshEvent of type 25 on the bus reloads page 1. The subscription ends when the
    // fragment is destroyed.
    RxBus.getDefault().toFlowable(RefreshEvent.class)
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .filter(refreshEvent -> refreshEvent.getType() == 25)
        .subscribe(refreshEvent -> {
          isRefresh = true;
          page = 1;
          initData();
        });
  }

  @Override
  protected HouseRecordsPresenter createPresenter() {
    return new HouseRecordsPresenter();
  }

  /**
   * Safe to call from any thread: the notify is posted to the UI thread. mAdapter is checked again
   * there because onDestroy may clear it between posting and running.
   */
  public void postNotifyDataChanged() {
    if (mAdapter != null) {
      mActivity.runOnUiThread(() -> {
        if (mAdapter != null) {
          mAdapter.notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * Detaches the manager and drops the adapter, so a pending postNotifyDataChanged does nothing.
   * It then pauses every FileDownloader task in the app, not only this page's.
   */
  @Override
  public void onDestroy() {
    HouseRecordTasksManager.getImpl().onDestroy();
    mAdapter = null;
    FileDownloader.getImpl().pauseAll();
    super.onDestroy();
  }

}
