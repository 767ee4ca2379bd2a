package com.tortedor.wjcommon.utils.toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tortedor.app.R;

/**
 * Static helpers that pick the call available on the running Android release. The class cannot be
 * instantiated.
 */
public class ToastyUtils {


    private ToastyUtils() {
        // avoiding instantiation
    }

    /**
     * Compatible getDrawable
     *
     * @param context The context
     * @param id      The id
     * @return Drawable drawable
     */
    static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        // Context.getDrawable exists from Lollipop (API 21). Older releases go through
        // Resources.getDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return context.getDrawable(id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * set the background drawable
     * this method is a replacement of the deprecated method
     *
     * @param view       The view
     * @param background The drawable that replace the background of the view
     */
    static void setBackground(@NonNull View view, Drawable background) {
        // Replace the background drawable
        // setBackgroundDrawable was introduced in API Level 1
        // setBackground was introduced in API Level 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * Tint the nine-patch toast background drawable
     *
     * @param context The context
     * @param tintColor The color
     * @return The tinted drawable
     */
    static Drawable tint9PatchDrawableFrame(@NonNull Context context, @ColorInt int tintColor) {
        // Create custom toast drawable with tinted color for background
        NinePatchDrawable toastDrawable = (NinePatchDrawable) getDrawable(context, R.drawable.toast_bg);
        // SRC_IN keeps the drawable's alpha and replaces its colour with tintColor, so the frame
        // shape stays and only its colour changes.
        toastDrawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        return toastDrawable;
    }

}
