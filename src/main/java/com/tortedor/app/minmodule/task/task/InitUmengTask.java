package com.tortedor.app.minmodule.task.task;

import com.tortedor.app.minmodule.task.alpha.task.Task;
import com.tortedor.app.widget.helper.UmengHelper;

/**
 * Start-up task: sets up Umeng statistics (after the user agreed to the platform services).
 */
public class InitUmengTask extends Task {

    @Override
    public void run() {
        UmengHelper.init(mContext);
    }
}
