/*
 * Binds a row of captured identification photos. Each item shows the picture, an upload icon, a
 * failure cover and a selection frame, which appears only for the item at selectedPosition.
 * readOnly is fixed at construction; it hides the upload icon and changes how pictures are loaded.
 * allUploaded scans the data and leaves the index where the scan stopped in lastIndex, which
 * callers read after the call.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.List;

public class LaunchCameraImgAdapter2 extends BaseScreenAdapter<LauchIdentifyPicBean> {

    public boolean readOnly = false;
    /**
     * Compared with getItemPosition(item) on every bind; it starts at 0, so the first item is
     * framed until a caller changes it.
     */
    public int selectedPosition;
    /**
     * Written only by allUploaded: the first index that is not done, the last index when every
     * item is done, or 0 for an empty list.
     */
    public int lastIndex = 0;

    public LaunchCameraImgAdapter2(Context context, boolean readOnly) {
        super(R.layout.camera_item_img_layout);
        this.context = context;
        this.readOnly = readOnly;
    }

    @Override
    protected void convert(BaseViewHolder holder, LauchIdentifyPicBean item) {
        ImageView iv = holder.getView(R.id.item_camera_img);
        ImageView uploadIcon = holder.getView(R.id.item_up_load_status_icon);
        LinearLayout linearLayout = holder.findView(R.id.img_upload_cover);
        if (item == null) {
            return;
        }
        setViewVisible(holder.getView(R.id.abnormal_back_item_layout), selectedPosition == getItemPosition(item));
        // 状态3时显示上传失败遮罩
        linearLayout.setVisibility(item.getUpLoadStatus() == 3 ? View.VISIBLE : View.INVISIBLE);
        // Taken together, the branches show the upload icon only when the adapter is editable, the
        // item is not uploaded and it has no image URL yet.
        if (readOnly) {
            uploadIcon.setVisibility(View.INVISIBLE);
        } else {
            if (item.isUpImg()) {
                uploadIcon.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(item.getDiscernImgUrl())) {
                    uploadIcon.setVisibility(View.INVISIBLE);
                } else {
                    uploadIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // For an editable item with no id and a network URL, the memory cache is skipped and all
        // disk caching is used, and the IsMulLubanPath value is preferred when present. Otherwise
        // loadImages uses IsMulLubanPath only when it is set and the URL is a network URL; local
        // URLs are loaded directly.
        if (!readOnly && TextUtils.isEmpty(item.getId()) && OtherUitls.isNetUrl(item.getDiscernImgUrl())) {
            GlideUtils.loadDefault(context, TextUtils.isEmpty(item.getIsMulLubanPath()) ? item.getDiscernImgUrl() : item.getIsMulLubanPath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        } else {
            GlideUtils.loadImages(context, TextUtils.isEmpty(item.getIsMulLubanPath()) || !OtherUitls.isNetUrl(item.getDiscernImgUrl()) ? item.getDiscernImgUrl() : item.getIsMulLubanPath(), iv);
        }
    }

    /**
     * 设置View是否可视
     */
    public void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 是否所有图片都已上传
     */
    public boolean allUploaded() {
        List<LauchIdentifyPicBean> mList = getData();
        if (mList == null || mList.isEmpty()) {
            lastIndex = 0;
            return false;
        }
        for (int i = 0; i < mList.size(); i++) {
            // An item counts as done when isUpImg is true or its upload status is 1. Example: for
            // three items where item 1 has isUpImg false and status 3, the method returns false
            // and sets lastIndex to 1.
            if (!mList.get(i).isUpImg() && mList.get(i).getUpLoadStatus() != 1) {
                lastIndex = i;
                return false;
            }
        }
        lastIndex = mList.size() - 1;
        return true;
    }
}
