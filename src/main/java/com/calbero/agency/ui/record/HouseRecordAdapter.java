/*
 * Binds each RecordDTO to a row with call time, caller, callee and a download state read from
 * HouseRecordTasksManager. For each item it finds the stored house record by URL, points the
 * holder at that record's download id and re-attaches any running task to the holder. It then
 * picks the row state from the service status and from whether the target or temp file is on disk.
 * Progress-button clicks are only registered as child clicks here.
 */
package com.calbero.agency.ui.record;

import com.calbero.agency.R;
import com.calbero.agency.model.dao.LPHouseRecordModel;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HouseRecordAdapter extends BaseQuickAdapter<RecordDTO, RecordViewHolder> {

    public HouseRecordAdapter(List<RecordDTO> datas) {
        super(R.layout.item_tasks_manager,datas);
    }

    @Override
    protected void convert(RecordViewHolder helper, RecordDTO item) {
        final int position = helper.getLayoutPosition();
        // Every URL shown must already be stored through addTask; otherwise this returns null and
        // the next line throws.
        LPHouseRecordModel model = HouseRecordTasksManager.getImpl().getModelByUrl(item.getRecordUrl());
        helper.update(model.getRecordId(), position);

        try {
            // Reformats a seconds-precision timestamp to minutes; if parsing fails, the raw string
            // is shown instead.
            SimpleDateFormat parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parseDate = parse.parse(item.getRecordDatetime());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            helper.setText(R.id.tv_call_time,TimeUtils.date2String(parseDate,format));
        } catch (ParseException e) {
            helper.setText(R.id.tv_call_time,item.getRecordDatetime());
            e.printStackTrace();
        }

        helper.setText(R.id.tv_caller,item.getCallName());
        helper.setText(R.id.tv_custom,item.getToCallName());
        // helper.id was set by update just above, so any task started for this record is re-tagged
        // with this holder.
        HouseRecordTasksManager.getImpl().updateViewHolder(helper.id, helper);
        helper.itemView.setEnabled(true);
        // Without the service no status can be read, so the row is disabled until the connect
        // listener triggers a refresh.
        if (HouseRecordTasksManager.getImpl().isReady()) {
            final int status = HouseRecordTasksManager.getImpl().getStatus(model.getRecordId(),
                    model.getPath());
            // Active statuses come first because the file may not exist yet. If neither the file
            // nor its temp file exists, the row shows not downloaded with zero progress whatever
            // the status, so completed only shows as downloaded while the file is present.
            if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started ||
                    status == FileDownloadStatus.connected) {
                // start task, but file not created yet
                helper.updateDownloading(status,HouseRecordTasksManager.getImpl().
                        getSoFar(model.getRecordId()),HouseRecordTasksManager.getImpl().
                        getTotal(model.getRecordId()));
            } else if (!new File(model.getPath()).exists() &&
                    !new File(FileDownloadUtils.getTempPath(model.getPath())).exists()) {
                // not exist file
                helper.updateNotDownloaded(status, 0, 0);
            } else if (HouseRecordTasksManager.getImpl().isDownloaded(status)) {

                // already downloaded and exist
                helper.updateDownloaded();
            } else if (status == FileDownloadStatus.progress) {
                // downloading
                helper.updateDownloading(status,HouseRecordTasksManager.getImpl().
                        getSoFar(model.getRecordId()),HouseRecordTasksManager.getImpl().
                        getTotal(model.getRecordId()));
            } else {
                // not downloading
                helper.updateNotDownloaded(status,HouseRecordTasksManager.getImpl().
                        getSoFar(model.getRecordId()),HouseRecordTasksManager.getImpl().
                        getTotal(model.getRecordId()));
            }
        } else {
            // not ready
            helper.itemView.setEnabled(false);
        }

        // Routes progress-button clicks to the adapter's item child click listener.
        helper.addOnClickListener(R.id.progress_button);
    }
}
