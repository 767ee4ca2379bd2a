package com.tortedor.wjcommon;

import android.app.Activity;
import android.os.Bundle;

import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's context holder: the Application (MyApp extends it), reachable from anywhere through
 * getInstance / getContext. Besides what NetApplication holds (user, network set-up), it keeps the
 * stack of open activities, the express company named in shipping texts, the staff's chosen
 * printer, and the sign-in data a staff screen leaves for the next one.
 */
public class AppContext extends NetApplication {

    private String expressName = "";
    private String currentPrinter;
    private Map<String, Object> signMap;
    private final Map<Class<?>, Boolean> activityFlags = new HashMap<>();

    public static AppContext getInstance() {
        return (AppContext) NetApplication.getInstance();
    }

    public static AppContext getContext() {
        return getInstance();
    }

    /**
     * What presenters are built from (the context holder itself).
     */
    public static AppContext getRepository() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every open activity, whatever its base class, is on the stack that exitApp closes.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void addActivity(Activity activity) {
        ActivityStackManager.getInstance().addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityStackManager.getInstance().removeActivity(activity);
    }

    /**
     * Finishes the open activities of the given classes (all of each class when all is true).
     */
    public void finishActivity(boolean all, Class<?>... classes) {
        ActivityStackManager.getInstance().finishActivity(all, classes);
    }

    public void finishActivities(boolean all, Class<?>... classes) {
        ActivityStackManager.getInstance().finishActivities(all, classes);
    }

    /**
     * Closes every screen of the app.
     */
    public void exitApp() {
        ActivityStackManager.getInstance().finishAllActivity();
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    /** The printer picked in this run, else the last one picked (stored by YhbSelectIdentDialog). */
    public String getCurrentPrinter() {
        return currentPrinter != null ? currentPrinter : SpUtils.getString("save_chche_data_printer", null);
    }

    public void setCurrentPrinter(String currentPrinter) {
        this.currentPrinter = currentPrinter;
    }

    public Map<String, Object> getSignMap() {
        return signMap;
    }

    public void setSignMap(Map<String, Object> signMap) {
        this.signMap = signMap;
    }

    /**
     * Marks (or clears) a flag for the screen class, for that screen to read when it shows again.
     */
    public void setActivityFlag(boolean flag, Class<?> activityClass) {
        activityFlags.put(activityClass, flag);
    }

    public boolean getActivityFlag(Class<?> activityClass) {
        Boolean flag = activityFlags.get(activityClass);
        return flag != null && flag;
    }
}
