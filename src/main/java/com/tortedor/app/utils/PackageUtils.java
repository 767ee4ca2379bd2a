package com.tortedor.app.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Package and process helpers: the app's version name, this process's name, and the WebView lock-file fix.
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * This process's name ("com.tortedor.app" for the main process, with a ":suffix" for others): the
     * system's record of it from Android P on, else the first argument in /proc/[pid]/cmdline.
     */
    public static String getCurrentProcessNameByFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        try (InputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            if (length <= 0) {
                return null;
            }
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end).trim();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A WebView data lock file that another process holds is deleted and made again empty, so this
     * process's WebView can start.
     */
    public static void tryLockOrRecreateFile(File file) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            FileLock lock = raf.getChannel().tryLock();
            if (lock != null) {
                lock.close();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (file.exists() && file.delete()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
