/*
 * Gates log calls: each method returns at once on an empty message, then consults
 * NetApiConstants.getDebug(). The two-argument forms also test the tag for emptiness.
 */
package com.tortedor.sgcore.utils;

import android.text.TextUtils;

import com.tortedor.sgcore.NetApiConstants;

/**
 * Log工具
 */

public class LogUtil {

    /**
     * Hidden inside the two-argument methods, whose parameter is also named TAG.
     */
    private static String TAG = "NetLog";

    public static void d(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        NetApiConstants.getDebug();
    }

    public static void e(String TAG, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (NetApiConstants.getDebug()) {
            if (!TextUtils.isEmpty(TAG)) {
            }
        }
    }

    public static void d(String TAG, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (NetApiConstants.getDebug()) {
            if (!TextUtils.isEmpty(TAG)) {
            }
        }
    }
}
