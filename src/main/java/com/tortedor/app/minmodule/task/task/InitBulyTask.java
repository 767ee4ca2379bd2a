package com.tortedor.app.minmodule.task.task;

import android.util.Log;

import com.tortedor.app.minmodule.task.alpha.task.Task;

/**
 * Start-up task for Bugly crash reports. The Bugly SDK is not part of this build, so the task only
 * records that crash reporting is off.
 */
public class InitBulyTask extends Task {

    @Override
    public void run() {
        Log.i("InitBulyTask", "Bugly crash reporting is not in this build");
    }
}
