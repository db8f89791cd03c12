package com.calbero.agency.widgets.photopicker.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Checks a permission for a fragment; when it is missing, asks for it (camera with request code 1,
 * write storage with 3) and returns false, so the fragment's onRequestPermissionsResult goes on.
 */
public class PermissionsUtils {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_EXTERNAL_WRITE = 3;

    public static boolean checkCameraPermission(Fragment fragment) {
        return check(fragment, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkWriteStoragePermission(Fragment fragment) {
        return check(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_EXTERNAL_WRITE);
    }

    private static boolean check(Fragment fragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
