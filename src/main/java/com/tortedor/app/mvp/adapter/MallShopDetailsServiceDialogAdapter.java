/*
 * Fills each row of the product-detail service dialog with the service's name and description. The
 * description goes into the layout's tv_price_standard_value view.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class MallShopDetailsServiceDialogAdapter extends BaseScreenAdapter<ShopmallDetailsBean.DataBean.ServiceListBean> {

    public MallShopDetailsServiceDialogAdapter(Context context) {
        super(R.layout.item_adapter_shopmall_details_service_dialog);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopmallDetailsBean.DataBean.ServiceListBean item) {

        // No image or click state is bound; the row shows text only.
        helper
                .setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price_standard_value, item.getDescription());

    }
}
