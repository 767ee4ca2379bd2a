// Stand-in for EventBus 3.2's ThreadMode.
package org.greenrobot.eventbus;

public enum ThreadMode {
    POSTING, MAIN, MAIN_ORDERED, BACKGROUND, ASYNC
}
