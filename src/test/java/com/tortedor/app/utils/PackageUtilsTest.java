package com.tortedor.app.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app sets itself up only in its main process, whose name is the package name.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {

    @Test
    public void mainProcessIsNamedAfterThePackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getPackageName(), PackageUtils.getCurrentProcessNameByFile());
    }
}
