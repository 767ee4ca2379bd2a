package com.tortedor.wjcommon.minmodule.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Checks over Android's runtime permission API.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permissions of the list that are not granted yet.
     */
    public static List<String> getDenied(Context context, Collection<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * A permission is denied for good when it is not granted and the system would no longer show
     * its request (the user chose "don't ask again"). Meant for use after a request was denied.
     */
    public static boolean checkSinglePermissionPermanentDenied(Activity activity, String permission) {
        if (activity == null) {
            return false;
        }
        return !isGranted(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Whether any permission of the list is denied for good.
     */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (checkSinglePermissionPermanentDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
