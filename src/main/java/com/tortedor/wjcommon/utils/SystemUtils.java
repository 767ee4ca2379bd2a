package com.tortedor.wjcommon.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * System helpers: the last camera output (IMAGE_URI, VEDIO_PATH, set by SystemHelper), the clipboard,
 * the network state, the app market page and the outside apps' goods pages.
 */
public class SystemUtils {

    /** Where the last camera photo is written (SystemHelper.toCameraImage). */
    public static Uri IMAGE_URI;

    /** Where the last camera video is written (SystemHelper.toCameraVideo). */
    public static String VEDIO_PATH;

    /** Douyin (TikTok China), whose goods page toTikTokGoodDetail opens. */
    private static final String TIKTOK_PACKAGE = "com.ss.android.ugc.aweme";

    /**
     * Copies the text to the clipboard; false when it is empty or the clipboard can't be had.
     */
    public static boolean copyText(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean isNetWorkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens this app's page in the phone's app market (to rate it).
     */
    public static void toMark(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            toast(activity, "未安装应用市场");
        }
    }

    /**
     * Puts the goods id on the clipboard and opens Douyin, where the staff look the goods up.
     */
    public static void toTikTokGoodDetail(Activity activity, String commodityId) {
        openWithId(activity, TIKTOK_PACKAGE, commodityId, "未安装抖音");
    }

    /**
     * Puts the goods code on the clipboard for the staff to look the goods up.
     */
    public static void toYhbGoodDetail(Activity activity, String goodId) {
        if (copyText(activity, goodId)) {
            toast(activity, "已复制商品编号");
        }
    }

    private static void openWithId(Activity activity, String packageName, String id, String notInstalled) {
        if (activity == null || TextUtils.isEmpty(id)) {
            return;
        }
        copyText(activity, id);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            toast(activity, notInstalled);
            return;
        }
        activity.startActivity(intent);
    }

    private static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
