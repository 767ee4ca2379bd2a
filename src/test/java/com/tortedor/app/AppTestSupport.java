package com.tortedor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.user.UserBean;
import com.tortedor.sgcore.utils.SpUtils;
import com.tortedor.standin.StandinServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Helpers shared by the Robolectric tests: waiting on the main looper for the stand-in server's
 * answers, a fresh store before each test, a logged-in user's session, and small lookups.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public interface Condition {
        boolean met();
    }

    /** Keeps the main looper moving until the condition holds, up to 500 times 10 ms (server answers come on other threads). */
    public static void waitUntil(Condition condition) throws InterruptedException {
        waitUntil(500, condition);
    }

    /** As {@link #waitUntil(Condition)}, up to {@code tries} times 10 ms. */
    public static void waitUntil(int tries, Condition condition) throws InterruptedException {
        for (int i = 0; i < tries && !condition.met(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Empties the stand-in's store and opens the app's settings store, as each test starts, and
     * gives the app a fresh event bus: screens an earlier test left open take no more events.
     */
    public static void reset(StandinServer server) {
        server.store.clear();
        SpUtils.init(RuntimeEnvironment.getApplication());
        try {
            java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's session of that user, as a login leaves it. */
    public static void loggedIn(String userId) {
        loggedIn(new UserBean(), userId);
    }

    /** The app's session of that user with a bound phone, as a login leaves it. */
    public static void loggedIn(String userId, String mobileNo) {
        UserBean bean = new UserBean();
        bean.setMobileNo(mobileNo);
        loggedIn(bean, userId);
    }

    /** The app's session of that user as the bean describes it (a staff user's types...), as a login leaves it. */
    public static void loggedIn(UserBean bean, String userId) {
        bean.setTokenUserId(userId);
        bean.setToken("t-" + userId);
        NetApplication.getInstance().setUserBean(bean);
        SpUtils.putString("UserId", userId);
        SpUtils.putString("UserToken", "t-" + userId);
    }

    /** A server record of the given key/value pairs. */
    public static JsonObject record(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    /** A waybill ("nu", "com") with events of those texts, newest first. */
    public static JsonObject waybill(String... texts) {
        JsonObject waybill = record("nu", "SF100", "com", "顺丰");
        com.google.gson.JsonArray events = new com.google.gson.JsonArray();
        for (int i = 0; i < texts.length; i++) {
            events.add(record("context", texts[i], "time", "2026-12-15 1" + (2 - i) + ":00:00"));
        }
        waybill.add("data", events);
        return waybill;
    }

    /** The next activity that the given one starts, waited for. */
    public static Intent nextStarted(final Activity activity) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Rows of a BRVAH list; 0 while a shimmer list still shows its placeholder's adapter. */
    public static int listSize(RecyclerView view) {
        return view.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData().size() : 0;
    }

    /** How many times the app called that path of the stand-in. */
    public static int callsTo(StandinServer server, String path) {
        int n = 0;
        for (StandinServer.Call call : server.calls) {
            n += call.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** Stops the timers and requests a test left running, so that none posts into the next test. */
    public static void stopBackgroundWork() {
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** The screens the running test opened with {@link #open}; closed by {@link #closeScreens}. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Sets the screen up and keeps it to be closed after the test. */
    public static <T extends Activity> T open(ActivityController<T> screen) {
        T activity = screen.setup().get();
        opened.add(screen);
        return activity;
    }

    /**
     * Closes the screens the test opened, as leaving them would: otherwise their late answers,
     * image loads and layout passes run on the main looper while Robolectric sets up the next test,
     * before the application exists, and fail it. Then stops the background work.
     */
    public static void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        stopBackgroundWork();
    }

    /** The activity's own fragments, less the one that ImmersionBar adds to follow the activity's lifecycle. */
    public static List<androidx.fragment.app.Fragment> fragments(androidx.fragment.app.FragmentActivity activity) {
        List<androidx.fragment.app.Fragment> own = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof com.gyf.immersionbar.SupportRequestBarManagerFragment)) {
                own.add(f);
            }
        }
        return own;
    }
}
