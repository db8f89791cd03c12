// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.aidl;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class PatchCallbackImpl implements PatchCallback {

    private final PatchLoadStatusListener listener;

    public PatchCallbackImpl(PatchLoadStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
        if (listener != null) listener.onLoad(mode, code, info, handlePatchVersion);
    }
}
