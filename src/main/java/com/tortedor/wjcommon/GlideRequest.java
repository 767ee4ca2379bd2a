package com.tortedor.wjcommon;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ViewTarget;

import android.graphics.Bitmap;

/**
 * The request type of Glide's generated API for this module (ImageLoader2): a RequestBuilder whose
 * chained calls keep this type. The short names are the ones the callers use for RequestBuilder's
 * calls: z0 = into, b = apply, s / E0 = load(String), H0 / v0 = submit, N0 = dontAnimate,
 * g = diskCacheStrategy, K0 = transition, h0 = skipMemoryCache, Y = placeholder, j = error,
 * X = override, i0 = transform, B0 = listener.
 */
public class GlideRequest<T> extends RequestBuilder<T> {

    GlideRequest(@NonNull Class<T> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @NonNull
    @Override
    public GlideRequest<T> load(@Nullable Object model) {
        return (GlideRequest<T>) super.load(model);
    }

    @NonNull
    @Override
    public GlideRequest<T> load(@Nullable String string) {
        return (GlideRequest<T>) super.load(string);
    }

    @NonNull
    @Override
    public GlideRequest<T> load(@Nullable @DrawableRes Integer resourceId) {
        return (GlideRequest<T>) super.load(resourceId);
    }

    @NonNull
    @Override
    public GlideRequest<T> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<T>) super.apply(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequest<T> transition(@NonNull TransitionOptions<?, ? super T> transitionOptions) {
        return (GlideRequest<T>) super.transition(transitionOptions);
    }

    @NonNull
    @Override
    public GlideRequest<T> skipMemoryCache(boolean skip) {
        return (GlideRequest<T>) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    public GlideRequest<T> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<T>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public GlideRequest<T> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<T>) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public GlideRequest<T> error(@DrawableRes int resourceId) {
        return (GlideRequest<T>) super.error(resourceId);
    }

    @NonNull
    @Override
    public GlideRequest<T> override(int width, int height) {
        return (GlideRequest<T>) super.override(width, height);
    }

    @NonNull
    @Override
    public GlideRequest<T> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<T>) super.transform(transformation);
    }

    @NonNull
    @Override
    public GlideRequest<T> dontAnimate() {
        return (GlideRequest<T>) super.dontAnimate();
    }

    @NonNull
    @Override
    public GlideRequest<T> listener(@Nullable RequestListener<T> requestListener) {
        return (GlideRequest<T>) super.listener(requestListener);
    }
}
