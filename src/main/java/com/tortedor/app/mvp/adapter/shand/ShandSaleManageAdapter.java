/*
 * Fills one row of a seller's sale-management list from a ShandMySaleManageBean item each time
 * BaseScreenAdapter binds a row. convert reads the item's numeric status once and uses it to
 * choose the status label, the tip line, the action label and the action button's style. Rows are
 * recycled, so every view that depends on status is written on each call. Price, date, picture and
 * a property line come straight from the item.
 */
package com.tortedor.app.mvp.adapter.shand;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.shand.ShandMySaleManageBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class ShandSaleManageAdapter extends BaseScreenAdapter<ShandMySaleManageBean.DataBean.ItemsBean> {

    /**
     * The layout is fixed to item_shand_salemanage; the stored context supplies resources, dp
     * conversion and image loading in convert.
     */
    public ShandSaleManageAdapter(Context context) {
        super(R.layout.item_shand_salemanage);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShandMySaleManageBean.DataBean.ItemsBean item) {
        Resources res = context.getResources();
        int status = item.getStatus();
        // An empty sale price blanks the price text and hides its label; otherwise the price goes
        // through format2Price without its optional flag.
        helper.setTextColor(R.id.itemShopMailOrderStatusTv, res.getColor(R.color.gold_shand_load))
                .setText(R.id.itemShopMailOrderNameTv, StringUtil.setHtmlText(item.getCommodityDescription()))
                .setText(R.id.itemShopMailOrderUserPriceTv, TextUtils.isEmpty(item.getSalePrice()) ? "" : OtherUitls.format2Price("" + item.getSalePrice(), false))
                .setGone(R.id.itemShopMailOrderPriceLabelTv, TextUtils.isEmpty(item.getSalePrice()));

        TextView timeTv = helper.getView(R.id.itemShopMailOrderNoTv);
        try {
            // Keeps the first ten characters of the creation time; a null value or one shorter
            // than ten characters throws, and the catch shows an empty field instead.
            timeTv.setText(item.getCreateTime().substring(0, 10));
        } catch (Exception e) {
            timeTv.setText("");
        }

        ImageView productImgIv = helper.getView(R.id.itemShopMailOrderProductIv);
        // Appends an image-processing query that asks for a copy resized to 288 pixels wide.
        GlideUtils.loadDefault(context, item.getImgUrl() + "?x-oss-process=image/resize,w_288").into(productImgIv);
        TextView tvLevelAndLife = helper.getView(R.id.itemShopMailOrderPropertyTv);
        // Each non-empty part brings its own separator: fineness "X" and shelf life "Y" give the
        // prefix then "  |  X  |  Y"; with both empty the text ends after the first separator.
        tvLevelAndLife.setText("正品" + "  |  " + (TextUtils.isEmpty(item.getCommodityFineness()) ? "" : item.getCommodityFineness() + "  |  ") + (TextUtils.isEmpty(item.getRemainingShelfLife()) ? "" : item.getRemainingShelfLife()));
        TextView tvStatus = helper.getView(R.id.itemShopMailOrderStatusTv);
        TextView tvAction = helper.getView(R.id.itemShopMailOrderActionTv);
        TextView tvTip = helper.getView(R.id.subTotalPreTv);
        switch (status) {
            case 0:
                tvStatus.setText("待付款");
                tvTip.setText("宝贝付款后，才可以发布哦~");
                break;
            case 1:
                tvStatus.setText("待审核");
                tvTip.setText("审核通过后，会自动上架~");
                break;
            case 2:
                tvStatus.setText("审核不通过");
                break;
            case 3:
                tvStatus.setText("宝贝展示中");
                break;
            case 4:
                tvStatus.setText("买家已预订");
                break;
            case 5:
                tvStatus.setText("已售出");
                break;
            case 6:
                tvStatus.setText("已下架");
                break;
            default:
                tvStatus.setText("");
                break;
        }
        if (status == 0){
            tvAction.setText("去付款");
        }else if(status == 1 || status == 2){
            tvAction.setText("查看详情");
        }else {
            tvAction.setText("查看详情");
        }
        // the tip is only shown while waiting for payment or review
        if (status != 0 && status != 1) {
            // Clears tip text that a recycled row may still hold, because only statuses 0 and 1
            // write a tip above.
            tvTip.setText("");
        }

        // Status 0 gets a solid black button with white text and every other status a 1dp grey
        // outline; both branches set background and colour so a reused view never keeps the other
        // style.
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
                    .setStrokeColor(Color.parseColor("#7F7F7F"))
                    .setStrokeWidth(OtherUitls.dp2px(context, 1))
                    .build();
            tvAction.setBackground(drawable);
            tvAction.setTextColor(context.getResources().getColor(R.color.cff2d2d2d));
        }
    }

}
