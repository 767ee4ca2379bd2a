package com.tortedor.wjcommon;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;

/**
 * The request type of Glide's generated API for this module (ImageLoader2): a RequestBuilder that
 * GlideRequests' load(...) entry points hand out. Callers chain RequestBuilder's own calls on it
 * (into, apply, load, submit, dontAnimate, diskCacheStrategy, transition, skipMemoryCache,
 * placeholder, error, override, transform, listener); only load keeps this type.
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
}
