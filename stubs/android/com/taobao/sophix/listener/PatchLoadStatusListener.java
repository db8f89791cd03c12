// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
