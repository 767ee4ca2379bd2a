package com.tortedor.app.minmodule.task.task;

import com.tortedor.app.minmodule.task.alpha.task.Task;

import cn.jpush.android.api.JPushInterface;

/**
 * Start-up task: sets up JPush notifications.
 */
public class InitPushTask extends Task {

    @Override
    public void run() {
        JPushInterface.init(mContext);
    }
}
