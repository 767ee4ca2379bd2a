// Stand-in for VideoProcessor (com.hw.videoprocessor.util.VideoProgressListener): onProgress(progress), 0..1.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
