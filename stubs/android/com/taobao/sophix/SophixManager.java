// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix;

import com.taobao.sophix.patch.SophixManagerImpl;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private final SophixManagerImpl impl = new SophixManagerImpl();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManagerImpl internal() {
        return impl;
    }
}
