/*
 * Fills one row of a shop-mail order list from a ShopMailOrderBean, and the displayMode fixed at
 * construction changes which labels and buttons a row shows. convert first writes status-driven
 * content: the status label, the action label, the paid and card-fee price blocks and the action
 * button style. It then resets the status text size and weight, and lets the display mode override
 * the status label and the action button's visibility. A shelf number, when present, replaces the
 * status label in every mode but 5. Product name, prices and picture are written last and do not
 * depend on status.
 */
package com.tortedor.app.mvp.adapter.shopmail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.NetApiConstants;
import com.tortedor.sgcore.model.bean.yhb.shopmail.ShopMailOrderBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class ShopMailOrderAdapter extends BaseScreenAdapter<ShopMailOrderBean> {

    /**
     * Mode 0 always shows the action button; modes 4 and 5 restyle some statuses; any other case
     * hides the button.
     */
    private int displayMode;
    /**
     * Pixel size of the status text read from the first bound row; 0 means not yet captured. Later
     * rows restore this size after a mode branch enlarged it.
     */
    private float defaultStatusTextSize;

    public ShopMailOrderAdapter(Context context, int displayMode) {
        super(R.layout.item_shopmail_order);
        this.displayMode = displayMode;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMailOrderBean item) {
        // The pay-limit rows are hidden on every bind. The availability row shows only for
        // inventory type 3, for example 5 lightning days gives "约5天到货".
        helper.setGone(R.id.payLimitTimeLayout, true)
                .setGone(R.id.payLimitTimeTv, true)
                .setTextColor(R.id.itemShopMailOrderStatusTv, context.getResources().getColor(item.getStatus() == 0 ? R.color.text_color_pending : R.color.cff2d2d2d))
                .setGone(R.id.itemShopMailOrderAvailableLl, item.getInventoryType() != 3)
                .setText(R.id.itemShopMailOrderAvailableDays, "约" + item.getLightningDays() + "天到货")
        ;
        TextView orderNoTv = helper.getView(R.id.itemShopMailOrderNoTv);
        try {
            orderNoTv.setText("订单编号: " + item.getCommodityOrderId());
        } catch (Exception e) {
            orderNoTv.setText("");
        }
        TextView tvStatus = helper.getView(R.id.itemShopMailOrderStatusTv);
        TextView tvAction = helper.getView(R.id.itemShopMailOrderActionTv);
        int status = item.getStatus();
        // Cases 0, 1, 9 and 10 leave the action label alone. Mode 0 replaces every label set here,
        // and the final else of the mode checks hides the button.
        switch (status) {
            case 0:
                helper.setText(R.id.payLimitTimeTv, TimeUtils.stringStopTime(item.getmLongTime()));
                tvStatus.setText("待付款");
                break;
            case 1:
                tvStatus.setText("待卖家发货");
                if (item.getInventoryType() == 3) {
                    tvStatus.setText("平台鉴别通过，待发货");
                }
                break;
            case 2:
                tvStatus.setText("待卖家发货");
                tvAction.setText("查看订单");
                break;
            case 3:
                tvStatus.setText("卖家已发货");
                tvAction.setText("查看订单");
                break;
            case 4:
                // Within status 4, discern status 3 picks a different label from all other values.
                if (item.getDiscernStatus() == 3) {
                    tvStatus.setText("瑕疵待确认 ");
                } else {
                    tvStatus.setText("平台已签收，待鉴别");
                }
                tvAction.setText("查看订单");
                break;
            case 5:
                tvStatus.setText("平台鉴别通过，待发货");
                tvAction.setText("查看订单");
                break;
            case 6:
                tvStatus.setText("平台已发货");
                tvAction.setText("查看订单");
                break;
            case 7:
                tvStatus.setText("交易已完成");
                tvAction.setText("再次购买");
                break;
            case 8:
                tvStatus.setText("已取消");
                tvAction.setText("再次购买");
                break;
            case 9:
                tvStatus.setText("平台质检不通过");
                break;
            case 10:
                tvStatus.setText("已退款");
                break;
            default:
                tvStatus.setText("");
                break;
        }

        ConstraintLayout subTotalLayout = helper.getView(R.id.subTotalLayout);
        ConstraintLayout innerPriceLayout = helper.getView(R.id.innerPriceLayout);
        // Statuses 9 and 10 hide both price blocks and skip the button styling below.
        if (status == 10 || status == 9) {
            //已退款和质检驳回-实付隐藏
            subTotalLayout.setVisibility(View.GONE);
            innerPriceLayout.setVisibility(View.GONE);
        } else {
            subTotalLayout.setVisibility(View.VISIBLE);
            //实付
            if (item.getSubcouponPayAmount() > 0) {
                // The count appears only when there is more than one item: quantity 3 gives
                // "共计3件，实付：".
                helper.setText(R.id.subTotalPreTv, (item.getQuantity() > 1 ? "共计" + item.getQuantity() + "件，实付：" : "实付："));
                helper.setText(R.id.subTotalTv, OtherUitls.format2Price("" + item.getSubcouponPayAmount(), true, true));
            } else {
                helper.setText(R.id.subTotalPreTv, "");
                helper.setText(R.id.subTotalTv, "");
            }

            // The card-fee row is visible only when the fee is positive, the status is 0 and a
            // paid amount exists; its text is written either way.
            if (item.getCardFee() <= 0 || status != 0 || item.getSubcouponPayAmount() <= 0) {
                innerPriceLayout.setVisibility(View.GONE);
            } else {
                innerPriceLayout.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.innerPriceTv, OtherUitls.format2Price("" + item.getCardFee(), true, true));

            if (status == 0) {
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(OtherUitls.dp2px(context, 2))
                        .setRipple(false, 0)
                        .setSolidColor(Color.parseColor("#000000"))
                        .build();
                tvAction.setBackground(drawable);
                tvAction.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(OtherUitls.dp2px(context, 2))
                        .setRipple(false, 0)
                        .setStrokeColor(Color.parseColor(status == 7 || status == 8 ? "#000000" : "#F0364E"))
                        .setStrokeWidth(OtherUitls.dp2px(context, 1))
                        .build();
                tvAction.setBackground(drawable);
                tvAction.setTextColor(context.getResources().getColor(status == 7 || status == 8 ? R.color.text_color_e6 : R.color.colorPrimary));
            }
        }
        // The size must be read before any branch below changes it. Each row then resets bold and
        // size in pixels, because getTextSize returns pixels while setTextSize(15) uses the
        // default unit.
        if (defaultStatusTextSize == 0) {
            defaultStatusTextSize = tvStatus.getTextSize();
        }
        tvStatus.getPaint().setFakeBoldText(false);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultStatusTextSize);
        if (displayMode == 0) {
            tvAction.setVisibility(View.VISIBLE);
            tvAction.setText("签收");
        } else if (displayMode == 4 && (status == 5 || status == 6 || status == 7)) {
            tvStatus.setText("鉴定通过");
            tvStatus.getPaint().setFakeBoldText(true);
            tvStatus.setTextSize(15);
            tvStatus.setTextColor(context.getResources().getColor(R.color.text_color_e6));
            subTotalLayout.setVisibility(View.GONE);
        } else if (displayMode == 4 && (status == 9 || status == 10)) {
            tvStatus.setText("鉴定不通过");
            tvStatus.getPaint().setFakeBoldText(true);
            tvStatus.setTextSize(15);
            tvStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            subTotalLayout.setVisibility(View.GONE);
        } else if (displayMode == 5 && (status == 5 || status == 9)) {
            tvStatus.setText("待发货");
            tvStatus.getPaint().setFakeBoldText(true);
            tvStatus.setTextSize(15);
            tvStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            subTotalLayout.setVisibility(View.GONE);
        } else {
            tvAction.setVisibility(View.GONE);
        }

        // Overrides even the mode-4 labels; an item with shelf number "B2" in mode 4 and status 5
        // shows "B2".
        if (displayMode != 5 && !TextUtils.isEmpty(item.getShelfNumber())) {
            tvStatus.setText(item.getShelfNumber());
        }
        //黑标价
        boolean isShowBlackPrice = item.getBlackPrice() > 0 && NetApiConstants.getIsShowBPFlag();

        // Each part is joined by string concatenation, so a null brand, name or standard value
        // prints as "null".
        helper.setText(R.id.itemShopMailOrderNameTv, item.getBrandName() + " " + item.getCommodityName() + " " + item.getStandardValue())
                .setText(R.id.itemShopMailOrderPropertyTv, "全新正品")
                .setText(R.id.itemShopMailOrderUserPriceTv, OtherUitls.format2Price("" + item.getPayPrice(), false))
                .setText(R.id.itemShopMailOrderBlackPriceTv, OtherUitls.format2Price("" + item.getBlackPrice(), false))
                .setGone(R.id.itemShopMailOrderStandardLl, !isShowBlackPrice)
        ;

        ImageView productImgIv = helper.getView(R.id.itemShopMailOrderProductIv);
        GlideUtils.loadDefault(context, item.getImgUrl()).into(productImgIv);
    }
}
