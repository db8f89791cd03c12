// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.util;

import android.os.Build;

import com.taobao.sophix.SophixManager;

public class HotfixSupport {

    /** Devices from Android 4.0 on. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static void storePatchInfo(String patchId, int patchVersion) {
        android.app.Application app = SophixManager.getInstance().internal().application;
        PrefUtils.put(app, "hpatch_id", patchId);
        PrefUtils.put(app, "hpatch_id_version", patchVersion);
    }
}
