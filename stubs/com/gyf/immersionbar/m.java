// Stand-in for ImmersionBar 3.2.2's OSUtils under its shrunk name (com.gyf.immersionbar.m):
// i() = isEMUI3_x(), false on this host.
package com.gyf.immersionbar;

public final class m {

    private m() {
    }

    public static boolean i() {
        return false;
    }
}
