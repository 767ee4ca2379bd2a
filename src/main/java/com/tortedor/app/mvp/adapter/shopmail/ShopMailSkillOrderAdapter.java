/*
 * Fills one row of a warehousing list from a WarehousingBean, with the displayMode passed at
 * construction choosing the button, the quantity field, the picture source and the price line.
 * Modes 0, 1 and 2 show an outlined action button whose label depends on the mode; any other mode
 * hides it. Mode 2 shows the item's quantity, its image and the paid amount, while the other modes
 * show stock. Modes 0 and 1 use the product picture and clear the price.
 */
package com.tortedor.app.mvp.adapter.shopmail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.WarehousingBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class ShopMailSkillOrderAdapter extends BaseScreenAdapter<WarehousingBean> {

    /**
     * Only 0, 1 and 2 are treated specially; every other value hides the action button and skips
     * the picture and price text.
     */
    private int displayMode;

    public ShopMailSkillOrderAdapter(Context context, int displayMode) {
        super(R.layout.item_shopmail_skillorder);
        this.displayMode = displayMode;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehousingBean item) {
        // The pay-limit rows and the availability row of the shared layout are hidden on every
        // bind.
        helper.setGone(R.id.payLimitTimeLayout, true)
                .setGone(R.id.payLimitTimeTv, true)
                .setGone(R.id.itemShopMailOrderAvailableLl, true)
        ;
        TextView orderNoTv = helper.getView(R.id.itemShopMailOrderNoTv);
        // Concatenation prints "null" when there is no return tracking number.
        orderNoTv.setText("物流单号: " + item.getBackExpressNumber());
        TextView tvStatus = helper.getView(R.id.itemShopMailOrderStatusTv);
        TextView tvAction = helper.getView(R.id.itemShopMailOrderActionTv);
        TextView tvPrice = helper.getView(R.id.subTotalPreTv);
        int status = item.getStatus();
        switch (status) {
            case 0:
                tvStatus.setText("待发送");
                break;
            case 1:
                tvStatus.setText("出售中");
                break;
            case 2:
                tvStatus.setText("已发送待收货");
                break;
            case 3:
                tvStatus.setText("已收货待鉴别");
                break;
            case 4:
                tvStatus.setText("待退回");
                break;
            case 5:
                tvStatus.setText("已退回");
                break;
            case 6:
                tvStatus.setText("售罄");
                break;
            default:
                tvStatus.setText("");
                break;
        }
        tvStatus.setText("");
        // All three modes share the same outline and text colour, so only the label differs
        // between them.
        if (displayMode == 0 || displayMode == 1 || displayMode == 2) {
            tvAction.setVisibility(View.VISIBLE);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(OtherUitls.dp2px(context, 2))
                    .setRipple(false, 0)
                    .setStrokeColor(Color.parseColor("#F0364E"))
                    .setStrokeWidth(OtherUitls.dp2px(context, 1))
                    .build();
            tvAction.setBackground(drawable);
            tvAction.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            if (displayMode == 0) {
                tvAction.setText("签收");
            } else if (displayMode == 1) {
                tvAction.setText("鉴别");
            } else if (displayMode == 2) {
                tvAction.setText("打印小票");
            }
        } else {
            tvAction.setVisibility(View.GONE);
        }

        helper.setText(R.id.itemShopMailOrderNameTv, item.getBrandName() + " " + item.getCommodityName() + " " + item.getStandardValue())
                .setText(R.id.itemShopMailOrderUserPriceTv, (displayMode == 2 ? item.getQuantity() : item.getStock()) + "")
                .setText(R.id.itemShopMailOrderPriceLabelTv, "数量x")
                .setText(R.id.itemShopMailOrderPropertyTv, "全新正品")
                .setTextColor(R.id.itemShopMailOrderUserPriceTv, context.getResources().getColor(R.color.text_color_e6))
                .setTextColor(R.id.itemShopMailOrderPriceLabelTv, context.getResources().getColor(R.color.text_color_e6))
        ;

        ImageView productImgIv = helper.getView(R.id.itemShopMailOrderProductIv);
        // Modes 0 and 1 load the product URL and clear the price; mode 2 loads the image URL and
        // formats the paid price. Other modes set neither the picture nor the price text here.
        if (displayMode == 0 || displayMode == 1) {
            tvPrice.setText("");
            GlideUtils.loadDefault(context, item.getProductUrl()).into(productImgIv);
        } else if (displayMode == 2) {
            GlideUtils.loadDefault(context, item.getImgUrl()).into(productImgIv);
            tvPrice.setText("实付：" + OtherUitls.format2Price("" + item.getPayPrice(), true, true));
        }

    }
}
