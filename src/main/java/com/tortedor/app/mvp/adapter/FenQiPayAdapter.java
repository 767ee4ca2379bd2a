/*
 * Binds instalment options on the payment page using the same title as the dialog. It also draws
 * each row's rounded border, black for the row at selectedPosition and light grey for every other
 * row.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.FenQiBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class FenQiPayAdapter extends BaseScreenAdapter<FenQiBean> {

    /**
     * Layout position of the highlighted option. It defaults to 0, so the first row is highlighted
     * until code outside the adapter changes the value and rebinds.
     */
    public int selectedPosition;

    public FenQiPayAdapter(Context context) {
        super(R.layout.shopmall_pay_fenqi_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FenQiBean item) {
        helper.setText(R.id.tv_title, OtherUitls.format2Price(item.getStageCharge() + "", true, true) + "x" + item.getStage() + "期")
                .setText(R.id.tv_subtitle, "手续费" + OtherUitls.format2Price(item.getServiceCharge(), true) + "/每期");


        // A new drawable is built on every bind so the stroke colour follows the current
        // selection. Ripple is turned off, and the corner radius and stroke width are converted
        // from dp to pixels.
        helper.getView(R.id.fenqi_item_layout).setBackground(new DrawableCreator.Builder()
                .setCornersRadius(OtherUitls.dp2px(context, 2.0F))
                .setRipple(false, 0)
                .setStrokeColor(Color.parseColor(selectedPosition == helper.getLayoutPosition() ? "#000000" : "#EEEEEE"))
                .setStrokeWidth(OtherUitls.dp2px(context, 1.0F))
                .build());
    }
}
