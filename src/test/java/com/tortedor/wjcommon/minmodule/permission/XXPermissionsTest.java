/*
 * Runs XXPermissions against a Robolectric FragmentActivity, where the shadow application's grants
 * decide what is already allowed. The callback writes each answer as one text of request code,
 * permission list and flag into calls. A single assertion therefore checks the code, the order and
 * the content. In the granted case the answer arrives during request. In the denied case the
 * library only asks the system, and the test feeds the denial back through
 * onRequestPermissionsResult to reach noPermission.
 */
package com.tortedor.wjcommon.minmodule.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A permission request answers hasPermission when the permissions are granted, and noPermission
 * with the denied ones when the user refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class XXPermissionsTest {

    private final List<String> calls = new ArrayList<>();
    private final OnPermission callback = new OnPermission() {
        @Override
        public void hasPermission(int requestCode, List<String> granted, boolean isAll) {
            calls.add("has " + requestCode + " " + granted + " " + isAll);
        }

        @Override
        public void noPermission(int requestCode, List<String> denied, boolean quick) {
            // The quick flag is left out of the text, so the tests do not depend on its value.
            calls.add("no " + requestCode + " " + denied);
        }
    };
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void grantedPermissionsAreAnsweredAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the whole group beforehand means no system request is needed and the answer
        // comes back during request.
        shadowOf(app).grantPermissions(Permission.Group.CAMERA_STORAGE);

        XXPermissions.with(activity).permission(Permission.Group.CAMERA_STORAGE).request(4, callback);

        assertEquals(1, calls.size());
        // The group expands to camera, read storage and write storage in that order, with isAll
        // true.
        assertEquals("has 4 [" + Manifest.permission.CAMERA + ", " + Manifest.permission.READ_EXTERNAL_STORAGE
                + ", " + Manifest.permission.WRITE_EXTERNAL_STORAGE + "] true", calls.get(0));
    }

    @Test
    public void refusedPermissionIsReportedDenied() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera is denied explicitly, so the request has to go to the system instead of being
        // answered at once.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);

        XXPermissions.with(activity).permission(Permission.Group.CAMERA).request(2, callback);
        // Idling runs any posted work; still nothing may be answered before the user responds.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

        // Robolectric records the request instead of showing a prompt. Its code and permissions
        // are passed back unchanged, so the result matches the request that was made.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(1, calls.size());
        // The callback gets the 2 passed to request, not the system request code.
        assertEquals("no 2 [" + Manifest.permission.CAMERA + "]", calls.get(0));
    }
}
