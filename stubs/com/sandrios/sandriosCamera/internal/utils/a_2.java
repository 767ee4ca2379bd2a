// Stand-in for sandriosCamera's CameraHelper under its shrunk name (com.sandrios.sandriosCamera.internal.utils.a_2):
// o(context) = hasCamera2(context); the stand-in has no Camera2 device, so the Camera1 controller is chosen.
package com.sandrios.sandriosCamera.internal.utils;

import android.content.Context;

public class a_2 {

    public static boolean o(Context context) {
        return false;
    }
}
