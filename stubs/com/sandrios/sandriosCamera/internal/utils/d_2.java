// Stand-in for sandriosCamera's Utils under its shrunk name (com.sandrios.sandriosCamera.internal.utils.d_2):
// b(context) = getDeviceDefaultOrientation(), Configuration.ORIENTATION_PORTRAIT (1) or _LANDSCAPE (2) as
// the device's natural orientation.
package com.sandrios.sandriosCamera.internal.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;

public class d_2 {

    public static int b(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Configuration config = context.getResources().getConfiguration();
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        boolean rotated = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape != rotated ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
