/*
 * Callback with no arguments, signalling that download-related data has changed.
 */
package com.calbero.agency.inter;

public interface DownloadChangedListener {
    void postNotifyDataChanged();
}
