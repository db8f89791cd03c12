/*
 * Keeps the stored recordings for one house, filtered by record type, and the FileDownloader tasks
 * now tied to list rows. setHouseId must run before onCreate, which loads the list for that house
 * and type; addTask then stores new records stamped with the house id, type, delete code, address
 * and source. onCreate binds the download service when needed and registers a listener that tells
 * the fragment when the service state changes. Running tasks are kept by download id so rebound
 * rows can become their tags. onDestroy removes the listener and forgets the tasks.
 */
package com.calbero.agency.ui.record;

import android.text.TextUtils;
import android.util.SparseArray;

import com.calbero.agency.model.dao.LPHouseRecordModel;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.ui.fragment.housedetail.HouseRecordChildFragment;
import com.calbero.agency.utils.LitePalManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The type Download task.
 */
public class HouseRecordTasksManager {

    //房源Id
    private String houseId;
    /**
     * Written into each new record by addTask as its delete code.
     */
    private String houseDelCode;
    /**
     * Used by onCreate's query and written into new records; setModelList does not change it.
     */
    private String recordType;
    /**
     * Stored as each new record's house detail.
     */
    private String houseAddress;
    /**
     * Selects the source written by addTask: true gives "potential", false gives "valid".
     */
    private boolean mIsQian;

    /**
     * Must be called before onCreate and addTask, because both read these fields.
     */
    public void setHouseId(String houseId,String type,String delCode,String address,boolean isQian) {
        this.houseId = houseId;
        this.recordType = type;
        this.houseDelCode = delCode;
        this.houseAddress = address;
        this.mIsQian = isQian;
    }

    /**
     * Null until onCreate or setModelList runs; get and getTaskCounts throw before then.
     */
    private List<LPHouseRecordModel> modelList;

    /**
     * Instantiates a new Download task manager.
     */
    public HouseRecordTasksManager() {
        taskSparseArray = new SparseArray<>();
    }

    /**
     * Gets impl.
     *
     * @return the impl
     */
    public static HouseRecordTasksManager getImpl() {
        // Returns the instance built on first use of HolderClass, safe across threads through
        // class initialisation.
        return HouseRecordTasksManager.HolderClass.INSTANCE;
    }

//待完成任务列表

    private SparseArray<BaseDownloadTask> taskSparseArray;


    /**
     * Swaps in the records of another type for the same house, but addTask still stamps the type
     * given to setHouseId.
     */
    public void setModelList(String type) {
         modelList = LitePalManager.queryAllDownloadByHouseIdAndType(houseId,type);
    }

    /**
     * Add task for view holder.
     *
     * @param task the task
     */
    public void addTaskForViewHolder(final BaseDownloadTask task) {
        // Keyed by task id, so starting a task with the same id again replaces the entry.
        taskSparseArray.put(task.getId(), task);
    }

    /**
     * Remove task for view holder.
     *
     * @param id the id
     */
    public void removeTaskForViewHolder(final int id) {
        // Called once a task ends so its holder is no longer re-tagged on rebind.
        taskSparseArray.remove(id);
    }

    /**
     * Update view holder.
     *
     * @param id             the id
     * @param recordViewHolder the record view holder
     */
    public void updateViewHolder(final int id, final RecordViewHolder recordViewHolder) {
        // No entry means no task is running for this id, so there is nothing to attach.
        final BaseDownloadTask task = taskSparseArray.get(id);
        if (task == null) {
            return;
        }

        // Callbacks read this tag to find the row that shows this download now.
        task.setTag(recordViewHolder);
    }

    /**
     * Releases the task.
     */
    public void releaseTask() {
        // Clears references only; the downloads keep running in the service.
        taskSparseArray.clear();
    }

    /**
     * Held so the exact listener can be removed from the service later.
     */
    private FileDownloadConnectListener listener;

    private void registerServiceConnectionListener(final WeakReference<HouseRecordChildFragment>
                                                       activityWeakReference) {
        // Drops any earlier listener so callbacks do not pile up across calls.
        if (listener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(listener);
        }

        listener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                // The fragment is held weakly; once it is collected the callback does nothing.
                if (activityWeakReference == null
                        || activityWeakReference.get() == null) {
                    return;
                }
                // Connect and disconnect both trigger a refresh because isReady changes with
                // either.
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
        // listener is null here when onCreate found the service already bound.
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        listener = null;
    }


    public void onCreate(final WeakReference<HouseRecordChildFragment> activityWeakReference) {

        // Reloads for the house and type set by setHouseId, replacing any list loaded earlier.
        modelList = LitePalManager.queryAllDownloadByHouseIdAndType(houseId,recordType);

        // Only an unbound service needs the listener; when already bound, isReady is true straight
        // away.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            registerServiceConnectionListener(activityWeakReference);
        }
    }

    public void onDestroy() {
        // Both steps only drop references; the fragment can be collected and running downloads are
        // not stopped.
        unregisterServiceConnectionListener();
        releaseTask();
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public LPHouseRecordModel get(int index) {
        return modelList.get(index);
    }

    /**
     * Only completed counts as downloaded; paused, error and active states return false.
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
     * The download id, derived from url and path, doubles as the record id, so repeating a call
     * with the same url and onlyId finds the stored row and adds nothing.
     */
    public void addTask(final RecordDTO modelBean,String onlyId) {

        String url = modelBean.getRecordUrl();
        // Empty url or onlyId: nothing is stored.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(onlyId)) {
            return;
        }


        String path = createPath(url,onlyId);
        int id = FileDownloadUtils.generateId(url, path);
        List<LPHouseRecordModel> mList =  LitePalManager.queryByRecordId(id);
        if (mList.size() == 0){                     //查不到，存入本地
            final LPHouseRecordModel model = new LPHouseRecordModel();
            model.setRecordId(id);
            model.setRecordUrl(url);
            model.setPath(path);
            model.setHouseId(houseId);
            model.setCustName(modelBean.getToCallName());
            model.setTellName(modelBean.getCallName());
            model.setTellTime(modelBean.getRecordDatetime());
            model.setRecordSource(mIsQian ? "potential" : "valid");
            model.setRecordType(recordType);
            model.setHouseDetail(houseAddress);
            model.setDelCode(houseDelCode);
            model.setGroupName(modelBean.getGroupName());
            boolean addSuccess =  LitePalManager.addHouseRecord(model);
            if (addSuccess){
                // Added to memory only after the insert succeeds, so the list matches the
                // database.
                modelList.add(model);
                Logger.d("add success-----------------------");
            }
        }
    }


    public String createPath(final String url,String onlyId) {
        String path;
        if (TextUtils.isEmpty(onlyId)) {
            path = null;
        }else {
            // The url must contain a dot. Example: a url ending "b.MP3" with onlyId "7" keeps .MP3
            // and gives root/7.MP3, while one ending "b.aac" falls back to root/7.wav.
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
     * Returns the first stored match, or null if this url was never stored.
     */
    public LPHouseRecordModel getModelByUrl(String url){
        List<LPHouseRecordModel> bluetoothRecordModelList = LitePalManager.queryHouseRecordByUrl(url);
        if (bluetoothRecordModelList.size() != 0){
            return bluetoothRecordModelList.get(0);
        }else {
            return null;
        }
    }

    /**
     * The type Holder class.
     */
    public static final class HolderClass {
        /**
         * Created on first access to HolderClass and shared through getImpl.
         */
        private static final HouseRecordTasksManager INSTANCE = new HouseRecordTasksManager();
    }
}
