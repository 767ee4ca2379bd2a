package com.tortedor.app.minmodule.task.alpha.task;

import android.content.Context;

/**
 * One start-up job (e.g. set up an SDK). TaskManager runs it on a worker thread unless runOnMainThread;
 * a task that needWait holds TaskManager.startLock until it has run.
 */
public abstract class Task {

    protected Context mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Run on the main thread rather than a worker thread.
     */
    public boolean runOnMainThread() {
        return false;
    }

    /**
     * startLock waits for this task to finish.
     */
    public boolean needWait() {
        return false;
    }

    public abstract void run();
}
