/*
 * Binds recent mall purchases to item_recent_purchases rows: the buyer name after
 * StringUtil.toRecentTransferStr, the product standard value, a repeat-customer mark and a
 * formatted creation time. The head image goes through CheckWxHeadUtils.checkUrl, whose listener
 * loads the final image into the ImageView it hands back.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.utils.CheckWxHeadUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.MallRecentBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * 最近购买列表适配器
 */
public class RecentPurchasesAdapter extends BaseScreenAdapter<MallRecentBean.DataBean.ItemsBean> {
    private Activity activity;

    public RecentPurchasesAdapter(Activity activity) {
        super(R.layout.item_recent_purchases);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, MallRecentBean.DataBean.ItemsBean item) {
        CircleImageView head = holder.getView(R.id.iv_head);
        holder.setBackgroundResource(R.id.iv_head, R.color.color_item_background)
                .setBackgroundResource(R.id.tv_name, R.color.color_item_background)
                .setBackgroundResource(R.id.tv_time, R.color.color_item_background)
                .setText(R.id.tv_name, StringUtil.toRecentTransferStr(item.getUserName()))
                .setText(R.id.tv_product, item.getStandardValue())
                .setGone(R.id.iv_come_back, TextUtils.equals(item.getRepeatCustomers(), "0"))
                .setText(R.id.tv_time, TimeUtils.strStartMallTime(item.getCreateTime()));
        CheckWxHeadUtils.checkUrl(item.getHeadImgUrl(), head, new CheckWxHeadUtils.OnCheckUrlListener() {
            @Override
            public void onCheckUrl(boolean isDef, ImageView imageView, String wxHeadUrl) {
                try {
                    // The load is skipped once the activity is finishing, since Glide refuses
                    // loads for a destroyed activity; any exception thrown by the load is caught
                    // and dropped here.
                    if (!activity.isFinishing()) {
                        // When isDef is false, an empty URL is passed in place of wxHeadUrl; the
                        // launcher icon serves as both the placeholder and the error image.
                        GlideUtils.loadDefault(activity, isDef ? wxHeadUrl : "")
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.ic_launcher)
                                .into(imageView);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
