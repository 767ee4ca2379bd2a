// Stand-in for sandriosCamera's CameraView under its shrunk name
// (com.sandrios.sandriosCamera.internal.controller.view.a_2): the screen the controller reports to.
package com.sandrios.sandriosCamera.internal.controller.view;

import android.app.Activity;
import android.view.View;

import com.sandrios.sandriosCamera.internal.utils.c_2;

public interface a_2 {

    Activity getActivity();

    void updateCameraPreview(c_2 size, View cameraPreview);

    void updateUiForMediaAction(int mediaAction);

    void updateCameraSwitcher(int numberOfCameras);

    void onPhotoTaken();

    void onVideoRecordStart(int width, int height);

    void onVideoRecordStop();

    void releaseCameraPreview();
}
