/*
 * Binds product search results into rows with a product name, a combined brand line and an image.
 * The name field is chosen by the source type passed to the constructor. The brand line uses the
 * English and Chinese brand names when both are present, otherwise whichever one exists, otherwise
 * nothing.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.SelectBrandSearchBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * 选择商品适配器
 */
public class SelectBrandSAdapter extends BaseScreenAdapter<SelectBrandSearchBean.ProductBean> {
    /**
     * Fixed at construction; the value 3 switches the title to the commodity name and any other
     * value uses the product name.
     */
    private int sourceType;

    public SelectBrandSAdapter(Context context,int sourceType) {
        super(R.layout.item_select_brand_s);
        this.context= context;
        this.sourceType= sourceType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectBrandSearchBean.ProductBean item) {
        helper.setText(R.id.tv_product_name, sourceType==3 ?
                item.getCommodityName() : item.getProductName());
        TextView item_text2=helper.getView(R.id.item_text2);
        // 品牌英文名/中文名
        if(!TextUtils.isEmpty(item.getBrandEnglishName()) &&  !TextUtils.isEmpty(item.getBrandCNName())){
            item_text2.setText(item.getBrandEnglishName()+"/"+item.getBrandCNName());
        }else {
            if(!TextUtils.isEmpty(item.getBrandCNName())){
                item_text2.setText(""+item.getBrandCNName());
            } else{
                if(!TextUtils.isEmpty(item.getBrandEnglishName())){
                    item_text2.setText(""+item.getBrandEnglishName());
                }else {
                    // Sets empty text so a recycled row does not keep an earlier row's brand
                    // names.
                    item_text2.setText(""+"");
                }
            }
        }

        ImageView fg_item_head=helper.getView(R.id.iv_item_head);
        GlideUtils.loadDefault(context,
                item.getImgUrl()).into(fg_item_head);
    }
}
