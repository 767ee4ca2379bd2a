package com.tortedor.app.minmodule.task.task;

import com.tortedor.app.minmodule.task.alpha.task.Task;
import com.tortedor.app.widget.helper.JgHelper;

/**
 * Start-up task: sets up JiGuang one-click login (JVerification).
 */
public class InitJLoginTask extends Task {

    @Override
    public void run() {
        JgHelper.init(mContext);
    }
}
