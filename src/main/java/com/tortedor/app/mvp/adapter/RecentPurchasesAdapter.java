package com.tortedor.app.mvp.adapter;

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
    /**
     * Used both as the Glide context and to check isFinishing before a late avatar load.
     */
    private Activity activity;

    public RecentPurchasesAdapter(Activity activity) {
        super(2131493317);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, MallRecentBean.DataBean.ItemsBean item) {
        CircleImageView head = holder.getView(2131297163);
        // The repeat-customer view is gone only for an exact "0". Any other value, including null,
        // shows it.
        holder.setBackgroundResource(2131297163, 2131099945)
                .setBackgroundResource(2131298544, 2131099945)
                .setBackgroundResource(2131298667, 2131099945)
                .setText(2131298544, StringUtil.toRecentTransferStr(item.getUserName()))
                .setText(2131298604, item.getStandardValue())
                .setGone(2131297133, TextUtils.equals(item.getRepeatCustomers(), "0"))
                .setText(2131298667, TimeUtils.strStartMallTime(item.getCreateTime()));
        // The avatar arrives through a callback, possibly after the screen has closed. Glide
        // rejects a destroyed activity, hence the isFinishing check. When isDef is false, an empty
        // URL is loaded instead of wxHeadUrl.
        CheckWxHeadUtils.checkUrl(item.getHeadImgUrl(), head, new CheckWxHeadUtils.OnCheckUrlListener() {
            @Override
            public void onCheckUrl(boolean isDef, ImageView imageView, String wxHeadUrl) {
                // Any exception from the load is dropped, so a bad avatar never stops the row from
                // binding.
                try {
                    if (!activity.isFinishing()) {
                        GlideUtils.loadDefault(activity, isDef ? wxHeadUrl : "")
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .placeholder(2131623936)
                                .error(2131623936)
                                .into(imageView);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
