/*
 * Callbacks that report each stage and outcome of one download.
 */
package com.tortedor.app.minmodule.download;

public interface DownloadListener {
    void fail(int e, String m);
    void start();
    void complete(String path);
    void loadfail(String ms);
}
