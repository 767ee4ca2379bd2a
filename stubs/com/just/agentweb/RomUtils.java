// Stand-in for AgentWeb's RomUtils: isHuawei() reads Build.MANUFACTURER / BRAND.
package com.just.agentweb;

import android.os.Build;

public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isHuawei() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String b = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return m.contains("huawei") || b.contains("huawei") || b.contains("honor");
    }
}
