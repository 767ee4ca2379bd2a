// Stand-in for sandriosCamera's Camera1Controller under its shrunk name (com.sandrios.sandriosCamera.a.c.b.a_2):
// the stand-in controller (StandInController), no camera device.
package com.sandrios.sandriosCamera.a.c.b;

public class a_2 extends StandInController {

    public a_2(com.sandrios.sandriosCamera.internal.controller.view.a_2 cameraView, com.sandrios.sandriosCamera.a.b.a_2 configProvider) {
        super(cameraView, configProvider);
    }
}
