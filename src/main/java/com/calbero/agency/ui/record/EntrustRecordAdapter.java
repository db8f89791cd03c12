/*
 * Binds each RecordDTO of an entrust to a row that downloads, pauses or plays its call recording,
 * through the shared EntrustRecordTasksManager. The flow matches CustomerRecordAdapter. convert
 * fetches the stored LPEntrustRecordModel by url, ties the holder to its record id, and sets the
 * row state from FileDownloader and the files on disk. A click pauses, starts a task that is
 * registered with the manager and tagged with the holder, or opens PlayRecordActivity.
 * taskDownloadListener updates the tagged holder and unregisters the task when it stops.
 */
package com.calbero.agency.ui.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calbero.agency.R;
import com.calbero.agency.model.dao.LPEntrustRecordModel;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.model.entity.PlayRecordEntity;
import com.calbero.agency.ui.activity.PlayRecordActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

/**
 * An online entrust's call recordings, each downloadable and playable from its row.
 */
public class EntrustRecordAdapter extends BaseQuickAdapter<RecordDTO, RecordViewHolder> {

    /**
     * Used to show the error dialog and to start the player.
     */
    private Context mContext;

    public EntrustRecordAdapter(Context context) {
        super(R.layout.item_customer_record);
        this.mContext = context;
    }

