/*
 * Keeps the recording rows of one viewing appointment in step with the shared download service.
 * setYuekanCode picks the appointment, onCreate loads its stored rows and binds the service, and
 * addTask saves each RecordDTO as a row with a local file path and a download id.
 * YueKanRecordAdapter reads those rows by url and, through taskSparseArray, has running tasks
 * retagged with the row showing them. Status and byte counts come straight from FileDownloader,
 * and onDestroy removes the connection listener and forgets the tasks.
 */
package com.calbero.agency.ui.record;

import android.text.TextUtils;
import android.util.SparseArray;

import com.calbero.agency.inter.DownloadChangedListener;
import com.calbero.agency.model.dao.LPYueKanRecordModel;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.utils.LitePalManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Download tasks of one online viewing appointment's call recordings, stored as LPYueKanRecordModel
 * rows.
 */
public class YuekanRecordTasksManager {
    //约看编号
    private String yuekanCode;

    /**
     * Stamped onto the models addTask saves; call before onCreate and addTask.
     */
    public void setYuekanCode(String yuekanCode) {
        this.yuekanCode = yuekanCode;
    }

    /**
     * Null until onCreate, so get, getTaskCounts and a saving addTask depend on onCreate having
     * run for the current code.
     */
    private List<LPYueKanRecordModel> modelList;

    /**
     * Running tasks by download id, filled when a tap starts a download and emptied as each one
     * completes, pauses or fails.
     */
    private SparseArray<BaseDownloadTask> taskSparseArray;

    public YuekanRecordTasksManager() {
        taskSparseArray = new SparseArray<>();
    }

    /**
     * The holder class builds the one instance the first time getImpl reads it.
     */
    public static YuekanRecordTasksManager getImpl() {
        return YuekanRecordTasksManager.HolderClass.INSTANCE;
    }

    public void addTaskForViewHolder(final BaseDownloadTask task) {
        taskSparseArray.put(task.getId(), task);
    }

    public void removeTaskForViewHolder(final int id) {
        taskSparseArray.remove(id);
    }

    public void updateViewHolder(final int id, final RecordViewHolder recordViewHolder) {
        // A missing entry means no task from this screen is running for the id, so there is no tag
        // to move.
        final BaseDownloadTask task = taskSparseArray.get(id);
        if (task == null) {
            return;
        }

        task.setTag(recordViewHolder);
    }

    public void releaseTask() {
        // Forgets tasks only; running downloads are left to the service.
        taskSparseArray.clear();
    }

    private FileDownloadConnectListener listener;

    private void registerServiceConnectionListener(final WeakReference<DownloadChangedListener>
                                                           activityWeakReference) {
        // Detaches any earlier listener so one registration at a time stays active.
        if (listener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
        }

        // Either connection change asks the activity to redraw its list, so rows re-check isReady
        // and become enabled or disabled.
        listener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                // Weak so the singleton never pins a closed activity; a collected or absent
                // reference makes the event a no-op.
                if (activityWeakReference == null
                        || activityWeakReference.get() == null) {
                    return;
                }
                activityWeakReference.get().postNotifyDataChanged();
            }

            @Override
            public void disconnected() {
                if (activityWeakReference == null
                        || activityWeakReference.get() == null) {
                    return;
                }
                activityWeakReference.get().postNotifyDataChanged();
            }
        };

        FileDownloader.getImpl().addServiceConnectListener(listener);
    }

    private void unregisterServiceConnectionListener() {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        // Nulled so the next registration starts without a stale listener to remove.
        listener = null;
    }

    public void onCreate(final WeakReference<DownloadChangedListener> activityWeakReference) {
        // Must run after setYuekanCode, otherwise the list belongs to the previous appointment.
        modelList = LitePalManager.queryRecordsByYueKanId(yuekanCode);

        // Binding and the listener are set up only when the service is not yet connected;
        // otherwise rows are ready at once.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            registerServiceConnectionListener(activityWeakReference);
        }
    }

    public void onDestroy() {
        unregisterServiceConnectionListener();
        releaseTask();
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public LPYueKanRecordModel get(int index) {
        return modelList.get(index);
    }

    /**
     * True only for completed; every other status counts as not downloaded.
     */
    public boolean isDownloaded(int status) {
        return status == FileDownloadStatus.completed;
    }

    /**
     * Status reported by the download service for this id and path.
     */
    public int getStatus(int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public long getTotal(int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    public long getSoFar(int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public int getTaskCounts() {
        return modelList.size();
    }

    /**
     * onlyId keys the file; an empty url or onlyId adds nothing and a stored id is not added again.
     */
    public void addTask(final RecordDTO modelBean, String onlyId) {
        String url = modelBean.getRecordUrl();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(onlyId)) {
            return;
        }

        // The file is named by onlyId, so a record always maps to the same local file.
        String path = createPath(url, onlyId);
        // Derived from url and path, so re-adding the same record yields the same id and is
        // skipped by the query below.
        int id = FileDownloadUtils.generateId(url, path);
        List<LPYueKanRecordModel> mList = LitePalManager.queryByYueKanRecordId(id);
        if (mList.size() == 0) {                     //查不到，存入本地
            final LPYueKanRecordModel model = new LPYueKanRecordModel();
            model.setRecordId(id);
            model.setRecordUrl(url);
            model.setPath(path);
            // yuekanCode is the value from the last setYuekanCode call.
            model.setYuekanCode(yuekanCode);
            // The customer name is taken from the called party, the caller from callName.
            model.setCustName(modelBean.getToCallName());
            model.setTellName(modelBean.getCallName());
            model.setTellTime(modelBean.getRecordDatetime());
            boolean addSuccess = LitePalManager.addYueKanRecord(model);
            // The in-memory list takes the model only after a successful save, so both stay
            // matched.
            if (addSuccess) {
                modelList.add(model);
            }
        }
    }

    /**
     * [default save root]/[onlyId].mp3 for mp3 and wav urls keep their suffix, anything else .wav.
     */
    public String createPath(final String url, String onlyId) {
        String path;
        if (TextUtils.isEmpty(onlyId)) {
            path = null;
        } else {
            // Everything from the url's last dot counts as the suffix: "b.Wav" keeps ".Wav", while
            // "b.amr" or "b.mp3?x=1" fall back to ".wav".
            String subfix = url.substring(url.lastIndexOf("."));
            if (!subfix.equalsIgnoreCase(".wav") && !subfix.equalsIgnoreCase(".mp3")) {
                subfix = ".wav";
            }
            path = FileDownloadUtils.formatString("%s%s%s", FileDownloadUtils.getDefaultSaveRootPath()
                    , File.separator, onlyId + subfix);
        }
        return path;
    }

    /**
     * Returns the first stored row for the url, or null.
     */
    public LPYueKanRecordModel getModelByUrl(String url) {
        // Only the url is passed; with several matching rows, the first one returned is used.
        List<LPYueKanRecordModel> list = LitePalManager.queryYuekanRecordByUrl(url);
        if (list.size() != 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public static final class HolderClass {
        private static final YuekanRecordTasksManager INSTANCE = new YuekanRecordTasksManager();
    }
}
