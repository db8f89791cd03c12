/*
 * Binds each RecordDTO to a row and runs the download of its recording from that row. The progress
 * button reads a state string from the item view's tag: "pause" pauses the download, "start"
 * creates and starts a FileDownloader task for the stored model, and "finish" opens
 * PlayRecordActivity with the local file. At bind time the row state comes from
 * ImportRecordTasksManager's status and the files on disk. Later, taskDownloadListener pushes
 * pending, progress, pause, error and completion into the holder kept as the task's tag, and drops
 * the task from the manager once it ends.
 */
package com.calbero.agency.ui.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calbero.agency.R;
import com.calbero.agency.model.dao.LPImportRecordModel;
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

public class ImportRecordAdapter extends BaseQuickAdapter<RecordDTO, RecordViewHolder> {

    /**
     * Used to start the player screen and to show the error dialog.
     */
    private Context mContext;

    /**
     * Starts with no data; rows are supplied later through the adapter's data methods.
     */
    public ImportRecordAdapter(Context context) {
        super(R.layout.item_customer_record);
        this.mContext = context;
    }

    @Override
    protected void convert(RecordViewHolder helper, RecordDTO item) {
        final int position = helper.getLayoutPosition();

        helper.setText(R.id.tv_record_date,item.getRecordDatetime())
                .setText(R.id.tv_callName,item.getCallName())
                .setText(R.id.tv_toCallName,item.getToCallName());

        // Only date and caller stay visible; the callee text is set but hidden.
        helper.getView(R.id.iv_call).setVisibility(View.GONE);
        helper.getView(R.id.tv_toCallName).setVisibility(View.GONE);


        // A new listener is set on every bind, capturing this item and holder, so a recycled row
        // acts on the item it shows now.
        helper.getView(R.id.progress_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取数据
                String tag = (String) helper.itemView.getTag();
                if ("pause".equals(tag)){
                    // helper.id is the download id set by update during bind, so this pauses the
                    // task for the row's record.
                    FileDownloader.getImpl().pause(helper.id);
                }else if ("start".equals(tag)){
                    final LPImportRecordModel model = ImportRecordTasksManager.getImpl()
                            .getModelByUrl(item.getRecordUrl());


                    // Built from the stored url and path, the same pair that produced the record
                    // id. Progress is reported up to 100 times through the shared listener.
                    BaseDownloadTask task = FileDownloader.getImpl().create(model.getRecordUrl())
                            .setPath(model.getPath())
                            .setCallbackProgressTimes(100)
                            .setListener(taskDownloadListener);

                    // The task is registered and the holder made its tag before start, because
                    // every callback reads the tag.
                    ImportRecordTasksManager.getImpl().addTaskForViewHolder(task);
                    ImportRecordTasksManager.getImpl().updateViewHolder(helper.id, helper);
                    task.start();
                }else if ("finish".equals(tag)){

                    Intent intent = new Intent(mContext, PlayRecordActivity.class);
                    LPImportRecordModel model = ImportRecordTasksManager.getImpl()
                            .getModelByUrl(item.getRecordUrl());
                    PlayRecordEntity data  = new PlayRecordEntity();
                    data.setPath(model.getPath());
                    data.setTellName(model.getTellName());
                    // Imported records pass a blank customer name to the player.
                    data.setCustName("");
                    data.setTellTime(model.getTellTime());
                    data.setRecordUrl(model.getRecordUrl());
                    intent.putExtra("model",data);
                    mContext. startActivity(intent);
                }
            }
        });

        // Every URL shown must already be stored; otherwise this is null and the next line throws.
        LPImportRecordModel model = ImportRecordTasksManager.getImpl().getModelByUrl(item.getRecordUrl());
        // Sets helper.id to the record id, which both the click handler and the callbacks compare
        // against.
        helper.update(model.getRecordId(),position);
        ImportRecordTasksManager.getImpl().updateViewHolder(helper.id, helper);
        helper.itemView.setEnabled(true);
        // Without the service the row is disabled, since no status can be read.
        if (ImportRecordTasksManager.getImpl().isReady()) {
            final int status = ImportRecordTasksManager.getImpl().getStatus(model.getRecordId(),
                    model.getPath());
            // Active states are checked before the file test, because the file may not exist yet;
            // with neither file nor temp file, the row shows not downloaded at zero progress.
            if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started ||
                    status == FileDownloadStatus.connected) {
                // start task, but file not created yet
                helper.updateDownloading(status,
                        ImportRecordTasksManager.getImpl().getSoFar(model.getRecordId()),
                        ImportRecordTasksManager.getImpl().getTotal(model.getRecordId()));
            } else if (!new File(model.getPath()).exists() &&
                    !new File(FileDownloadUtils.getTempPath(model.getPath())).exists()) {

                // not exist file
                helper.updateNotDownloaded(status, 0, 0);
            } else if (ImportRecordTasksManager.getImpl().isDownloaded(status)) {
                // already downloaded and exist
                helper.updateDownloaded();
            } else if (status == FileDownloadStatus.progress) {
                // downloading
                helper.updateDownloading(status,
                        ImportRecordTasksManager.getImpl().getSoFar(model.getRecordId()),
                        ImportRecordTasksManager.getImpl().getTotal(model.getRecordId()));
            } else {
                // not downloading
                helper.updateNotDownloaded(status,
                        ImportRecordTasksManager.getImpl().getSoFar(model.getRecordId()),
                        ImportRecordTasksManager.getImpl().getTotal(model.getRecordId()));
            }
        } else {
            // not ready
            helper.itemView.setEnabled(false);
        }
    }


    /**
     * Shared by every task this adapter starts; each callback finds its row through the task's
     * tag.
     */
    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        // Holders are recycled: if the task has id 7 but its tagged holder was rebound to id 9,
        // this returns null and the update is skipped so it cannot land on the wrong row.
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
            // Only checks the holder; started changes nothing on screen.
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

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            final RecordViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }
            // Tells the user the recording is not available yet and to try again later.
            new AlertDialog.Builder(ImportRecordAdapter.this.mContext)
                    .setMessage("录音同步存在延迟请稍后再试!")
                    .setCancelable(true)
                    .setNegativeButton("确定", null)
                    .create().show();

            // The large-file getters supply byte counts, since error gets none as parameters.
            tag.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            // Once ended, the task is forgotten, and the next start creates a fresh one.
            ImportRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            final RecordViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            tag.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
            // A paused task is also forgotten; resuming builds a new task for the same url and
            // path.
            ImportRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            super.completed(task);
            final RecordViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            tag.updateDownloaded();
            // After completion the row shows downloaded, and the "finish" click opens the file.
            ImportRecordTasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

    };
}
