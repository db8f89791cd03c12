// Stand-in for the closed Sophix hot-fix SDK: only what PatchParser and SophixManagerImpl call.
package com.taobao.sophix.core.dex.filter;

import java.util.HashSet;
import java.util.Set;

/** Classes a patch must never replace. */
public class ClassFilter {

    private static final Set<String> EXCLUDED = new HashSet<>();

    public static synchronized void add(Class clazz) {
        EXCLUDED.add(clazz.getName());
    }

    public static synchronized boolean contains(String className) {
        return EXCLUDED.contains(className);
    }
}
