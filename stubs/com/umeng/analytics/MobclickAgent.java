// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Analytics can't be had here:
// page and event reports are accepted and nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
