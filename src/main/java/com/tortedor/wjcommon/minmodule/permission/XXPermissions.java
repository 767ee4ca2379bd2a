/*
 * Builds a runtime permission request in three steps: with(activity), permission(...) calls that
 * collect names, and request(code, callback), which reports to the callback. Repeated names are
 * dropped in first-seen order. If all are already granted the callback answers at once; otherwise
 * a PermissionFragment, tagged with its class name plus the code, asks the system. Static helpers
 * check grants and open the app's settings page.
 */
package com.tortedor.wjcommon.minmodule.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Runtime permission request: XXPermissions.with(activity).permission(...).request(code, callback).
 * Permissions already granted are answered at once; the others are asked for through a headless
 * PermissionFragment.
 */
public final class XXPermissions {

    private final Activity activity;
    /**
     * Names pile up across permission calls in the order given, repeats included, until request
     * removes them.
     */
    private final List<String> permissions = new ArrayList<>();
    /**
     * Passed on to PermissionFragment; false unless constantRequest is called before request.
     */
    private boolean constant;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        // A null array is ignored, so the builder is returned unchanged instead of failing.
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        if (permissions != null) {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    /**
     * Keeps asking while a denied permission may still be asked for.
     */
    public XXPermissions constantRequest() {
        constant = true;
        return this;
    }

    public void request(int requestCode, OnPermission callback) {
        if (activity == null || callback == null) {
            return;
        }
        // LinkedHashSet drops repeats but keeps first order: asking CAMERA, READ_EXTERNAL_STORAGE,
        // CAMERA gives [CAMERA, READ_EXTERNAL_STORAGE].
        List<String> asked = new ArrayList<>(new LinkedHashSet<>(permissions));
        List<String> denied = PermissionUtils.getDenied(activity, asked);
        // With nothing missing, hasPermission gets the whole de-duplicated list with isAll true
        // and no fragment is added; otherwise the fragment gets the whole list, not just the
        // missing ones.
        if (denied.isEmpty()) {
            callback.hasPermission(requestCode, asked, true);
            return;
        }
        // The fragment needs a FragmentActivity's support manager; any other activity gets
        // noPermission at once with the missing names and no system prompt.
        if (!(activity instanceof FragmentActivity)) {
            callback.noPermission(requestCode, denied, PermissionUtils.isPermanentDenied(activity, denied));
            return;
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(PermissionFragment.newInstance(asked.toArray(new String[0]), requestCode, constant, callback),
                        PermissionFragment.class.getName() + requestCode)
                .commitAllowingStateLoss();
    }

    /**
     * True when every given permission is granted; with no arguments the checked list is empty, so
     * the answer is true.
     */
    public static boolean isHasPermission(Context context, String... permissions) {
        return PermissionUtils.getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    /**
     * Opens the system page where the user can allow this app (here: the app's settings page).
     */
    public static void gotoAutoSelfStartup(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a context that isn't an Activity needs FLAG_ACTIVITY_NEW_TASK,
        // or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If no app handles the settings intent, the exception is swallowed and the call does
        // nothing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
