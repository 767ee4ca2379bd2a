// Stand-in for ImmersionBar 3.2.2's ImmersionBar class under its shrunk name (com.gyf.immersionbar.h_2):
// the same members as ImmersionBar (o0 = with, s = getNavigationBarHeight, y = getStatusBarHeight).
package com.gyf.immersionbar;

import android.app.Activity;

public class h_2 extends ImmersionBar {

    protected h_2(Activity activity) {
        super(activity);
    }

    public static h_2 o0(Activity activity) {
        return new h_2(activity);
    }
}
