/*
 * Holds the options for one apk download as a chainable builder: each setter returns this, so
 * calls can be strung together and the result handed to DownloadManager.setConfiguration.
 * DownloadManager reads two of the options. It reads jumpInstallPage to decide whether to open the
 * installer after a finished download. It reads the listener to report start, progress, cancel,
 * done and error.
 */
package com.tortedor.wjcommon.minmodule.update.config;

import com.tortedor.wjcommon.minmodule.update.listener.OnDownloadListener;

/**
 * Settings of an apk update download.
 */
public class UpdateConfiguration {

    private boolean enableLog;
    /**
     * Defaults to true, so a new configuration opens the install page after the download unless
     * this is set to false; the other flags start false.
     */
    private boolean jumpInstallPage = true;
    private boolean breakpointDownload;
    private boolean showNotification;
    private boolean forcedUpgrade;
    /**
     * May stay null, and DownloadManager then reports no events.
     */
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setBreakpointDownload(boolean breakpointDownload) {
        this.breakpointDownload = breakpointDownload;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public boolean isBreakpointDownload() {
        return breakpointDownload;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
