/*
 * Builds Dialog windows from a caller-supplied content view. The static factories inflate a
 * loading layout and configure a Builder, then call createLoad. Each Builder setter writes into
 * one private Params object, which holds the defaults. Each create method makes a Dialog with a
 * theme and hands it to setDialog, which applies the stored values to the window.
 */
package com.tortedor.wjcommon.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.airbnb.lottie.LottieAnimationView;
import com.tortedor.app.R;

/**
 * 描述:
 * 弹出框工具，采取build构造者模式<br>
 */
public class DialogUtils {

    /**
     * Delegates with lucencyShadow false, so the resulting dialog can be dismissed with back or an
     * outside touch.
     */
    public static Dialog BuilderLoading(@NonNull Context mContext, String msg){
        return BuilderLottieLoading(mContext,false,msg);
    }

    /**
     * 创建lottie加载中弹出框
     *
     * @param mContext     上下文
     * @param lucencyShadow 是否设置透明阴影
     * @param msg           加载信息
     * @return 弹出框<br>
     */
    public static Dialog BuilderLottieLoading(@NonNull Context mContext, boolean lucencyShadow, String msg) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_av_loading, null, false);
        LottieAnimationView loading_view = layout.findViewById(R.id.loading_view);
        // The animation is started here, before the dialog exists or is shown.
        loading_view.playAnimation();
        // setShadow is called twice, and the later call with lucencyShadow sets the value that is
        // kept. lucencyShadow true makes the dialog non-cancelable, because canCancel becomes its
        // negation.
        return new Builder(mContext, layout)
                //是否显示阴影
                .setShadow(false)
                //弹出框显示位置
                .setWindowGravity(Gravity.CENTER)
                //设置动画
                .setWindowAnimations(R.style.Animation_Center_Lucency)
                //设置阴影和点击外部是否消失
                .setShadow(lucencyShadow).setCanCancel(!lucencyShadow)
                .createLoad();
    }

    /**
     * 创建加载中弹出框
     *
     * @param mContext     上下文
     * @param lucencyShadow 是否设置透明阴影
     * @param msg           加载信息
     * @return 弹出框<br>
     */
    public static Dialog BuilderLoading(@NonNull Context mContext, boolean lucencyShadow, String msg) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_av_dialog, null, false);
        TextView progress_dialog_message = layout.findViewById(R.id.progress_dialog_message);
        // The message view is always hidden, so only the layout's other content shows.
        progress_dialog_message.setVisibility(View.GONE);
        return new Builder(mContext, layout)
                //是否显示阴影
                .setShadow(false)
                //弹出框显示位置
                .setWindowGravity(Gravity.CENTER)
                //设置动画
                .setWindowAnimations(R.style.Animation_Center_Lucency)
                //设置阴影和点击外部是否消失
                .setShadow(lucencyShadow).setCanCancel(!lucencyShadow)
                .createLoad();
    }


    /**
     * 构造构造者<br>
     */
    public static class Builder {
        private Context context;
        private Params params;


        /**
         * Every dialog needs a content view, and it is stored now. All other settings keep the
         * Params defaults unless a setter changes them.
         */
        public Builder(Context context, View view) {
            this.context = context;
            params = new Params();
            params.layout = view;
        }

        /**
         * Width is always MATCH_PARENT. isWH true also fills the height; otherwise the height
         * wraps the content. Window attributes, gravity and animation are applied before
         * setContentView. Both cancel flags come from the same canCancel value.
         */
        private Dialog setDialog(Dialog dialog, boolean isWH) {
            Window window =  dialog.getWindow();
            View decorView = window.getDecorView();
            // The padding goes on the decor view, so it insets the content inside the full-width
            // window. For example, setLeft(20) and setRight(20) leave 20 px on each side.
            decorView.setPadding(params.left, params.top, params.right, params.bottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = isWH ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(params.gravity);
            window.setWindowAnimations(params.windowAnimations);
            dialog.setContentView(params.layout);
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);
            return dialog;
        }

        /**
         * The default is Gravity.BOTTOM, which pairs with the default bottom-rising animation.
         */
        public Builder setWindowGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public Builder setWindowAnimations(@StyleRes int windowAnimations) {
            params.windowAnimations = windowAnimations;
            return this;
        }

        /**
         * The side padding setters all default to 0, which gives an edge-to-edge layout.
         */
        public Builder setLeft(int left) {
            params.left = left;
            return this;
        }

        public Builder setShadow(boolean isShadow) {
            params.isShadow = isShadow;
            return this;
        }

        public Builder setTop(int top) {
            params.top = top;
            return this;
        }

        public Builder setRight(int right) {
            params.right = right;
            return this;
        }

        public Builder setBottom(int bottom) {
            params.bottom = bottom;
            return this;
        }

        public Builder setCanCancel(boolean canCancel) {
            params.canCancel = canCancel;
            return this;
        }


        /**
         * Only this method reads isShadow: true chooses the NoTitle_Dialog theme and false chooses
         * the load theme. The height wraps the content.
         */
        public Dialog create() {
            return setDialog(new Dialog(context, (params.isShadow ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_LoadDialog)), false);
        }

        /**
         * Takes the caller's style and fills the whole screen height.
         */
        public Dialog createCenter(int style) {
            return setDialog(new Dialog(context, style), true);
        }

        /**
         * Always uses the load theme, whatever isShadow holds, and wraps the height.
         */
        public Dialog createLoad() {
            return setDialog(new Dialog(context, R.style.Theme_Light_NoTitle_LoadDialog), false);
        }

    }

    /**
     * Holds the defaults used when a setter is never called: zero padding, shadow on, cancelable,
     * bottom gravity and bottom-rising animation.
     */
    private static final class Params {
        private View layout;
        private int top, left, right, bottom;
        private boolean isShadow = true, canCancel = true;
        private int gravity = Gravity.BOTTOM;
        @StyleRes
        private int windowAnimations = R.style.Animation_Bottom_Rising;
    }
}
