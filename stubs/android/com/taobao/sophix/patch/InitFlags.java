// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.patch;

public class InitFlags {

    static volatile boolean primaryEnabled, secondaryEnabled;

    public static void setPrimaryEnabled(boolean enabled) {
        primaryEnabled = enabled;
    }

    public static void setSecondaryEnabled(boolean enabled) {
        secondaryEnabled = enabled;
    }
}
