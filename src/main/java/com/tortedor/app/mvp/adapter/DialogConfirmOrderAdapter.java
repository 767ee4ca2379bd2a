/*
 * Binds confirm-order line items into order_dialog_item rows through BaseScreenAdapter. The name
 * line joins brand, commodity and standard value with spaces. The price area depends on status:
 * status 1 marks the line as out of stock, and any other status shows the original and current
 * prices formatted by format2Price. The image is loaded with Glide.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.SaleConfirmOrderEvent;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class DialogConfirmOrderAdapter extends BaseScreenAdapter<SaleConfirmOrderEvent.DataBean.SingleListBean> {


    public DialogConfirmOrderAdapter(Context context) {
        super(R.layout.order_dialog_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleConfirmOrderEvent.DataBean.SingleListBean item) {
        // Status 1 hides tvReference and tvLine and shows "库存不足" (out of stock) in colorFF3B3B.
        // Any other status shows "原价：¥" plus the original price and "/现价：¥" plus the current price
        // in colorFF8F13. Both prices are converted to strings before format2Price formats them.
        helper.setText(R.id.tvName, item.getBrandName() + " " + item.getCommodityName() + " " + item.getStandardValue())
                .setVisible(R.id.tvReference, item.getStatus() != 1)
                .setVisible(R.id.tvLine, item.getStatus() != 1)
                .setText(R.id.tvReference, "原价：¥" + OtherUitls.format2Price(item.getPayPrice() + "", false))
                .setText(R.id.tvPrice, item.getStatus() == 1 ? "库存不足" : "/现价：¥" + OtherUitls.format2Price(item.getCurrentPrice() + "", false))
                .setTextColor(R.id.tvPrice, context.getResources().getColor(item.getStatus() == 1 ? R.color.colorFF3B3B : R.color.colorFF8F13));
        ImageView imageView = helper.getView(R.id.ivImage);
        // Loads the item's image URL with GlideUtils' default request, with no rounding applied.
        GlideUtils.loadDefault(context, item.getImgUrl()).into(imageView);
    }
}
