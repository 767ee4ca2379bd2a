package com.tortedor.wjcommon.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tortedor.wjcommon.GlideRequest;
import com.tortedor.wjcommon.GlideRequests;
import com.tortedor.wjcommon.ImageLoader2;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    /**
     * The request manager of the context, for the caller to start a request.
     */
    public static GlideRequests loadDefault(Context context) {
        return ImageLoader2.with(context);
    }

    /**
     * A request for the url, for the caller to finish (into, apply, submit ...).
     */
    public static GlideRequest<Drawable> loadDefault(Context context, Object url) {
        return ImageLoader2.with(context).load(url);
    }

    public static void loadImages(Context context, String url, ImageView imageView) {
        loadDefault(context, url).into(imageView);
    }

    /**
     * A head portrait: cropped to a circle.
     */
    public static void loadHeadImages(Context context, String url, ImageView imageView) {
        loadDefault(context, url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
    }

    /**
     * Corners rounded by the radius in dp.
     */
    public static void loadRoundedImages(Context context, String url, ImageView imageView, int radiusDp) {
        loadDefault(context, url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(OtherUitls.dp2px(context, radiusDp))))
                .into(imageView);
    }
}
