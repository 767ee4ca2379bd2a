/*
 * Shows Android toast messages, either through one shared Toast kept in mToast or as separate
 * toasts created per call. The shared-toast methods create mToast on the first call, and later
 * calls only update its text and show it again. HideToast cancels that shared toast. Helper
 * methods load a drawable across API levels, tint the toast_frame nine-patch and set a view's
 * background.
 */
package com.tortedor.app.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.tortedor.app.R;

@SuppressLint("InflateParams")
public class ToastUtils {
	/**
	 * Toast对象
	 */
	public static Toast mToast = null;
	public static long mExitTime;


	public static Toast currentToast;

	public static final String TOAST_TYPEFACE = "sans-serif-condensed";

	// General colors

	/**
	 * Default toast color, white text
	 */
	public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FFFFFF");

	/**
	 * Color of error toast, red
	 */
	public static final int ERROR_COLOR = Color.parseColor("#FD4C5B");

	/**
	 * Color of info toast, blue
	 */
	public static final int INFO_COLOR = Color.parseColor("#3F51B5");

	/**
	 * Color of success toast, green
	 */
	public static final int SUCCESS_COLOR = Color.parseColor("#388E3C");

	/**
	 * Color of warning toast, amber
	 */
	public static final int WARNING_COLOR = Color.parseColor("#FFA900");

	//隐藏toast
	public static void HideToast(){
		// mToast stays set after cancel, so a later showToast(int) or showToast(Context, String,
		// int) reuses it by setting new text.
		if(mToast!=null) {
			mToast.cancel();
		}
	}

	/**
	 * Returns a Drawable (Compatible)
	 */
	public static final Drawable getDrawable(Context context, int id) {
		// Context.getDrawable exists from API 21; older devices fall back to
		// Resources.getDrawable.
		if (Build.VERSION.SDK_INT >= 21) {
			return context.getDrawable(id);
		} else {
			return context.getResources().getDrawable(id);
		}
	}

	/**
	 * tints the 9 patch drawable frame
	 *
	 * @param context the app context.
	 * @param tintColor the tint color.
	 * @return The tinted 9 patch Drawable object.
	 */
	public static final Drawable tint9PatchDrawableFrame(Context context,
			int tintColor) {
		// The cast requires toast_frame to resolve to a nine-patch; any other drawable type throws
		// ClassCastException here.
		NinePatchDrawable toastDrawable = (NinePatchDrawable) getDrawable(
				context, R.drawable.toast_frame);
		// SRC_IN keeps the frame's alpha and replaces its colors with tintColor, so passing
		// ERROR_COLOR gives a red frame of the same shape.
		toastDrawable.setColorFilter(new PorterDuffColorFilter(tintColor,
				PorterDuff.Mode.SRC_IN));
		return toastDrawable;
	}

	/**
	 * Sets the background of a view.
	 */
	@SuppressWarnings("deprecation")
	public static final void setBackground(final View view, Drawable drawable) {
		// View.setBackground is available from API 16; earlier versions use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	
	public ToastUtils() {
	}

	
	public static void showToast(int resId) {
		// The shared toast is created with LENGTH_LONG only on first use; after that only its text
		// changes, so a quick run of calls replaces the message rather than queuing toasts.
		if (mToast == null) {
            mToast = Toast.makeText(PhoneUtils.getContext(), PhoneUtils.getContext()
                    .getString(resId), Toast.LENGTH_LONG);
        } else{
            mToast.setText(PhoneUtils.getContext().getString(resId));
        }
        mToast.show();
	}

	public static void showToast(Context context, int resId, int duration) {
		showToast(context, context.getString(resId), duration);
	}

	public static void showToast(Context context, String s, int duration) {
		// duration only matters when mToast is created here; if showToast(int) built it first, a
		// LENGTH_SHORT passed now is ignored and it stays long.
		if (mToast == null) {
			mToast = Toast.makeText(context, s, duration);
		} else {
			mToast.setText(s);
		}
		mToast.show();
	}

	public static void showToast(Context context, String s, boolean longode) {
		// A new toast is made each call and never stored, so HideToast cannot cancel it.
		Toast.makeText(context, s,
				longode ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void showToastLong(int resId) {
		Toast.makeText(PhoneUtils.getContext(), PhoneUtils.getContext()
				.getString(resId), Toast.LENGTH_LONG).show();
	}

	public static void showToastLong(String msg) {
		Toast.makeText(PhoneUtils.getContext(), msg, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(int resId) {
		Toast.makeText(PhoneUtils.getContext(), PhoneUtils.getContext()
				.getString(resId), Toast.LENGTH_SHORT).show();
	}

	public static void showToastShort(String msg) {
		Toast.makeText(PhoneUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String msg) {
		// The previous shared toast is cancelled and dropped, so each call shows a fresh long
		// toast.
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
		if (mToast == null) {
			mToast = Toast.makeText(PhoneUtils.getContext(), msg,
					Toast.LENGTH_LONG);
		}
		mToast.show();
	}
}
