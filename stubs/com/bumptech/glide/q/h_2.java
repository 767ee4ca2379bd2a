// Stand-in for Glide 4.11's RequestOptions under its shrunk name (com.bumptech.glide.q.h_2):
// n0(transformation) = RequestOptions.bitmapTransform(transformation).
package com.bumptech.glide.q;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class h_2 {

    public static RequestOptions n0(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
