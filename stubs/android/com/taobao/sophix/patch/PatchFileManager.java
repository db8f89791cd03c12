// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.patch;

import android.app.Application;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.PatchCallback;
import com.taobao.sophix.util.CommonUtils;

import java.io.File;
import java.io.IOException;

/**
 * Keeps the patch directories under the app's files dir. This stand-in loads no code: a patch
 * handed to it is reported as not loaded.
 */
public class PatchFileManager {

    public static final int CODE_LOAD_UNSUPPORTED = 13;

    public File patchDir;
    public File tempDir;
    private String signatureKey;

    public void makeDirs() throws IOException {
        Application app = SophixManager.getInstance().internal().application;
        patchDir = new File(app.getFilesDir(), "hpatch");
        tempDir = new File(patchDir, "temp");
        if (!tempDir.isDirectory() && !tempDir.mkdirs()) throw new IOException("cannot create " + tempDir);
    }

    public void setSignatureKey(String key) {
        signatureKey = key;
    }

    /** The patch kept from an earlier run, or null. */
    public File getInstalledPatch() {
        File installed = patchDir == null ? null : new File(patchDir, "installed.patch");
        return installed != null && installed.isFile() ? installed : null;
    }

    public void loadInstalled(File patch, boolean retry, int patchVersion, PatchCallback callback) {
        if (patch != null) loadPatch(patch.getAbsolutePath(), patchVersion, callback, retry);
    }

    public void loadPatch(String patchPath, int patchVersion, PatchCallback callback, boolean retry) {
        CommonUtils.notifyStatus(callback, CODE_LOAD_UNSUPPORTED, "loading patches is not supported.", patchVersion);
    }

    /** Deletes every patch file, keeping the empty directories. */
    public void clean() {
        File[] children = patchDir == null ? null : patchDir.listFiles();
        if (children != null) for (File child : children) delete(child);
        if (tempDir != null) tempDir.mkdirs();
    }

    private static void delete(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
