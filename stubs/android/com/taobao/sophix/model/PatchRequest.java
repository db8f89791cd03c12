// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.model;

public class PatchRequest {
    public String id;
    public String utdid;
    public String extra;
    public String appVersion;
    public int patchVersion;
}
