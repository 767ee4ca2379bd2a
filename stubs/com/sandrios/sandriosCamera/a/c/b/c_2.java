// Stand-in for sandriosCamera's Camera2Controller under its shrunk name (com.sandrios.sandriosCamera.a.c.b.c_2):
// the stand-in controller (StandInController), no camera device.
package com.sandrios.sandriosCamera.a.c.b;

import com.sandrios.sandriosCamera.internal.controller.view.a_2;

public class c_2 extends StandInController {

    public c_2(a_2 cameraView, com.sandrios.sandriosCamera.a.b.a_2 configProvider) {
        super(cameraView, configProvider);
    }
}