    @Override
    protected void convert(RecordViewHolder helper, RecordDTO item) {
        // Taken at bind time and passed to the holder together with the record id.
        final int position = helper.getLayoutPosition();

        helper.setText(R.id.tv_record_date, item.getRecordDatetime())
                .setText(R.id.tv_callName, item.getCallName())
                .setText(R.id.tv_toCallName, item.getToCallName());

        // Unlike the customer adapter, the arrow between caller and callee is always visible here.
        helper.getView(R.id.iv_call).setVisibility(View.VISIBLE);

        helper.getView(R.id.progress_button).setOnClickListener(v -> {
            // The row tag set by the holder picks the action: pause, start a download, or play.
            String tag = (String) helper.itemView.getTag();
            if ("pause".equals(tag)) {
                // Pause goes straight to FileDownloader. The paused callback then resets the row
                // and unregisters the task.
                FileDownloader.getImpl().pause(helper.id);
            } else if ("start".equals(tag)) {
                final LPEntrustRecordModel model = EntrustRecordTasksManager.getImpl().getModelByUrl(item.getRecordUrl());
                // FileDownloader derives the task id from this url and path, and
                // checkCurrentHolder compares that id with the holder's. setCallbackProgressTimes
                // limits progress callbacks to about 100 per download.
                BaseDownloadTask task = FileDownloader.getImpl().create(model.getRecordUrl())
                        .setPath(model.getPath())
                        .setCallbackProgressTimes(100)
                        .setListener(taskDownloadListener);

                // Registered and tagged with this holder before start, so the first callbacks find
                // the row.
                EntrustRecordTasksManager.getImpl().addTaskForViewHolder(task);
                EntrustRecordTasksManager.getImpl().updateViewHolder(helper.id, helper);
                task.start();
            } else if ("finish".equals(tag)) {
                // The player receives the stored local path, the caller and callee names and the
                // call time from the model.
                Intent intent = new Intent(mContext, PlayRecordActivity.class);
                LPEntrustRecordModel model = EntrustRecordTasksManager.getImpl().getModelByUrl(item.getRecordUrl());
                PlayRecordEntity data = new PlayRecordEntity();
                data.setPath(model.getPath());
                data.setTellName(model.getTellName());
                data.setCustName(model.getCustName());
                data.setTellTime(model.getTellTime());
                data.setRecordUrl(model.getRecordUrl());
                intent.putExtra("model", data);
                mContext.startActivity(intent);
            }
        });

        // Assumes addTask stored the record for this url; a null model throws here.
        LPEntrustRecordModel model = EntrustRecordTasksManager.getImpl().getModelByUrl(item.getRecordUrl());
        // Ties this holder, which may be recycled, to the record before the task lookup and status
        // checks below.
        helper.update(model.getRecordId(), position);
        // Points the tag of a still-running task for this row at this holder, so its callbacks
        // update the row now visible.
        EntrustRecordTasksManager.getImpl().updateViewHolder(helper.id, helper);
        // Reset on every bind, since a reused holder may have been disabled while the service was
        // down.
        helper.itemView.setEnabled(true);
        // Status and byte counts are only asked of the service once it is connected; otherwise the
        // row stays disabled.
        if (EntrustRecordTasksManager.getImpl().isReady()) {
            final int status = EntrustRecordTasksManager.getImpl().getStatus(model.getRecordId(), model.getPath());
            // Starting states come first, even with no file yet. Next, missing files on disk
            // override the status, then completed, then progress, and anything else counts as not
            // downloaded. Example: completed with the file deleted shows 0 of 0. Error with a temp
            // file left shows the saved byte counts.
            if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started ||
                    status == FileDownloadStatus.connected) {
                // start task, but file not created yet
                helper.updateDownloading(status,
                        EntrustRecordTasksManager.getImpl().getSoFar(model.getRecordId()),
                        EntrustRecordTasksManager.getImpl().getTotal(model.getRecordId()));
            } else if (!new File(model.getPath()).exists() &&
                    !new File(FileDownloadUtils.getTempPath(model.getPath())).exists()) {
                // not exist file
                helper.updateNotDownloaded(status, 0, 0);
            } else if (EntrustRecordTasksManager.getImpl().isDownloaded(status)) {
                // already downloaded and exist
                helper.updateDownloaded();
            } else if (status == FileDownloadStatus.progress) {
                // downloading
                helper.updateDownloading(status,
                        EntrustRecordTasksManager.getImpl().getSoFar(model.getRecordId()),
                        EntrustRecordTasksManager.getImpl().getTotal(model.getRecordId()));
            } else {
                // not downloading
                helper.updateNotDownloaded(status,
                        EntrustRecordTasksManager.getImpl().getSoFar(model.getRecordId()),
                        EntrustRecordTasksManager.getImpl().getTotal(model.getRecordId()));
            }
        } else {
            // not ready
            helper.itemView.setEnabled(false);
        }
    }

    /**
     * One listener is shared by all tasks this adapter starts, and each callback reaches its row
     * only through the task's tag.
     */
    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        // Holders are recycled; callbacks for a holder that now shows another id are dropped.
        private RecordViewHolder checkCurrentHolder(final BaseDownloadTask task) {
            // The tag is whatever updateViewHolder stored, and the cast expects a
            // RecordViewHolder.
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
            // Pending is shown as downloading, with the byte counts known so far.
            tag.updateDownloading(FileDownloadStatus.pending, soFarBytes, totalBytes);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            final RecordViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // Connected is shown as downloading too; a resumed download may already report bytes
            // received.
            tag.updateDownloading(FileDownloadStatus.connected, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            final RecordViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // Live byte counts, sent about 100 times over a download.
            tag.updateDownloading(FileDownloadStatus.progress, soFarBytes, totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            final RecordViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // Shows the retry-later dialog, then resets the row with the long byte counts, which
            // suit files beyond the int range.
            new AlertDialog.Builder(mContext)
                    .setMessage("录音同步存在延迟请稍后再试!")
                    .setCancelable(true)
                    .setNegativeButton("确定", null)
                    .create().show();
            tag.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            // Removing the task lets the next start build and tag a new one.
            EntrustRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            final RecordViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            tag.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
            // A paused task is dropped as well; resuming goes through the start branch again with
            // a new task.
            EntrustRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            final RecordViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // Marks the row downloaded, then drops the finished task from the manager.
            tag.updateDownloaded();
            EntrustRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }
    };
}
