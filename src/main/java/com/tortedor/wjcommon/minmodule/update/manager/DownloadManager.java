/*
 * Downloads an apk over HTTP on a new thread, with one shared instance that holds the url, file
 * name, folder, FileProvider authority and configuration. Callers set these through chained
 * setters before calling download. The worker writes the file in 8 KB chunks and checks the
 * volatile cancelled flag between chunks. It posts start, progress, cancel, done or error to the
 * main thread through mainHandler. After done, the same main-thread task opens the installer
 * unless the configuration turns that off.
 */
package com.tortedor.wjcommon.minmodule.update.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.tortedor.wjcommon.minmodule.update.config.UpdateConfiguration;
import com.tortedor.wjcommon.minmodule.update.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new apk on a background thread into downloadPath/apkName, reports the progress to
 * the configuration's listener, and then opens the system installer when the configuration asks
 * for it.
 */
public class DownloadManager {

    /**
     * Set by getInstance and cleared by release, both under the class lock, so getInstance after
     * release builds a fresh manager.
     */
    private static DownloadManager instance;

    private final Context context;
    /**
     * Bound to the main looper, so every listener call and the install run on the UI thread,
     * whichever thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private String authorities;
    private String downloadPath;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    /**
     * Written by release or download on the caller's thread and read by the worker between chunks;
     * volatile makes that write visible without a lock.
     */
    private volatile boolean cancelled;

    private DownloadManager(Context context) {
        // Keeps the application context when there is one, so the long-lived shared instance does
        // not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * Stops a running download and forgets this manager, so the next getInstance makes a new one.
     */
    public void release() {
        cancelled = true;
        synchronized (DownloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void download() {
        // The listener is read once here, so this download keeps reporting to it even if
        // setConfiguration is called meanwhile; a null configuration means no events and, at the
        // end, installing anyway.
        final OnDownloadListener listener = configuration == null ? null : configuration.getOnDownloadListener();
        cancelled = false;
        post(listener == null ? null : listener::start);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    File dir = new File(downloadPath);
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new java.io.IOException("cannot create " + downloadPath);
                    }
                    final File apk = new File(dir, apkName);
                    connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    final int max = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        int total = 0;
                        while ((read = in.read(buffer)) != -1) {
                            // Checked after each read and before the write: on cancel, the chunk
                            // just read is not written, done is never posted, and the finally
                            // block still disconnects.
                            if (cancelled) {
                                post(listener == null ? null : listener::cancel);
                                return;
                            }
                            out.write(buffer, 0, read);
                            total += read;
                            // Copied into a final local because the posted lambda cannot capture
                            // the changing total; for a 20000-byte body read in full 8 KB chunks
                            // the events carry 8192, 16384, then 20000.
                            final int progress = total;
                            post(listener == null ? null : () -> listener.downloading(max, progress));
                        }
                    }
                    post(() -> {
                        if (listener != null) {
                            listener.done(apk);
                        }
                        if (configuration == null || configuration.isJumpInstallPage()) {
                            install(apk);
                        }
                    });
                } catch (final Exception e) {
                    post(listener == null ? null : () -> listener.error(e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private void post(Runnable runnable) {
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N on, a file Uri may not be passed to another app, so a FileProvider
        // content Uri for the given authority is used, with read permission granted to the
        // installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authorities, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            // When no app can install packages, the request is dropped silently and the listener
            // hears nothing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
