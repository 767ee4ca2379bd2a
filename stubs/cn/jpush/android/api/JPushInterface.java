// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface). Push can't be had here: the device
// never registers, so the registration id is empty and callers fall back to the id they keep.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Starting push does nothing here: no push service can be reached. */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
