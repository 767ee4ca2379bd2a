/*
 * Works around WebView data-directory conflicts on Android P and later, and holds one
 * reflection-based call on a runtime daemon. For processes whose name differs from the package, a
 * per-process suffix is set with WebView.setDataDirectorySuffix, which must run before the process
 * first uses WebView, so these entry points belong early in process startup. The lock-handling
 * methods look for an existing webview_data.lock under the app data dir and try to lock it; a file
 * that cannot be locked is deleted and recreated empty through createFile. Every method catches
 * its own exceptions and only prints them.
 */
package com.tortedor.app.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.just.agentweb.RomUtils;
import com.tortedor.sgcore.utils.LogUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SystemCompatibleUtils {
    /**
     * result 为 true（原锁文件已删除）且文件不存在时，重新创建空文件
     */
    private static void createFile(File file, boolean result) {
        // result is the return value of a preceding delete, so a failed delete leaves the existing
        // file alone, while a successful one gets an empty file at the same path; creation errors
        // are printed and ignored.
        try {
            if (result) {
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 处理sdk28以上的webview地址锁定问题
     */
    private static void handleWebviewDir(Context context) {
        // setDataDirectorySuffix exists only from API 28 (P), so older releases return without
        // touching any files.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            final String dataPath = context.getDataDir().getAbsolutePath();
            final String processArg = PackageUtils.getCurrentProcessNameByFile();
            // Secondary process: the suffix is the process name, or the package name when the name
            // is empty, so an unreadable name still gets its own directory, app_webview_<package>.
            if (!TextUtils.equals(context.getPackageName(), processArg)) {
                final String suffix;
                if (TextUtils.isEmpty(processArg)) {
                    suffix = context.getPackageName();
                } else {
                    suffix = processArg;
                }
                // WebView.setDataDirectorySuffix(suffix) should be called before getting any webview instance.
                WebView.setDataDirectorySuffix(suffix);
                String fileSuffix = "_" + suffix;
                /*
                 * Webview uses libs that may have the WebView.setDataDirectorySuffix(suffix) bug,
                 * pre-detect and delete webview_data.lock file
                 */
                Set<String> paths = new HashSet<>();
                paths.add(dataPath + "/app_webview" + fileSuffix + "/webview_data.lock");
                if (RomUtils.isHuawei()) {
                    paths.add(dataPath + "/app_hws_webview" + fileSuffix + "/webview_data.lock");
                }
                // 只处理第一个存在的锁文件
                for (String path : paths) {
                    File file = new File(path);
                    // Only an existing lock file is handed to PackageUtils.tryLockOrRecreateFile,
                    // and the break stops after the first one found; HashSet iteration does not
                    // follow insertion order, so with both Huawei and plain locks present, either
                    // may be the one handled.
                    if (file.exists()) {
                        PackageUtils.tryLockOrRecreateFile(file);
                        break;
                    }
                }
            } else {
                // Main process: no suffix is set, so the default app_webview lock is checked along
                // with the one a secondary run would use with the package name as suffix,
                // app_webview_<package>.
                final String suffix = "_" + processArg;
                /*
                 * Webview uses libs that may have the WebView.setDataDirectorySuffix(suffix) bug,
                 * pre-detect and delete webview_data.lock file
                 */
                Set<String> paths = new HashSet<>();
                paths.add(dataPath + "/app_webview/webview_data.lock");
                paths.add(dataPath + "/app_webview" + suffix + "/webview_data.lock");
                if (RomUtils.isHuawei()) {
                    paths.add(dataPath + "/app_hws_webview/webview_data.lock");
                    paths.add(dataPath + "/app_hws_webview" + suffix + "/webview_data.lock");
                }
                // 只处理第一个存在的锁文件
                for (String path : paths) {
                    File file = new File(path);
                    if (file.exists()) {
                        PackageUtils.tryLockOrRecreateFile(file);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理sdk28以上的webview地址锁定问题
     */
    private static void handleWebviewDir1(Context context) {
        try {
            // Gated at API 29 (SDK_INT > 28), one level above handleWebviewDir; the main process
            // keeps an empty suffix, so the plain app_webview directory is checked.
            if (Build.VERSION.SDK_INT > 28) {
                String suffix = "";
                String processName = PackageUtils.getCurrentProcessNameByFile();
                if (!TextUtils.equals(context.getPackageName(), processName)) {
                    //如果进程名和包名相同，就使用默认后缀；如果进程名和包名不同，就使用进程名作为webView的文件夹后缀
                    if (TextUtils.isEmpty(processName)) {
                        processName = context.getPackageName();
                    }
                    //如果不设置，多进程情况下使用webview时会报错
                    WebView.setDataDirectorySuffix(processName);
                    // For a process named pkg:remote the suffix becomes _pkg:remote and the lock
                    // checked is <dataDir>/app_webview_pkg:remote/webview_data.lock, the same name
                    // passed to setDataDirectorySuffix.
                    suffix = "_" + processName;
                }
                tryLockOrRecreateFile(context, suffix);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android P 及以上，非主进程为 WebView 设置以进程名为后缀的数据目录
     */
    public static void initAndroidPWeb(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = PackageUtils.getCurrentProcessNameByFile();
                // Only sets the suffix and touches no lock file; the process name is passed
                // unchanged, and anything thrown, Errors included, is printed and ignored.
                if (!TextUtils.equals(processName, context.getPackageName())) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射停止 FinalizerWatchdogDaemon，用于 oppo 机型的兼容修复
     */
    public static void oppofix() {

        try {
            // stop is looked up on the superclass of FinalizerWatchdogDaemon and invoked on its
            // static INSTANCE, read with get(null); if any member is absent on a runtime, the
            // Throwable is caught and only logged.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            Object obj = field.get(null);
            method.invoke(obj);

        } catch (Throwable e) {
            LogUtil.e("错误", "fix()方法有毒 = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 处理sdk28以上的webview地址锁定问题
     */
    private static void tryLockOrRecreateFile(Context context, String suffix) {
        if (Build.VERSION.SDK_INT > 28) {
            String currentVersionWebViewDirPath = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix;
            String currentVersionWebViewLockFilePath = currentVersionWebViewDirPath + "/webview_data.lock";
            File currentVersionWebViewLockFile = new File(currentVersionWebViewLockFilePath);
            if (currentVersionWebViewLockFile.exists()) {
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(currentVersionWebViewLockFile, "rw");
                     FileChannel fileChannel = randomAccessFile.getChannel()) {
                    // tryLock returns null when another process holds a lock on the file, so a
                    // non-null lock means the file is free and it is released at once; only a null
                    // lock or a thrown exception, such as OverlappingFileLockException when this
                    // process already holds it, leads to delete and recreate.
                    FileLock fileLock = fileChannel.tryLock();
                    if (fileLock != null) {
                        fileLock.close();
                    } else {
                        boolean temp = false;
                        if (currentVersionWebViewLockFile.exists()) {
                            temp = currentVersionWebViewLockFile.delete();
                        }
                        createFile(currentVersionWebViewLockFile, temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    boolean result = false;
                    if (currentVersionWebViewLockFile.exists()) {
                        result = currentVersionWebViewLockFile.delete();
                    }
                    createFile(currentVersionWebViewLockFile, result);
                }
            }
        }
    }
}
