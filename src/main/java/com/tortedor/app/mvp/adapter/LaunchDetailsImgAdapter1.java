/*
 * Binds identification photo slots. Each slot shows an example name, a picture, a status icon, and
 * uploading and failure covers driven by the upload status. Uploaded items load into iv; items not
 * yet uploaded load into the uploadIcon view instead. readOnly, fixed at construction, decides
 * which branch sets the name color and the icons. After all branches, the final visibility of the
 * uploading cover starts or cancels the Lottie animation. allUploaded reports whether every item
 * has isUpImg set and leaves the first pending item's name in pendingName.
 */
package com.tortedor.app.mvp.adapter;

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

import java.util.List;

public class LaunchDetailsImgAdapter1 extends BaseScreenAdapter<LauchIdentifyPicBean> {
    private boolean readOnly = false;

    /**
     * Set by allUploaded to the first item not uploaded, or to a fixed placeholder text for an
     * empty list; a fully uploaded list leaves the earlier value in place.
     */
    public String pendingName;

    public LaunchDetailsImgAdapter1(Context context, boolean readOnly) {
        super(R.layout.image_info_holder);
        this.context = context;
        this.readOnly = readOnly;
    }

    @Override
    protected void convert(BaseViewHolder holder, LauchIdentifyPicBean item) {
        TextView nameTxt = holder.getView(R.id.item_image_name);
        ImageView upImgStatus = holder.getView(R.id.item_up_load_status_icon);
        ImageView iv = holder.getView(R.id.item_img);
        ImageView uploadIcon = holder.getView(R.id.img_upload_icon);
        LinearLayout linearLayout = holder.getView(R.id.img_uploading_cover);
        LinearLayout itemUpCover = holder.findView(R.id.img_upload_cover);
        if (item == null) {
            return;
        }
        // A null or empty example name is shown as an empty string.
        String name = !TextUtils.isEmpty(item.getExampleImgName()) ? item.getExampleImgName() : "";
        nameTxt.setText(name);
        int status = item.getUpLoadStatus();
        // 状态1为上传中，状态3为上传失败
        linearLayout.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        itemUpCover.setVisibility(status == 3 ? View.VISIBLE : View.INVISIBLE);

        // In read-only mode the status icon is always hidden. An uploaded item shows its picture
        // in iv with a green name, and the uploading cover is hidden even when the status is 1.
        // Otherwise the picture goes into uploadIcon with the other name color.
        if (readOnly) {
            upImgStatus.setVisibility(View.GONE);
            if (item.isUpImg()) {
                GlideUtils.loadDefault(context, TextUtils.isEmpty(item.getIsMulLubanPath()) ? item.getDiscernImgUrl() : item.getIsMulLubanPath()).into(iv);
                nameTxt.setTextColor(context.getResources().getColor(R.color.color_2ECC71));
                linearLayout.setVisibility(View.INVISIBLE);
            } else {
                GlideUtils.loadDefault(context, TextUtils.isEmpty(item.getIsMulLubanPath()) ? item.getDiscernImgUrl() : item.getIsMulLubanPath()).into(uploadIcon);
                nameTxt.setTextColor(context.getResources().getColor(R.color.color_CC8A5C));
            }
        } else {
            // An editable uploaded item follows the same cache rule as LaunchCameraImgAdapter2: no
            // id plus a network URL skips the memory cache and prefers IsMulLubanPath.
            if (item.isUpImg()) {
                if (TextUtils.isEmpty(item.getId()) && OtherUitls.isNetUrl(item.getDiscernImgUrl())) {
                    GlideUtils.loadDefault(context, TextUtils.isEmpty(item.getIsMulLubanPath()) ? item.getDiscernImgUrl() : item.getIsMulLubanPath())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(iv);
                } else {
                    GlideUtils.loadDefault(context, TextUtils.isEmpty(item.getIsMulLubanPath()) || !OtherUitls.isNetUrl(item.getDiscernImgUrl()) ? item.getDiscernImgUrl() : item.getIsMulLubanPath()).into(iv);
                }
                nameTxt.setTextColor(context.getResources().getColor(R.color.color_2ECC71));
                upImgStatus.setVisibility(View.GONE);
                linearLayout.setVisibility(View.INVISIBLE);
            } else {
                // A pending item that already has a URL shows it in uploadIcon with the pending
                // color. Without a URL no image is loaded and only the status icon is shown.
                if (!TextUtils.isEmpty(item.getDiscernImgUrl())) {
                    if (TextUtils.isEmpty(item.getId()) && OtherUitls.isNetUrl(item.getDiscernImgUrl())) {
                        GlideUtils.loadDefault(context, TextUtils.isEmpty(item.getIsMulLubanPath()) ? item.getDiscernImgUrl() : item.getIsMulLubanPath())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(uploadIcon);
                    } else {
                        GlideUtils.loadDefault(context, TextUtils.isEmpty(item.getIsMulLubanPath()) || !OtherUitls.isNetUrl(item.getDiscernImgUrl()) ? item.getDiscernImgUrl() : item.getIsMulLubanPath()).into(uploadIcon);
                    }

                    nameTxt.setTextColor(context.getResources().getColor(R.color.color_CC8A5C));
                    upImgStatus.setVisibility(View.GONE);
                } else {
                    upImgStatus.setVisibility(View.VISIBLE);
                }
            }

        }

        // This check runs after every branch so it sees the cover's final visibility, including
        // the read-only override. The null checks allow layouts without an animation view.
        LottieAnimationView lottieAnimationView = holder.getView(R.id.animation_view);
        if (lottieAnimationView != null && linearLayout.getVisibility() == View.VISIBLE) {
            lottieAnimationView.playAnimation();
        } else if (lottieAnimationView != null && linearLayout.getVisibility() == View.INVISIBLE) {
            lottieAnimationView.cancelAnimation();
        }

    }

    /**
     * 是否上传完成
     */
    public boolean allUploaded() {
        List<LauchIdentifyPicBean> mList = getData();
        if (mList == null || mList.isEmpty()) {
            pendingName = "空列表";
            return false;
        }
        // Only isUpImg counts here, not the upload status. Example: for items A (uploaded) and B
        // (not uploaded) the method returns false and pendingName becomes B's name.
        for (LauchIdentifyPicBean bean : mList) {
            if (!bean.isUpImg()) {
                pendingName = bean.getName();
                return false;
            }
        }
        return true;
    }

}
