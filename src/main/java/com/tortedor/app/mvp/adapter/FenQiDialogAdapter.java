/*
 * Binds each instalment option in a payment dialog, with a title of the per-instalment charge
 * times the number of instalments and the per-instalment service fee in brackets below it.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.FenQiBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class FenQiDialogAdapter extends BaseScreenAdapter<FenQiBean> {

    public FenQiDialogAdapter(Context context) {
        super(R.layout.dialog_pay_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FenQiBean item) {
        // The stage charge is made into a string before formatting, while the service charge is
        // passed to the formatter exactly as the bean returns it.
        helper.setText(R.id.tv_title, OtherUitls.format2Price(item.getStageCharge() + "", true, true) + "x" + item.getStage() + "期")
                .setText(R.id.tv_subtitle, "(含手续费" + OtherUitls.format2Price(item.getServiceCharge(), true) + "/期)");
    }
}
