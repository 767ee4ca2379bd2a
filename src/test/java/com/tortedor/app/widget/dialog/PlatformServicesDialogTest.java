/*
 * Before each test, a real Activity is built with Robolectric, the PlatformServices preference is
 * reset to false and the dialog is shown. Its listener logs which callback ran into calls. Each
 * test clicks one view by id. It then checks the logged callbacks, whether the dialog is still
 * showing and the stored preference.
 */
package com.tortedor.app.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tortedor.app.R;
import com.tortedor.sgcore.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start-up consent dialog: agreeing closes it and records the consent, refusing closes it and
 * records nothing, a policy link keeps it open.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesDialogTest {

    private final List<String> calls = new ArrayList<>();
    private PlatformServicesDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpUtils.init(activity);
        // Starting from false means the agree test passes only if the click itself writes true,
        // and the cancel test shows that nothing was written.
        SpUtils.putBoolean("PlatformServices", false);
        dialog = new PlatformServicesDialog(activity);
        dialog.setOnDialogClick(new PlatformServicesDialog.OnDialogClick() {
            @Override
            public void onAgree() {
                calls.add("agree");
            }

            @Override
            public void disAgree() {
                calls.add("disAgree");
            }

            @Override
            public void service(int type) {
                // The type is part of the logged text, so a test can tell which link reported.
                calls.add("service" + type);
            }
        });
        dialog.showDialog();
    }

    @Test
    public void confirmAgreesClosesAndStoresConsent() {
        // getDialog() exposes the underlying dialog, so the click goes through the real layout and
        // its listener.
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();

        assertEquals(Arrays.asList("agree"), calls);
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.getBoolean("PlatformServices", false));
    }

    @Test
    public void cancelRefusesClosesAndStoresNothing() {
        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();

        assertEquals(Arrays.asList("disAgree"), calls);
        assertFalse(dialog.isShowing());
        assertFalse(SpUtils.getBoolean("PlatformServices", false));
    }

    @Test
    public void policyLinkReportsItsTypeAndKeepsDialogOpen() {
        dialog.getDialog().findViewById(R.id.tv_user).performClick();

        // tv_user reports type 1.
        assertEquals(Arrays.asList("service1"), calls);
        assertTrue(dialog.isShowing());
    }
}
