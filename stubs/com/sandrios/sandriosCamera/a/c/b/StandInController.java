// Stand-in for sandriosCamera's camera controllers (the base of com.sandrios.sandriosCamera.a.c.b.a_2/b_2/c_2).
// No camera can be had here: the preview is a dark view handed to the screen on resume, and taking a
// photo writes a plain grey picture (the preview's size) to a new file in the app's cache, then reports
// it to the screen as the camera's shot.
package com.sandrios.sandriosCamera.a.c.b;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.sandrios.sandriosCamera.internal.controller.view.OverCameraView;
import com.sandrios.sandriosCamera.internal.controller.view.a_2;
import com.sandrios.sandriosCamera.internal.utils.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class StandInController implements com.sandrios.sandriosCamera.a.c.a_2<Integer> {

    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1440;

    private final a_2 cameraView;
    private final com.sandrios.sandriosCamera.a.b.a_2 configProvider;
    private View preview;
    private boolean previewing;
    private int flashMode;
    private File outputFile;

    protected StandInController(a_2 cameraView, com.sandrios.sandriosCamera.a.b.a_2 configProvider) {
        this.cameraView = cameraView;
        this.configProvider = configProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preview = new View(cameraView.getActivity());
        preview.setBackgroundColor(Color.DKGRAY);
        flashMode = configProvider.getFlashMode();
    }

    @Override
    public void onResume() {
        previewing = true;
        cameraView.updateCameraSwitcher(1);
        cameraView.updateCameraPreview(new c_2(HEIGHT, WIDTH), preview);
    }

    @Override
    public void onPause() {
        previewing = false;
        cameraView.releaseCameraPreview();
    }

    @Override
    public void onDestroy() {
        previewing = false;
    }

    @Override
    public void onStartPreview(boolean start) {
        previewing = start;
    }

    /** takePhoto() */
    @Override
    public void k() {
        Activity activity = cameraView.getActivity();
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        outputFile = file;
        previewing = false;
        cameraView.onPhotoTaken();
    }

    /** setFlashMode(mode) */
    @Override
    public void a(int flashMode) {
        this.flashMode = flashMode;
    }

    /** getOutputFile() */
    @Override
    public File e() {
        return outputFile;
    }

    /** handleFocus(overView, x, y) */
    @Override
    public void c(OverCameraView overCameraView, float x, float y) {
        overCameraView.setTouchFoucusRect(x, y);
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public int getFlashMode() {
        return flashMode;
    }
}
