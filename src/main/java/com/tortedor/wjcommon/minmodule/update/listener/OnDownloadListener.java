package com.tortedor.wjcommon.minmodule.update.listener;

import java.io.File;

/**
 * Progress of an apk download by DownloadManager (called on the main thread).
 */
public interface OnDownloadListener {

    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
