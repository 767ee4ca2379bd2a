// Stand-in for VideoProcessor (video re-encoding) under its shrunk name (com.hw.videoprocessor.e_2):
// b(context) = processor(context), giving the Processor b_2 (r = input, s = output, q = bitrate,
// v = drop frames, u = progress listener, t() = process()). Re-encoding can't be had here: process()
// writes the input unchanged to the output and reports progress 1.
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.g.i_2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class e_2 {

    /** processor(context) */
    public static b_2 b(Context context) {
        return new b_2();
    }

    public static class b_2 {

        private String input;
        private String output;
        private int bitrate;
        private boolean dropFrames;
        private i_2 listener;

        /** input(path) */
        public b_2 r(String input) {
            this.input = input;
            return this;
        }

        /** output(path) */
        public b_2 s(String output) {
            this.output = output;
            return this;
        }

        /** bitrate(bitsPerSecond) */
        public b_2 q(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        /** dropFrames(drop) */
        public b_2 v(boolean dropFrames) {
            this.dropFrames = dropFrames;
            return this;
        }

        /** progressListener(listener) */
        public b_2 u(i_2 listener) {
            this.listener = listener;
            return this;
        }

        /** process() */
        public void t() throws IOException {
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (listener != null) {
                listener.a(1f);
            }
        }
    }
}
