// Stand-in for EventBus 3.2's EventBus class under its shrunk name (org.greenrobot.eventbus.c_2):
// c() = EventBus.getDefault(), which the app then calls as l(event) = post, p = register, r = unregister.
package org.greenrobot.eventbus;

public final class c_2 {

    private c_2() {
    }

    public static EventBus c() {
        return EventBus.getDefault();
    }
}
