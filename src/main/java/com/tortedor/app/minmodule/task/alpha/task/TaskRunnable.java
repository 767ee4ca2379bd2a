package com.tortedor.app.minmodule.task.alpha.task;

import android.util.Log;

/**
 * Runs one task and then tells the listener it is done (also when it failed, so waiters don't hang).
 */
public class TaskRunnable implements Runnable {

    private final Task mTask;
    private final Runnable mOnDone;

    public TaskRunnable(Task task) {
        this(task, null);
    }

    public TaskRunnable(Task task, Runnable onDone) {
        this.mTask = task;
        this.mOnDone = onDone;
    }

    @Override
    public void run() {
        try {
            mTask.run();
        } catch (RuntimeException e) {
            Log.e("TaskRunnable", mTask.getClass().getSimpleName() + " failed", e);
        } finally {
            if (mOnDone != null) {
                mOnDone.run();
            }
        }
    }
}
