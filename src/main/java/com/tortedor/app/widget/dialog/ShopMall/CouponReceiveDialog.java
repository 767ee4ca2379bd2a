/*
 * Centered dialog that shows a promotional image with submit and cancel controls. showDialog loads
 * the picture into the image view and can remember a page label, which submit passes to the
 * registered callback; cancel dismisses. For a GIF not marked type "1", the image is loaded as an
 * animated drawable. Once it is ready, its frame delays are summed through reflection, and a
 * delayed task stops the animation after one pass.
 */
package com.tortedor.app.widget.dialog.ShopMall;

import com.tortedor.app.R;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.wjcommon.ImageLoader2;
import com.tortedor.wjcommon.utils.DialogUtils;
import com.tortedor.wjcommon.widget.base.BaseDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CouponReceiveDialog extends BaseDialog {

    private RelativeLayout mRlCancel;
    private TextView tvSumbit;
    private ImageView ivPic;
    public DialogCallBack mDialogCallBackListener;
    /**
     * Page label handed back to the callback on submit; only the three-argument showDialog sets
     * it, so the two-argument form keeps any earlier value, or null if none.
     */
    private String mCurrentPage;


    public CouponReceiveDialog(Context context) {
        super(context, R.layout.dialog_coupon_receive);
    }


    @Override
    protected void bindView(BaseViewHolder holder) {
        ivPic = holder.getView(R.id.add_coupon_receive);
        mRlCancel = holder.getView(R.id.coupon_dialog_cancle_tv_layout);
        tvSumbit = holder.getView(R.id.coupon_dialog_submit);
    }

    @Override
    protected void initListener() {
        tvSumbit.setOnClickListener(view -> {
            onSubmitClick(view);
        });

        mRlCancel.setOnClickListener(view -> {
            onCloseClick(view);
        });
    }


    @Override
    protected Dialog initStyle(Context context, View dialogView) {
        return new DialogUtils.Builder(context, dialogView)
                .setShadow(true)
                .setCanCancel(true)
                .setWindowGravity(Gravity.CENTER)
                .setWindowAnimations(R.style.DialogAnimCenter)
                .create();
    }

    public void setItemCallBackListener(DialogCallBack http) {
        mDialogCallBackListener = http;
    }


    /**
     * Submit only reports the page label and does not call dismiss here.
     */
    private void onSubmitClick(View view) {
        if (mDialogCallBackListener != null) {
            mDialogCallBackListener.ItemCallBack(mCurrentPage);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void showDialog(String picUrl, String type) {
        setPicLogic(picUrl, type);
        super.show();
    }

    public void showDialog(String picUrl, String type, String currentPage) {
        setPicLogic(picUrl, type);
        mCurrentPage = currentPage;
        super.show();
    }

    private void setPicLogic(String picUrl, String type) {
        // TextUtils.equals accepts null, so a null type falls into the else branch; type "1"
        // always uses a plain load, even for a .gif URL.
        if (TextUtils.equals(type, "1")) {
            ImageLoader2.with(mContext).load(picUrl).into(ivPic);
        } else {
            // The suffix check is case-sensitive, so "a.GIF" takes the plain-load branch below.
            if (!TextUtils.isEmpty(picUrl) && picUrl.endsWith(".gif")) {
                ImageLoader2.with(mContext).asGif().load(picUrl).listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<GifDrawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide carry on with its usual failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model,
                                                   Target<GifDrawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Any reflection failure, such as a missing field, class or method, is
                        // caught and printed; the image is still displayed because false is
                        // returned below, but no stop is scheduled.
                        try {
                            //通过反射取得GIF解码器，累加每帧时延，播放一轮后停止动画
                            Field decoderField = GifDrawable.class.getDeclaredField("a");
                            decoderField.setAccessible(true);
                            Field frameLoaderField =
                                    Class.forName("com.bumptech.glide.load.resource.gif" +
                                            ".GifDrawable$a").getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);

                            Field gifDecoderField =
                                    Class.forName("com.bumptech.glide.load.resource.gif.f")
                                            .getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);
                            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.n.a");
                            Object gifDecoder =
                                    gifDecoderField.get(frameLoaderField.get(decoderField.get(resource)));
                            Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay",
                                    int.class);
                            getDelayMethod.setAccessible(true);
                            //设置播放次数
                            resource.setLoopCount(Integer.MAX_VALUE);

                            final int count = resource.getFrameCount();
                            int delays = 0;
                            // Sums every frame's delay; for example, frames of 100, 100 and 200
                            // give 400, and postDelayed then stops the drawable 400 ms after it
                            // became ready.
                            for (int i = 0; i < count; i++) {
                                //获取gif每帧的播放时延
                                delays += (int) getDelayMethod.invoke(gifDecoder, i);
                            }

                            // Posting through the image view runs the stop on the main thread once
                            // the summed delay has passed.
                            ivPic.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resource.stop();
                                }

                            }, delays);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // False lets Glide deliver the drawable to the image view as normal.
                        return false;
                    }
                }).into(ivPic);
            } else {
                ImageLoader2.with(mContext).load(picUrl).into(ivPic);
            }
        }
    }

    public interface DialogCallBack {
        void ItemCallBack(String mCurrentPage);
    }
}
