// Stand-in for sandriosCamera's CameraConfigProvider under its shrunk name (com.sandrios.sandriosCamera.a.b.a_2):
// what the camera screen tells the controller about the capture wanted.
package com.sandrios.sandriosCamera.a.b;

public interface a_2 {

    int getMediaAction();

    int getMediaQuality();

    int getVideoDuration();

    long getVideoFileSize();

    int getMinimumVideoDuration();

    int getSensorPosition();

    int getDegrees();

    int getFlashMode();
}
