/*
 * Wraps one Glide RequestManager and turns its builders into GlideRequest objects, so callers of
 * ImageLoader2.with get this module's request type. Each as... method wraps the manager's builder
 * in a new GlideRequest of the matching result class, and each load overload starts from
 * asDrawable.
 */
package com.tortedor.wjcommon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * The request manager of Glide's generated API for this module (ImageLoader2.with): it starts
 * GlideRequests (asDrawable, asBitmap, asGif, load(String / resource id / Object)), as
 * RequestManager's calls of those names do.
 */
public class GlideRequests {

    private final RequestManager requestManager;

    /**
     * Package-private, so only classes in this package can make one; ImageLoader2 makes one per
     * with(...) call.
     */
    GlideRequests(@NonNull RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        // Each call starts from a new builder from the manager, so options chained on one request
        // don't carry into the next.
        return new GlideRequest<>(Drawable.class, requestManager.asDrawable());
    }

    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return new GlideRequest<>(Bitmap.class, requestManager.asBitmap());
    }

    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return new GlideRequest<>(GifDrawable.class, requestManager.asGif());
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Loads always yield Drawables; to get a Bitmap or GIF, call asBitmap or asGif first and
        // then load on the result.
        return asDrawable().load(model);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return asDrawable().load(string);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable @DrawableRes Integer resourceId) {
        return asDrawable().load(resourceId);
    }
}
