/*
 * Binds each LauchIdentifyPicBean to an adapter_go_pay row, loading its image URL into the iv_pic
 * view through GlideUtils with the context set in the constructor.
 */
package com.tortedor.app.mvp.adapter.shand;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class ShandGoodPicAdapter extends BaseScreenAdapter<LauchIdentifyPicBean> {

    public ShandGoodPicAdapter(Context context) {
        super(R.layout.adapter_go_pay);
        this.context = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LauchIdentifyPicBean bean) {
        ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);
        // The URL is passed unchanged, with no resize query appended, so the image is fetched at
        // the size the server stores.
        GlideUtils.loadDefault(context, bean.getImgUrl()).into(iv_pic);
    }
}
