package com.calbero.agency.widgets.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Starts PhotoPickerActivity. The result (RESULT_OK) carries the chosen paths as
 * KEY_SELECTED_PHOTOS; picks among an estate's online floor plans also carry their picture ids as
 * KEY_ONLINE_PIC_IDS and IS_ONLINE_PIC true.
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String KEY_ONLINE_PIC_IDS = "KEY_ONLIEN_PICIDS";
    public static final String KEY_IS_ONLINE_PIC = "IS_ONLINE_PIC";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    static final String EXTRA_SELECTED_COUNT = "SELECTED_COUNT";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    static final String EXTRA_ESTATE_ID = "ESTATE_ID";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent mIntent = new Intent();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mIntent.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            mIntent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            mIntent.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        /** Photos the caller already has elsewhere; they count against the photo count. */
        public PhotoPickerBuilder setSelectedCount(int selectedCount) {
            mIntent.putExtra(EXTRA_SELECTED_COUNT, selectedCount);
            return this;
        }

        /** Paths shown as already chosen; the result replaces them. */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            mIntent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, selected);
            return this;
        }

        public PhotoPickerBuilder setIsOnlinePic(boolean isOnlinePic) {
            mIntent.putExtra(KEY_IS_ONLINE_PIC, isOnlinePic);
            return this;
        }

        public PhotoPickerBuilder setEstateId(String estateId) {
            mIntent.putExtra(EXTRA_ESTATE_ID, estateId);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            mIntent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(mIntent, requestCode);
        }

        public void start(Context context, Fragment fragment) {
            mIntent.setClass(context, PhotoPickerActivity.class);
            fragment.startActivityForResult(mIntent, REQUEST_CODE);
        }
    }
}
