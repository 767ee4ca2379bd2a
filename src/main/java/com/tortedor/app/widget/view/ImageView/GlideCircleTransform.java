/*
 * A Glide transformation that circle-crops the picture. When the border width is above zero, it
 * draws a stroked ring of the border colour on the same bitmap. Width and colour also make up
 * equals, hashCode and the disk-cache key.
 */
package com.tortedor.app.widget.view.ImageView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to a circle and draws a ring of the given width (dp) and colour.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.tortedor.app.widget.view.ImageView.GlideCircleTransform";

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        // Converts dp to pixels with the system display density. For example, 2 dp at density 3
        // gives 6 px.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output of circleCrop is transparent outside the circle, and the ring is drawn on top
        // of it.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float r = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the ring inside the bitmap. A 100 px bitmap with a 6 px border draws at radius
            // 47, covering 44 to 50.
            canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, r - borderWidth / 2f, paint);
            canvas.setBitmap(null);
        }
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).borderWidth == borderWidth
                && ((GlideCircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // The colour is added as is, so different colours give different hashes.
        return ID.hashCode() + Float.floatToIntBits(borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The border width in pixels, not dp, goes into the key, so the same dp at a different
        // density is cached separately.
        messageDigest.update((ID + borderWidth + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
