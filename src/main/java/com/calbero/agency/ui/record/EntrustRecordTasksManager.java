/*
 * Keeps, for one entrust code, the locally stored recording models and the FileDownloader tasks
 * now tied to list rows. setEntrustCode must run before onCreate, because onCreate loads the model
 * list for the current code and addTask stamps that code and address onto each new record.
 * onCreate also binds the download service when it is not connected and registers a listener that
 * tells the activity the service state changed. Running tasks are kept by download id so a rebound
 * row can be attached as the task's tag. onDestroy drops the listener and those task references.
 */
package com.calbero.agency.ui.record;

import android.text.TextUtils;
import android.util.SparseArray;

import com.calbero.agency.model.dao.LPEntrustRecordModel;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.ui.activity.RecordListActivity;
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
 * The type Download task.
 */
public class EntrustRecordTasksManager {
    //当前录音的
    private String entrustCode;
    //房源地址
    private String houseAddress;

    /**
     * Stores the context for later calls: entrustCode filters the query in onCreate and, with the
     * address, is written into every model addTask creates.
     */
    public void setEntrustCode(String entrustCode,String address) {
        this.entrustCode = entrustCode;
        this.houseAddress =address;
    }

    /**
     * Null until onCreate runs, so get and getTaskCounts throw if called earlier; addTask appends
     * to it after a successful save.
     */
    private List<LPEntrustRecordModel> modelList;

    /**
     * Instantiates a new Download task manager.
     */
    public EntrustRecordTasksManager() {
        taskSparseArray = new SparseArray<>();
    }

    /**
     * Gets impl.
     *
     * @return the impl
     */
    public static EntrustRecordTasksManager getImpl() {
        // INSTANCE is created when HolderClass is first initialised, so the shared instance is
        // built on the first call and JVM class initialisation makes that thread-safe.
        return EntrustRecordTasksManager.HolderClass.INSTANCE;
    }

//待完成任务列表

    private SparseArray<BaseDownloadTask> taskSparseArray;


    /**
     * Add task for view holder.
     *
     * @param task the task
     */
    public void addTaskForViewHolder(final BaseDownloadTask task) {
        // Keyed by task id; a second task with the same id replaces the first.
        taskSparseArray.put(task.getId(), task);
    }

    /**
     * Remove task for view holder.
     *
     * @param id the id
     */
    public void removeTaskForViewHolder(final int id) {
        taskSparseArray.remove(id);
    }

    /**
     * Update view holder.
     *
     * @param id             the id
     * @param recordViewHolder the record view holder
     */
    public void updateViewHolder(final int id, final RecordViewHolder recordViewHolder) {
        // A missing entry means no task was started for this id, or it was already removed, so the
        // row gets no callbacks.
        final BaseDownloadTask task = taskSparseArray.get(id);
        if (task == null) {
            return;
        }

        // The holder becomes the task's tag, which is how download callbacks find the row that
        // shows this download now.
        task.setTag(recordViewHolder);
    }

    /**
     * Releases the task.
     */
    public void releaseTask() {
        // Only forgets the task references; it does not pause or stop the downloads themselves.
        taskSparseArray.clear();
    }

    /**
     * Kept so the same listener object can later be removed from the service.
     */
    private FileDownloadConnectListener listener;

    private void registerServiceConnectionListener(final WeakReference<RecordListActivity>
                                                       activityWeakReference) {
        // Removing the earlier listener first stops repeated registrations from stacking duplicate
        // callbacks.
        if (listener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
        }

        listener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                // The activity is held weakly; once it is gone the callback does nothing.
                if (activityWeakReference == null
                        || activityWeakReference.get() == null) {
                    return;
                }
                // Both connect and disconnect trigger the same refresh, because isReady changes
                // with either.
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
        // listener is still null here if onCreate found the service already connected and never
        // registered one.
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        listener = null;
    }


    public void onCreate(final WeakReference<RecordListActivity> activityWeakReference) {
        // The list is reloaded on every onCreate, so it reflects whatever entrustCode was set
        // last.
        modelList = LitePalManager.queryAllEntrustsByEntrustCode(entrustCode);

        // The listener is added only when a bind is needed; if the service is already connected,
        // isReady is true at once and no refresh is needed.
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

    public LPEntrustRecordModel get(int index) {
        return modelList.get(index);
    }

    /**
     * Only completed counts as downloaded; paused, error and in-progress statuses return false.
     */
    public boolean isDownloaded(int status) {
        return status == FileDownloadStatus.completed;
    }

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
     * The download id is derived from url and path and used as the record id, so the same url and
     * onlyId always map to one row and a second call for them stores nothing.
     */
    public void addTask(final RecordDTO modelBean,String onlyId) {

        String url = modelBean.getRecordUrl();
        // Empty url or onlyId: no record is stored and the list is unchanged.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(onlyId)) {
            return;
        }

        String path = createPath(url,onlyId);
        int id = FileDownloadUtils.generateId(url, path);
        List<LPEntrustRecordModel> mList =  LitePalManager.queryByEntrustRecordId(id);
        if (mList.size() == 0){                     //查不到，存入本地
            final LPEntrustRecordModel model = new LPEntrustRecordModel();
            model.setRecordId(id);
            model.setRecordUrl(url);
            model.setPath(path);
            model.setCustName(modelBean.getToCallName());
            model.setTellName(modelBean.getCallName());
            model.setTellTime(modelBean.getRecordDatetime());
            model.setEntrustCode(entrustCode);
            model.setTimeLength(modelBean.getTotalDuration());
            model.setAddress(houseAddress);
            boolean addSuccess =  LitePalManager.addEntrustRecord(model);
            if (addSuccess){
                // The list only grows after the database insert succeeds, keeping memory and
                // storage in step.
                modelList.add(model);
            }
        }
    }


    /**
     * The url must contain a dot, since its suffix is taken from the last one. Example: a url
     * ending "a.mp3" with onlyId "42" gives root/42.mp3, and one ending "a.amr" gives root/42.wav.
     * An empty onlyId yields null.
     */
    public String createPath(final String url,String onlyId) {
        String path;
        if (TextUtils.isEmpty(onlyId)) {
            path = null;
        }else {
            String subfix = url.substring(url.lastIndexOf("."));
            if (!subfix.equalsIgnoreCase(".wav") && !subfix.equalsIgnoreCase(".mp3")) {
                subfix = ".wav";
            }
            // [default save root]/[onlyId].wav or .mp3
            path = FileDownloadUtils.formatString("%s%s%s", FileDownloadUtils.getDefaultSaveRootPath()
                    ,File.separator,onlyId+subfix);
        }
        return path;
    }


    /**
     * Returns the first stored match, or null when the url was never stored through addTask.
     */
    public LPEntrustRecordModel getModelByUrl(String url){
         List<LPEntrustRecordModel> entrustRecordModelList = LitePalManager.queryEntrustRecordByUrl(url);
        if (entrustRecordModelList.size() != 0){
            return entrustRecordModelList.get(0);
        }else {
            return null;
        }
    }

    /**
     * The type Holder class.
     */
    public static final class HolderClass {
        /**
         * Lazily created shared instance returned by getImpl.
         */
        private static final EntrustRecordTasksManager INSTANCE = new EntrustRecordTasksManager();
    }
}
