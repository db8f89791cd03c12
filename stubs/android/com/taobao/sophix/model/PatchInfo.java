// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.model;

public class PatchInfo {
    public String secret;
    public boolean valid;
    public int version;
}
