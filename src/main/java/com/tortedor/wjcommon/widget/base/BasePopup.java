/*
 * Wraps a PopupWindow whose content a caller or subclass sets, and positions it against an anchor
 * view. The constructors read the display size once; bindShow uses it to open the popup below an
 * anchor in the upper half of the screen and above one in the lower half, centred horizontally,
 * while show and showAtLocation toggle it at the window bottom. Every dismissal ends in onDismiss,
 * which forwards to the optional OnClickDismiss callback.
 */
package com.tortedor.wjcommon.widget.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class BasePopup implements PopupWindow.OnDismissListener {
    private PopupWindow popup;
    protected Context context;

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR2)
    public BasePopup(@NonNull Context context){
        this.context = context;

        popup = new PopupWindow(context);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popup.setBackgroundDrawable(null);
        popup.setOutsideTouchable(true);

        popup.setOnDismissListener(this);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display size is read only here, so bindShow keeps using it after a rotation or
        // resize.
        outSize = new Rect();
        wm.getDefaultDisplay().getRectSize(outSize);
    }

    private Rect outSize;

    public void bindShow(View showAsDropDown) {
        dismiss();
        int centerY = outSize.centerY();
        int measuredHeightAsDropDown = showAsDropDown.getMeasuredHeight();
        int measuredWidthAsDropDown = showAsDropDown.getMeasuredWidth();

        View contentView = getPopup().getContentView();
        // Both measure specs of 0 are UNSPECIFIED, so the content reports its natural size, for
        // example 200 px wide.
        contentView.measure(0,0);

        int measuredWidth = contentView.getMeasuredWidth();
        int measuredHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        showAsDropDown.getLocationOnScreen(location);

        // The anchor's top screen y is compared with the display middle: on a 1920 px display
        // centerY is 960, so an anchor at y=400 drops down and one at y=1300 opens upward.
        if(centerY> location[1]){//锚点在屏幕上半部分，往下面弹出
            // The x offset centres the popup on the anchor: anchor 300 wide and content 200 wide
            // give (300-200)>>1 = 50; wider content gives a negative offset, since >> keeps the
            // sign.
            getPopup().showAsDropDown(showAsDropDown, (measuredWidthAsDropDown - measuredWidth)>>1,0 );
        }else {//以着锚点为中心，往上面显示
            // A drop-down sits below the anchor, so shifting up by anchor height plus content
            // height, e.g. -(80 + 400) = -480, puts the popup's bottom at the anchor's top.
            getPopup().showAsDropDown(showAsDropDown, (measuredWidthAsDropDown - measuredWidth)>>1,-(measuredHeightAsDropDown + measuredHeight) );
        }
    }
    public void dismiss() {
        if (getPopup().isShowing()) {
            getPopup().dismiss();
        }
    }

    public View getContentView() {
        return getPopup().getContentView();
    }

    protected Context getContext() {
        return context;
    }

    protected PopupWindow getPopup() {
        return popup;
    }

    private OnClickDismiss onClickDismiss;

    @Override
    public void onDismiss() {
        if (onClickDismiss != null)
            onClickDismiss.onClickDismiss();
    }

    public BasePopup setAnimationStyle(@StyleRes int animationStyle) {
        getPopup().setAnimationStyle(animationStyle);
        return this;
    }

    /**
     * Sets the alpha of the whole activity window, 0 transparent to 1 opaque; nothing here
     * restores it, so callers reset it, for example to 1f, after dismissal.
     */
    public void setBackgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    public BasePopup setContentView(@LayoutRes int layoutRes) {
        return setContentView(LayoutInflater.from(context).inflate(layoutRes, null));
    }

    public void setOnClickDismiss(OnClickDismiss onClickDismiss) {
        this.onClickDismiss = onClickDismiss;
    }


    /**
     * Acts as a toggle: a call while the popup is showing closes it instead of reopening it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void show(View parent) {
        if (getPopup().isShowing()) {
            getPopup().dismiss();
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                getPopup().showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
            } else {
                // 高度限制为锚点下方到屏幕底部的空间
                Rect rect = new Rect();
                parent.getGlobalVisibleRect(rect);
                // Height is the space from the anchor's visible bottom to the screen bottom, e.g.
                // 1920 - 600 = 1320 px, and it stays set for later shows.
                int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                getPopup().setHeight(h);
                getPopup().showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAtLocation(View parent) {
        if (getPopup().isShowing()) {
            getPopup().dismiss();
        } else {
            getPopup().showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public BasePopup setContentView(View contentView) {
        if (contentView == null) {
            return this;
        }
        getPopup().setContentView(contentView);
        ScreenAdapterTools.getInstance().loadView(contentView);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR2)
    public BasePopup(@NonNull Context context, int height, int width) {
        this.context = context;

        popup = new PopupWindow(context);
        popup.setWidth(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width);
        popup.setHeight(height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);

        popup.setBackgroundDrawable(null);

        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(this);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        outSize = new Rect();
        wm.getDefaultDisplay().getRectSize(outSize);
    }

    public interface OnClickDismiss {
        void onClickDismiss();
    }
}
