// Stand-in for the JiGuang core SDK (cn.jiguang.api.utils.JCollectionAuth): records the user's consent to
// data collection (nothing is collected here).
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
