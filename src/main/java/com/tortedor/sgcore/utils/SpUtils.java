/*
 * Wraps MMKV's default instance as the app's key-value store. init must run with a Context before
 * any other call, because every get and put goes to MMKV.defaultMMKV(). Getters without a default
 * fall back to false, 0 or "". testImportSharedPreferences moves the "qr" SharedPreferences into
 * MMKV.
 */
package com.tortedor.sgcore.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.tortedor.sgcore.model.bean.user.UserBean;

public class SpUtils {

    public static void init(Context context) {
        // MMKV.initialize returns the storage root directory, which is passed to LogUtil.d.
        String rootDir = MMKV.initialize(context);
        LogUtil.d(rootDir);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent.
        return MMKV.defaultMMKV().decodeBool(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * Unlike the other types, long has no single-argument getter, so callers pass their own
     * default.
     */
    public static long getLong(String key, long defaultValue) {
        return MMKV.defaultMMKV().decodeLong(key, defaultValue);
    }

    public static void putString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static void saveObject(String key, Parcelable object) {
        MMKV.defaultMMKV().encode(key, object);
    }

    /**
     * The parameter is typed Class<UserBean>, so only UserBean can be decoded; callers must cast
     * the Parcelable result.
     */
    public static Parcelable getObject(String key, Class<UserBean> clazz) {
        return MMKV.defaultMMKV().decodeParcelable(key, clazz);
    }

    public static void testImportSharedPreferences(Context context) {


        MMKV kv = MMKV.defaultMMKV();
        SharedPreferences old_man = context.getSharedPreferences("qr", Context.MODE_PRIVATE);
        // Copies every entry of "qr" into the default MMKV instance.
        kv.importFromSharedPreferences(old_man);
        // The "qr" preferences are cleared only after kv.importFromSharedPreferences has been given them. commit writes
        // synchronously.
        old_man.edit().clear().commit();
    }

}
