/*
 * Binds RecoveryBean rows into item_recovery_sign for checking received goods: received and
 * expected quantities, then the product name and barcode. A row counts as unmatched when both
 * getName and getCode are empty.
 */
package com.tortedor.app.mvp.adapter.recovery;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * 待查收 adapter
 */

public class RecoverySignAdapter extends BaseScreenAdapter<RecoveryBean> {
    public RecoverySignAdapter(Activity context) {
        super(R.layout.item_recovery_sign);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoveryBean item) {
        // The received count always ends in > and reads 待录入> until getInputQuantity is filled; the
        // expected line is blank, prefix included, when getQuantity is empty.
        helper.setText(R.id.tv_productnume_value, "实收数量: " + (TextUtils.isEmpty(item.getInputQuantity()) ? "待录入" + ">" : item.getInputQuantity() + ">"))
                .setText(R.id.tv_productname_value, TextUtils.isEmpty(item.getQuantity()) ? "" : "应收数量: " + item.getQuantity());
        TextView tvProductname=helper.getView(R.id.tv_productname);
        // With neither name nor code the row reads 未匹配产品; with only a code, the name after the
        // prefix is left blank.
        if (TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getCode())) {//需填充
            tvProductname.setText("产品名称: "+"未匹配产品");
        }else {
            tvProductname.setText("产品名称: "+(TextUtils.isEmpty(item.getName()) ? "" : item.getName()));
        }

        TextView tvProductCode=helper.getView(R.id.tv_product_code);
        // Without a matched code the barcode falls back to getScanAddbarcode, and is blank if that
        // is empty too.
        if (TextUtils.isEmpty(item.getCode())) {//需填充
            tvProductCode.setText("产品条码: "+ (TextUtils.isEmpty(item.getScanAddbarcode()) ? "":item.getScanAddbarcode()));
        }else {
            tvProductCode.setText("产品条码: "+item.getCode());
        }
    }
}
