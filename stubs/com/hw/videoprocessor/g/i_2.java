// Stand-in for VideoProcessor's VideoProgressListener under its shrunk name (com.hw.videoprocessor.g.i_2):
// a(progress) = onProgress, 0..1.
package com.hw.videoprocessor.g;

public interface i_2 {
    void a(float progress);
}
