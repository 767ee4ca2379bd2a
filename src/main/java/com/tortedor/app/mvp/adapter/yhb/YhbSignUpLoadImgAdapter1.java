/*
 * Binds one upload slot per required photo, showing its label, an uploading or done indicator, and
 * either the uploaded thumbnail or a placeholder. The label prefers the example name and falls
 * back to the before-example name, and it is hidden when both are empty. An upload status of 1
 * shows the uploading layout and 3 shows the done layout. A Lottie animation runs only while the
 * uploading layout is visible.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.io.File;

public class YhbSignUpLoadImgAdapter1 extends BaseScreenAdapter<LauchIdentifyPicBean> {


    public YhbSignUpLoadImgAdapter1(Context context) {
        super(R.layout.item_yhb_sign_upload_img1);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LauchIdentifyPicBean item) {

        TextView itemName = helper.getView(R.id.tv_item_name);
        ImageView img = helper.getView(R.id.iv_img);
        ImageView upload_icon = helper.getView(R.id.upload_icon);
        LinearLayout upload_ing = helper.getView(R.id.upload_ing);
        // The views are fetched before the null check, so a null item leaves the recycled row
        // showing its previous content.
        LinearLayout upload_done = helper.findView(R.id.upload_done);
        if (item == null) return;

        if (TextUtils.isEmpty(item.getExampleImgName()) && TextUtils.isEmpty(item.getBeforeExampleImgName())) {
            itemName.setVisibility(View.GONE);
            itemName.setText("");
        } else {
            itemName.setVisibility(View.VISIBLE);
            itemName.setText(TextUtils.isEmpty(item.getExampleImgName()) ? item.getBeforeExampleImgName() : item.getExampleImgName());

        }
        int upLoadStatus = item.getUpLoadStatus();
        // Any status other than 1 hides the uploading layout with GONE. Any status other than 3
        // hides the done layout with INVISIBLE, which keeps its space.
        upload_ing.setVisibility(upLoadStatus == 1 ? View.VISIBLE : View.GONE);
        upload_done.setVisibility(upLoadStatus == 3 ? View.VISIBLE : View.INVISIBLE);

        if (item.isUpImg()) {
            upload_icon.setVisibility(View.VISIBLE);
            // The local file is preferred when its path is set and the file still exists;
            // otherwise the remote URL is loaded. Example: a path whose file was deleted falls
            // back to the remote URL.
            if (!TextUtils.isEmpty(item.getIsMulLubanPath())) {
                if (new File(item.getIsMulLubanPath()).exists()) {
                    GlideUtils.loadDefault(context, item.getIsMulLubanPath())
                            .into(upload_icon);
                } else {
                    GlideUtils.loadDefault(context, item.getDiscernImgUrl())
                            .into(upload_icon);
                }

            } else {
                GlideUtils.loadDefault(context, item.getDiscernImgUrl()).into(upload_icon);

            }
            img.setVisibility(View.GONE);
            itemName.setTextColor(context.getResources().getColor(R.color.color_text_checked));
        } else {
            // Without an uploaded image the thumbnail keeps its space but is hidden, and the
            // placeholder shows with the warn colour.
            upload_icon.setVisibility(View.INVISIBLE);
            img.setVisibility(View.VISIBLE);
            itemName.setTextColor(context.getResources().getColor(R.color.color_text_warn));

        }
        LottieAnimationView lottieAnimationView = helper.getView(R.id.animation_view);
        if (lottieAnimationView != null && upload_ing.getVisibility() == View.VISIBLE) {
            lottieAnimationView.playAnimation();
        } else if (lottieAnimationView != null && upload_ing.getVisibility() == View.GONE) {
            lottieAnimationView.cancelAnimation();
        }
    }
}
