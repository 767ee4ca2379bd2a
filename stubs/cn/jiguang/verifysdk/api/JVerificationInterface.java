// Stand-in for JVerification (cn.jiguang.verifysdk.api.JVerificationInterface), the carrier one-click
// login. No carrier network can be had here: init reports 8000 (ready), preLogin reports 7001 (no
// number can be got) and loginAuth reports 6001 (no token), which sends the app to its other login;
// only a test's own setNextTokenForTest(...) makes the next loginAuth answer 6000 with that token.
// Results arrive on the main thread, after the call returns, as the SDK's do.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static JVerifyUIConfig uiConfig;
    private static volatile String nextToken;

    /** For tests only: the token the next loginAuth answers with (6000). */
    public static void setNextTokenForTest(String token) {
        nextToken = token;
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        MAIN.post(() -> callback.onResult(8000, "init success"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        MAIN.post(() -> listener.onResult(7001, "one-click login is not available here"));
    }

    public static void loginAuth(Context context, final VerifyListener listener) {
        final String token = nextToken;
        nextToken = null;
        MAIN.post(() -> listener.onResult(token != null ? 6000 : 6001, token != null ? token : "one-click login is not available here", ""));
    }
}
