/*
 * Draws one photo slot per LauchIdentifyPicBean: a caption from the example image name, then the
 * chosen or uploaded picture or a default placeholder. Upload-progress and failure overlays follow
 * upLoadStatus. A Lottie animation is played or stopped to match whether the progress overlay ends
 * up visible, so that check has to come after every branch that may change the overlay.
 */
package com.tortedor.app.mvp.adapter.shand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class ShandRImgAdapter1 extends BaseScreenAdapter<LauchIdentifyPicBean> {

    public ShandRImgAdapter1(Context context) {
        super(R.layout.adapter_shangou_rimg);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, LauchIdentifyPicBean bean) {
        TextView tv_taskName = baseViewHolder.getView(R.id.tv_taskName);
        ImageView iv_defalut = baseViewHolder.getView(R.id.defalut);
        ImageView iv_examImg = baseViewHolder.getView(R.id.ivIcon);
        ImageView iv_discernImg = baseViewHolder.getView(R.id.discern_img);
        LinearLayout rotateLayout = baseViewHolder.getView(R.id.rotate_layout);
        LinearLayout llDspdfail = baseViewHolder.findView(R.id.ll_dspdfail);

        //为空的时候
        if (bean == null) {
            // The views are looked up before this check, but a null bean changes none of them, so
            // the row keeps whatever a recycled view last showed.
            return;
        }

        if (!TextUtils.isEmpty(bean.getExampleImgName())) {
            tv_taskName.setText(bean.getExampleImgName());
        } else {
            tv_taskName.setText("");
        }

        // Status 1 shows the progress overlay and status 3 shows the failure overlay. Any other
        // value hides both with INVISIBLE, which keeps their space in the layout.
        int upLoadStatus = bean.getUpLoadStatus();
        rotateLayout.setVisibility(upLoadStatus == 1 ? View.VISIBLE : View.INVISIBLE);
        llDspdfail.setVisibility(upLoadStatus == 3 ? View.VISIBLE : View.INVISIBLE);
        //已上传
        if (bean.isUpImg()) {
            // With no series image ID and a network URL, Glide skips both the memory and the disk
            // cache, so every bind fetches the image anew; otherwise normal caching applies.
            if (TextUtils.isEmpty(bean.getSeriesImgId()) && OtherUitls.isNetUrl(bean.getDiscernImgUrl())) {
                GlideUtils.loadDefault(context, bean.getDiscernImgUrl()).skipMemoryCache(true).diskCacheStrategy
                        (DiskCacheStrategy.NONE).into(iv_discernImg);
            } else {
                GlideUtils.loadDefault(context, bean.getDiscernImgUrl()).into(iv_discernImg);
            }
            tv_taskName.setTextColor(context.getResources().getColor(R.color.white));
            iv_defalut.setVisibility(View.GONE);
            rotateLayout.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(bean.getDiscernImgUrl())) {//已经上传好的
            if (TextUtils.isEmpty(bean.getSeriesImgId()) && OtherUitls.isNetUrl(bean.getDiscernImgUrl())) {
                GlideUtils.loadDefault(context, bean.getDiscernImgUrl()).skipMemoryCache(true).diskCacheStrategy
                        (DiskCacheStrategy.NONE).into(iv_examImg);
            } else {
                GlideUtils.loadDefault(context, bean.getDiscernImgUrl()).into(iv_examImg);
            }
            tv_taskName.setTextColor(context.getResources().getColor(R.color.color_222222));
            iv_defalut.setVisibility(View.GONE);
        } else {//没有元素，没任何东西
            iv_defalut.setVisibility(View.VISIBLE);
        }
        LottieAnimationView lottieView = baseViewHolder.getView(R.id.lottie_animation_view);

        // Both checks allow for a missing animation view. The overlay is only ever set to VISIBLE
        // or INVISIBLE here, so one of the two branches runs whenever the view exists.
        if ((lottieView != null) && (rotateLayout.getVisibility() == View.VISIBLE)) {
            lottieView.playAnimation();
        } else if ((lottieView != null) && (rotateLayout.getVisibility() == View.INVISIBLE)) {
            lottieView.cancelAnimation();
        }
    }

}
