package com.tortedor.app.minmodule.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.sandrios.sandriosCamera.internal.controller.view.OverCameraView;
import com.sandrios.sandriosCamera.internal.utils.c_2;
import com.sandrios.sandriosCamera.internal.utils.d_2;
import com.tortedor.app.R;
import com.tortedor.app.minmodule.camera.weiget.WjAspectFrameLayout;
import com.tortedor.app.mvp.base.SimpleActivity;

public abstract class BaseWjCameraActivity<CameraId> extends SimpleActivity implements
        com.sandrios.sandriosCamera.a.b.a_2,
        com.sandrios.sandriosCamera.internal.controller.view.a_2, SensorEventListener {

    protected ViewGroup userContainer;
    /**
     * Holds camera preview. This view is exchangeable, and is provided by CameraController.
     * CameraActivity only acts as a container.
     */
    protected WjAspectFrameLayout previewContainer;

    /**
     * The controller responsible for managing camera view.
     */
    private com.sandrios.sandriosCamera.a.c.a_2<CameraId> cameraController;
    public OverCameraView mOverCameraView;
    private SensorManager sensorManager = null;
    protected int deviceDefaultOrientation;
    protected int sensorPosition = -1;
    private int degrees = -1;

    @Override
    protected int getRootViewId() {
        // Returned as a raw number. The base layout must contain camera_preview_container,
        // user_content_container and status_bar, which initUI looks up.
        return R.layout.activity_wj_camera;
    }

    /**
     * Factory method for creating CameraController to manage functionality of
     * user interface. You should use data contained in CameraView to build a
     * CameraController.
     *
     * @param cameraView Camera view used by CameraController to render preview.
     * @param callback   Callback trough with data and events are reported back from CameraController.
     * @return CameraController which will be used by CameraActivity to manage functionality.
     */
    public abstract com.sandrios.sandriosCamera.a.c.a_2<CameraId> createCameraController(com.sandrios.sandriosCamera.internal.controller.view.a_2 cameraView,
                                                                                         com.sandrios.sandriosCamera.a.b.a_2 callback);

    /**
     * Hook for processing bundle when Activity is initialized.
     *
     * @param bundle Received bundle.
     */
    protected void onProcessBundle(Bundle bundle) {
    }

    /**
     * Provides content view used to facilitate user interaction.
     *
     * @param inflater  Inflater which should be used to inflate view.
     * @param container Parent view in which user view should be inflated.
     * @return Inflated content view.
     */
    abstract View getUserContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Hook for processing camera controller ready event.
     */
    protected void onCameraControllerReady() {
    }

    /**
     * initUI only binds views. The controller and sensor manager are created later in
     * onAfterContentView, so nothing here may touch them.
     */
    @Override
    protected void initUI() {
        previewContainer = findViewById(R.id.camera_preview_container);
        userContainer = findViewById(R.id.user_content_container);
        View statusBar = findViewById(R.id.status_bar);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_item_background));
    }

    @Override
    protected void initImmersionBar() {
        setBarColor(true);
    }

    private void setBarColor(boolean isXml) {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.status_bar);
        mImmersionBar.statusBarDarkFont(!isXml);
        mImmersionBar.statusBarColor(R.color.color_text_checked);
        mImmersionBar.init();
    }

    @Override
    protected void onAfterContentView(Bundle bundle) {
        super.onAfterContentView(bundle);
        // The controller is created before any other setup, because onResume and onPause call it
        // without a null check.
        cameraController = createCameraController(this, this);
        cameraController.onCreate(bundle);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Only 1 and 2 are mapped. For any other result deviceDefaultOrientation stays 0, and
        // onSensorChanged then takes its non-273 branches, the same as for 546.
        int defaultOrientation = d_2.b(this);
        if (defaultOrientation == 2) {
            deviceDefaultOrientation = 546;
        } else if (defaultOrientation == 1) {
            deviceDefaultOrientation = 273;
        }
        // onProcessBundle runs before setUserContent, so subclasses can read the bundle before
        // their user view is inflated.
        onProcessBundle(bundle);
        setUserContent();
    }

    private void setUserContent() {
        // Clearing the container first means a repeated call replaces the user view instead of
        // stacking a second one.
        userContainer.removeAllViews();
        View userContentView = getUserContentView(LayoutInflater.from(this), userContainer);
        userContainer.addView(userContentView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraController.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraController.onResume();
        // Registered in onResume and removed in onPause, so readings only arrive while the
        // activity is in the foreground.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraController.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The X axis is tested first. The second branch is only reached when |x| >= 4, so
                // x is never 0 there and one of its inner cases always runs. Example: x=1.2, y=9.6
                // gives sensorPosition 90 and degrees 0 when the default is 273. x=9.5, y=0.5
                // gives 0, and 90 or 180.
                if (event.values[0] < 4 && event.values[0] > -4) {
                    sensorPosition = 90;
                    degrees = deviceDefaultOrientation == 273 ? 0 : 90;
                } else if (event.values[1] < 4 && event.values[1] > -4) {
                    if (event.values[0] > 0) {
                        sensorPosition = 0;
                        degrees = deviceDefaultOrientation == 273 ? 90 : 180;
                    } else if (event.values[0] < 0) {
                        sensorPosition = 180;
                        degrees = deviceDefaultOrientation == 273 ? 270 : 0;
                    }
                }
                // This also fires when neither axis is within ±4, such as a flat or diagonal tilt.
                // In that case the previous sensorPosition and degrees are reported again.
                onScreenRotation(degrees);
            }
        }
    }


    /**
     * Sets device orientation.
     *
     * @param degrees represents device orientation(0, 90, 180, 270)
     */
    protected abstract void onScreenRotation(int degrees);

    /**
     * Clears preview container removing camera preview.
     */
    public final void clearCameraPreview() {
        // Does nothing when the container was not found in the layout.
        if (previewContainer != null) {
            previewContainer.removeAllViews();
        }
    }

    /**
     * Sets camera preview to preview container.
     *
     * @param cameraPreview Preview to be shown.
     * @param cameraSize    Size of camera preview.
     */
    public final void setCameraPreview(View cameraPreview, c_2 cameraSize) {
        // The ready hook fires even when the preview or container is null.
        onCameraControllerReady();

        if (previewContainer != null && cameraPreview != null) {
            previewContainer.removeAllViews();
            previewContainer.addView(cameraPreview);
            mOverCameraView = new OverCameraView(this);
            // The overlay is added after the preview so it is drawn on top. Each call creates a
            // new OverCameraView and replaces mOverCameraView.
            previewContainer.addView(mOverCameraView);
            // update aspect ratio of view container
            try {
                // The double cast avoids integer division. For example, 1920/1080 gives 1.777…
                // rather than 1. Any exception, including one from a null cameraSize, leaves the
                // preview added with the container's previous ratio.
                previewContainer.setAspectRatio(
                        this,
                        (double) cameraSize.c() / cameraSize.d(),
                        previewContainer.getWidth(),
                        previewContainer.getHeight());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Gets CameraController responsible for managing camera preview, taking
     * photos and videos and communicating with user interface.
     *
     * @return CameraController instance.
     */
    public final com.sandrios.sandriosCamera.a.c.a_2<CameraId> getCameraController() {
        return cameraController;
    }

    @Override
    public final int getSensorPosition() {
        // Stays at -1 until the first accelerometer event with |x| < 4 or |y| < 4.
        return this.sensorPosition;
    }

    @Override
    public final int getDegrees() {
        // Stays at -1 until the first matching accelerometer event, like sensorPosition.
        return this.degrees;
    }
}
