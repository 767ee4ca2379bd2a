// Stand-in for sandriosCamera's CameraController under its shrunk name (com.sandrios.sandriosCamera.a.c.a_2):
// k() = takePhoto(), a(mode) = setFlashMode, e() = getOutputFile(), c(overView, x, y) = handleFocus.
package com.sandrios.sandriosCamera.a.c;

import android.os.Bundle;

import com.sandrios.sandriosCamera.internal.controller.view.OverCameraView;

import java.io.File;

public interface a_2<CameraId> {

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onStartPreview(boolean start);

    void k();

    void a(int flashMode);

    File e();

    void c(OverCameraView overCameraView, float x, float y);
}
