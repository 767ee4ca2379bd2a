/*
 * Works out app storage directories and manages files and media entries. getCacheDir,
 * getCacheCutDir and getDownloadDir all go through getDir. getDir picks external storage when it
 * is mounted, or else the internal cache, appends the subdirectory, and creates it, returning null
 * if creation fails. The other helpers wrap plain File operations: copy, delete, RandomAccessFile
 * and bitmap export. They also insert image or video rows into MediaStore and then broadcast a
 * scan request.
 */
package com.tortedor.wjcommon.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tortedor.sgcore.NetApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileUtils {
    /**
     * 本地存储的根目录<br>
     */
    public static final String ROOT_DIR = "Android/data/" + OtherUitls.getPackageName(NetApplication.getInstance());
    /**
     * Unlike ROOT_DIR, this has no Android/data prefix, so it sits directly under the external
     * storage root. Both constants read NetApplication.getInstance() when the class loads, so that
     * instance must exist before FileUtils is first used.
     */
    public static final String ROOT_CUT_DIR = OtherUitls.getPackageName(NetApplication.getInstance());
    /**
     * 缓存路径<br>
     */
    public static final String CACHE_DIR = "cache";
    public static final String CACHE_CUT_DIR = "cache";
    /**
     * 下载路径<br>
     */
    public static final String DOWNLOAD_DIR = "download";

    /**
     * 获取指定目录的缓存文件夹<br>
     *
     * @param dir    目录<br>
     * @param subDir 子目录<br>
     * @return 缓存文件路径<br>
     */
    public static String getDir(String dir, String subDir) {
        // Mounted example: dir "Android/data/pkg" and subDir "cache" give
        // "<external>/Android/data/pkg/cache/". When storage is not mounted, the dir argument is
        // ignored and subDir goes under the internal cache path.
        StringBuilder sb = new StringBuilder();
        if (isSDCardAvailable()) {
            sb.append(getExternalStoragePath(dir));
        } else {
            sb.append(getCachePath());
        }
        /*
         * 目录以'/'结束<br>
         */
        sb.append(subDir).append(File.separator);
        String path = sb.toString();
        // A failed mkdirs turns into a null return, so callers must check for null before building
        // files on the path.
        if (createDirs(path)) {
            return path;
        } else {
            return null;
        }
    }

    /**
     * 获取缓存目录<br>
     *
     * @return 缓存目录路径
     */
    public static String getCacheDir() {
        return getDir(ROOT_DIR, CACHE_DIR);
    }

    /**
     * 裁切缓存目录
     */
    public static String getCacheCutDir() {
        return getDir(ROOT_CUT_DIR, CACHE_CUT_DIR);
    }


    /**
     * 获取下载路径<br>
     *
     * @return 下载目录路径
     */
    public static String getDownloadDir() {
        return getDir(ROOT_DIR, DOWNLOAD_DIR);
    }

    /**
     * 获得SD卡某一目录的绝对路径<br>
     *
     * @param dir 目录<br>
     * @return SD卡绝对路径<br>
     */
    public static String getExternalStoragePath(String dir) {
        // The trailing separator lets getDir append subDir directly.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append(File.separator)
                .append(dir).append(File.separator);
        return sb.toString();
    }

    /**
     * 当前应用的缓存路径目录<br>
     *
     * @return 该应用的缓存<br>
     */
    public static String getCachePath() {
        File cacheDir = NetApplication.getInstance().getCacheDir();
        if (cacheDir == null) {
            return null;
        } else {
            // The slash is added because File.getAbsolutePath does not end with one.
            return cacheDir.getAbsolutePath() + "/";
        }
    }

    /**
     * 判断SD卡是否可用<br>
     *
     * @return 可用返回true， 不可用返回false<br>
     */
    public static boolean isSDCardAvailable() {
        // Only the exact MEDIA_MOUNTED state counts, so read-only media return false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 文件是否存在<br>
     *
     * @param fileAddress 文件路径<br>
     * @param name        文件名<br>
     * @return true-文件存在<br>
     */
    public static boolean fileExists(String fileAddress, String name) {
        return new File(fileAddress, name).exists();
    }

    /**
     * 创建文件<br>
     *
     * @param dir   创建文件路径<br>
     * @param fName 文件名<br>
     * @return 创建的文件对象<br>
     */
    public static File createFile(String dir, String fName) {
        // This only builds a path object; nothing is created on disk.
        return new File(dir, fName);
    }

    /**
     * 创建RandomAccessFile对象<br>
     *
     * @param dir   创建文件路径<br>
     * @param fName 文件名<br>
     * @return 创建的RandomAccessFile对象<br>
     */
    public static RandomAccessFile createRAFile(String dir, String fName) {
        RandomAccessFile raf = null;
        try {
            // Mode "rwd" creates the file if it is missing and writes content updates through to
            // storage synchronously. Open failures are printed and give a null result.
            raf = new RandomAccessFile(createFile(dir, fName), "rwd");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return raf;
    }

    /**
     * 创建文件夹<br>
     *
     * @param dir 创建文件夹全路径<br>
     * @return true-创建成功
     */
    public static boolean createDirs(String dir) {
        File file = new File(dir);
        // If the path exists as a plain file, mkdirs is tried and returns false. An existing
        // directory returns true without any work.
        if (!file.exists() || !file.isDirectory()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * 删除文件<br>
     *
     * @param path 删除文件路径<br>
     * @param fn   删除文件名称<br>
     * @return true-删除成功
     */
    public static boolean delete(String path, String fn) {
        File f = new File(path, fn);
        // This returns false if the file is missing or is a non-empty directory.
        return f.delete();
    }

    public static File drawableToFile(Drawable drawable) {
        // The drawable must be a BitmapDrawable, or the cast throws. The name is the current
        // millisecond, so two calls in the same millisecond use the same file. Null is
        // returned when writing fails.
        if (drawable == null) return null;
        File file = createFile(getCacheDir(), System.currentTimeMillis() + ".png");
        try {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }



    /**
     * Copies in 1 KB chunks and replaces any existing content of des. Errors are printed rather
     * than thrown, so the caller cannot tell a partial copy from a full one.
     */
    public static void copy(File src, File des) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(des);
            byte[] buffer = new byte[1024];
            int len;
            // The loop stops when read returns -1 at end of stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Each stream is closed only if it was opened. If in.close throws, out.close is
                // skipped.
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * datetaken is stored in milliseconds; date_modified and date_added in seconds. The type is always image/jpeg and the
     * orientation is always 0, whatever the file holds.
     */
    public static ContentValues getImageContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "image/jpeg");
        values.put("datetaken", Long.valueOf(time));
        values.put("date_modified", Long.valueOf(time / 1000));
        values.put("date_added", Long.valueOf(time / 1000));
        values.put("orientation", Integer.valueOf(0));
        values.put("_data", file.getAbsolutePath());
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }

    /**
     * The image row is inserted with the current time. A scan broadcast carrying the file URI then
     * prompts the media scanner to read the file itself.
     */
    public static void saveImage(Context context, File file) {
        ContentResolver resolver = context.getContentResolver();
        long time = System.currentTimeMillis();
        ContentValues values = getImageContentValues(context, file, time);
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public static void saveVideo(Context context, File file) {
        ContentResolver resolver = context.getContentResolver();
        long time = System.currentTimeMillis();
        ContentValues values = getVideoContentValues(context, file, time);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // Unlike saveImage, this broadcast carries the content URI returned by insert, which is
        // null if the insert failed.
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }

    /**
     * Mirrors the image values but fixes the type as video/mp4 and leaves out orientation. Times
     * use the same millisecond and second split.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", Long.valueOf(time));
        values.put("date_modified", Long.valueOf(time / 1000));
        values.put("date_added", Long.valueOf(time / 1000));
        values.put("_data", file.getAbsolutePath());
        values.put("_size", Long.valueOf(file.length()));
        return values;
    }
}
