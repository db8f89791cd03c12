// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.PatchCallback;

import java.util.List;

public class CommonUtils {

    public static void notifyStatus(PatchCallback callback, int code, String info) {
        notifyStatus(callback, code, info, SophixManager.getInstance().internal().getPatchVersion());
    }

    public static void notifyStatus(PatchCallback callback, int code, String info, int patchVersion) {
        Logger.info("CommonUtils", "notifyStatus", "code", code, "info", info, "version", patchVersion);
        if (callback != null) callback.onLoad(0, code, info, patchVersion);
    }

    /** Device facts sent with a patch query. */
    public static String getExtraInfo() {
        return "brand=" + Build.BRAND + "&model=" + Build.MODEL + "&sdk=" + Build.VERSION.SDK_INT;
    }

    public static boolean isMainProcess(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) return application.getPackageName().equals(info.processName);
        }
        return true;
    }
}
