// Stand-in for Huawei Scan Kit (com.huawei.hms.hmsscankit.RemoteView), the camera scanning view. No camera
// or decoder can be had here: the view shows a dark preview and reads nothing by itself; onScanned(...)
// hands it codes as the camera would (while scanning is not paused), for a host or test to drive.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    public interface OnLightVisibleCallBack {
        void onVisibleChanged(boolean visible);
    }

    private OnResultCallback onResultCallback;
    private OnLightVisibleCallBack onLightVisibleCallback;
    private boolean paused;
    private final Rect boundingBox;

    RemoteView(Context context, Rect boundingBox) {
        super(context);
        this.boundingBox = boundingBox;
        setBackgroundColor(Color.BLACK);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.onResultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        this.onLightVisibleCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
    }

    public boolean isScanPaused() {
        return paused;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    /** What the camera would deliver: the codes read, handed on unless scanning is paused. */
    public void onScanned(HmsScan... result) {
        if (!paused && onResultCallback != null) {
            onResultCallback.onResult(result);
        }
    }

    public static class Builder {

        private Context context;
        private Rect boundingBox;

        public Builder setContext(Activity activity) {
            this.context = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            this.boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox);
        }
    }
}
