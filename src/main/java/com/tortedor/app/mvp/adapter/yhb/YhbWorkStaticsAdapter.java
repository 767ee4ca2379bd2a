/*
 * Binds statistic entries into cells that show a label, an order count with the "单" suffix and a
 * commission line. The type given at construction only changes that commission text.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.MineSubBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

public class YhbWorkStaticsAdapter extends BaseScreenAdapter<MineSubBean> {
    private int type;

    public YhbWorkStaticsAdapter(Context ctx, int type) {
        super(R.layout.item_yhb_work_statics);
        this.context = ctx;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSubBean item) {
        // An empty remark prints a commission of 0. The commission view is then set not visible
        // whatever its text.
        helper
                .setText(R.id.tv_tip, item.getTitle())
                .setText(R.id.tv_total, item.getNumber()+"单")
                .setText(R.id.tv_get, "提成" + (TextUtils.isEmpty(item.getRemark()) ? 0 : item.getRemark()) + "元")
                .setVisible(R.id.tv_get,false);
        // For type 2 the entry whose position is 5 gets an amount-pending text instead, while the
        // visibility set above is left unchanged.
        if(type==2&&item.getPosition()==5){
            helper.setText(R.id.tv_get,"提成金额待定");
        }
    }
}
