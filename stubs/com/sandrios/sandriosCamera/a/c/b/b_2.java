// Stand-in for sandriosCamera's Camera1Controller under its shrunk name (com.sandrios.sandriosCamera.a.c.b.b_2):
// the stand-in controller (StandInController), no camera device.
package com.sandrios.sandriosCamera.a.c.b;

import com.sandrios.sandriosCamera.internal.controller.view.a_2;

public class b_2 extends StandInController {

    public b_2(a_2 cameraView, com.sandrios.sandriosCamera.a.b.a_2 configProvider) {
        super(cameraView, configProvider);
    }
}
