/*
 * Binds the products attached to an article into a dialog list, showing image, brand, name with
 * its standard value, and formatted original price.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.ArticlesDetailsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class ArticlesMallShopDialogAdapter   extends BaseScreenAdapter<ArticlesDetailsBean.DataBean.SingleObjListBean> {

    public ArticlesMallShopDialogAdapter(Context context) {
        super(R.layout.item_details_mall_shop_dialog);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ArticlesDetailsBean.DataBean.SingleObjListBean item) {
        // The name line is the commodity name, a space, then the standard value. The price uses
        // the same format2Price call with true as the banner adapter's product cards.
        holder.setText(R.id.tv_brand_name, item.getBrandName())
                .setText(R.id.tv_product_name, item.getCommodityName() + " "+item.getStandardValue())
                .setText(R.id.tv_price, OtherUitls.format2Price(item.getOriginalPrice(),true));

        ImageView imgView = holder.getView(R.id.iv_product_image);
        // Loads the product image through the shared default loader.
        GlideUtils.loadDefault(context, item.getProductUrl()).into(imgView);
    }
}
