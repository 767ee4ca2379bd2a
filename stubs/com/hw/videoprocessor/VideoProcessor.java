// Stand-in for VideoProcessor (video re-encoding) (com.hw.videoprocessor.VideoProcessor): processor(context)
// gives the Processor (input, output, bitrate, dropFrames, progressListener, process()). Re-encoding can't
// be had here: process() writes the input unchanged to the output and reports progress 1.
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {

        private String input;
        private String output;
        private int bitrate;
        private boolean dropFrames;
        private VideoProgressListener listener;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        /** bitrate(bitsPerSecond) */
        public Processor bitrate(int bitrate) {
            // This stub only stores the bitrate, and process() never reads it or dropFrames,
            // unlike VideoProcessor, which re-encodes the video at the given bitrate.
            this.bitrate = bitrate;
            return this;
        }

        public Processor dropFrames(boolean dropFrames) {
            this.dropFrames = dropFrames;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void process() throws IOException {
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (listener != null) {
                listener.onProgress(1f);
            }
        }
    }
}
