/*
 * Image loader for the banner library that loads each image through GlideUtils.loadDefault and
 * reports success or failure to an optional OnLoadImp listener. The listener field is read when
 * Glide's callback fires, not when loading starts, so a listener set after displayImage still
 * receives the result.
 */
package com.tortedor.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader{

    /**
     * Optional; when it is null, loads go ahead with no notification.
     */
    private OnLoadImp mOnLoadImp;

    public interface OnLoadImp{
        void onLoad();
        void onFailed(Object path, ImageView imageView);
    }

    public void setOnLoadImp(OnLoadImp imp) {
        this.mOnLoadImp = imp;
    }

    @Override
    public void displayImage(final Context context, final Object path, final ImageView imageView) {
        GlideUtils.loadDefault(context, path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if(mOnLoadImp != null){
                    mOnLoadImp.onFailed(path, imageView);
                }
                // Returning false lets Glide go on with its normal failure handling for the target
                // instead of treating the failure as handled here.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if(mOnLoadImp != null){
                    mOnLoadImp.onLoad();
                }
                // Returning false lets Glide set the loaded drawable into imageView as usual;
                // returning true would leave that to the listener.
                return false;
            }
        }).into(imageView);
    }
}
