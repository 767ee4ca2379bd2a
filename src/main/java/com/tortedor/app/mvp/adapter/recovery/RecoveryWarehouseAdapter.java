/*
 * Binds RecoveryBean rows into item_recovery_warehouse for the warehousing list: a 待入库/已入库 label
 * from getWarehousing, the expected quantity, the product name and the barcode. warehouseFlag,
 * fixed at construction, decides whether the label and the rl_second_sort bottom area appear at
 * all.
 */
package com.tortedor.app.mvp.adapter.recovery;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * 待入库 adapter
 */

public class RecoveryWarehouseAdapter extends BaseScreenAdapter<RecoveryBean> {
    /**
     * 0 hides tv_resource and rl_second_sort on every row; any other value shows them.
     */
    private int warehouseFlag;

    public RecoveryWarehouseAdapter(Activity context, int warehouseFlag) {
        super(R.layout.item_recovery_warehouse);
        this.context = context;
        this.warehouseFlag = warehouseFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoveryBean item) {
        // Any getWarehousing value other than 0 reads 已入库.
        helper.setText(R.id.tv_resource, item.getWarehousing() == 0 ? "待入库" : "已入库")//入库
                .setText(R.id.tv_productname_value, "应收数量: " + item.getQuantity())//入库数量
                .setGone(R.id.tv_resource, warehouseFlag == 0)//入库按钮
                .setGone(R.id.rl_second_sort, warehouseFlag == 0);//底部视图
        TextView tv_productname = helper.getView(R.id.tv_productname);//产品名称
        TextView nameQuantityEt = helper.getView(R.id.tv_productname_value);

        // An unmatched row reads 未匹配产品 and makes the quantity INVISIBLE, so it keeps its space.
        // The else branch resets it to VISIBLE because a recycled view may still be hidden.
        if (TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getCode())) {//需填充
            tv_productname.setText("产品名称: " + "未匹配产品");
            nameQuantityEt.setVisibility(View.INVISIBLE);
        } else {
            tv_productname.setText("产品名称: " + (TextUtils.isEmpty(item.getName()) ? "" : item.getName()));

            nameQuantityEt.setVisibility(View.VISIBLE);
        }

        TextView tv_productcode = helper.getView(R.id.tv_product_code);//产品条码
        // Without a matched code the barcode falls back to getScanAddbarcode, and is blank if that
        // is empty as well.
        if (TextUtils.isEmpty(item.getCode())) {//需填充
            tv_productcode.setText("产品条码: " + (TextUtils.isEmpty(item.getScanAddbarcode()) ? "" : item.getScanAddbarcode()));
        } else {
            tv_productcode.setText("产品条码: " + item.getCode());
        }
    }
}
