package com.calbero.agency.ui.record;

import android.view.View;

import com.calbero.agency.R;
import com.calbero.agency.widgets.downloadprogress.ProgressButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Row of a recording list. It carries the download id of its record and shows the download state
 * on the progress button; the item view's tag ("start", "pause" or "finish") tells the click
 * handlers what a tap on the button does.
 */
public class RecordViewHolder extends BaseViewHolder {

    /**
     * Download id of the record shown in this row, set by update().
     */
    public int id;
    private int position;
    private ProgressButton progressButton;

    public RecordViewHolder(View view) {
        super(view);
        progressButton = (ProgressButton) view.findViewById(R.id.progress_button);
    }

    public void update(final int id, final int position) {
        this.id = id;
        this.position = position;
    }

    public void updateDownloaded() {
        progressButton.stopLoading();
        // The cancelled loading arc's end is posted through the view's handler; finishing after it
        // keeps the play icon.
        itemView.post(progressButton::finishDownload);
        itemView.setTag("finish");
    }

    /**
     * Shows error, paused or not-yet-downloaded; a later tap starts (or resumes) the download.
     */
    public void updateNotDownloaded(final int status, final long sofar, final long total) {
        progressButton.stopLoading();
        switch (status) {
            case FileDownloadStatus.error:
                progressButton.showError();
                break;
            case FileDownloadStatus.paused:
                progressButton.showPause();
                progressButton.mProgressCusImg.setupprogress(total > 0 ? sofar / (float) total : 0);
                break;
            default:
                progressButton.reset();
                progressButton.showUnDownload();
                break;
        }
        itemView.setTag("start");
    }

    /**
     * Pending, started and connected spin the loading arc; progress draws the share done so far. A
     * tap then pauses the download.
     */
    public void updateDownloading(final int status, final long sofar, final long total) {
        if (status == FileDownloadStatus.progress) {
            progressButton.stopLoading();
            progressButton.showDownloading();
            progressButton.mProgressCusImg.setupprogress(total > 0 ? sofar / (float) total : 0);
        } else {
            progressButton.startLoading();
        }
        itemView.setTag("pause");
    }
}
