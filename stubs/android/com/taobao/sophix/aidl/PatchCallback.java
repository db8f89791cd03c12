// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.aidl;

/** Receives each status report: mode, code, message and the patch version it concerns. */
public interface PatchCallback {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
