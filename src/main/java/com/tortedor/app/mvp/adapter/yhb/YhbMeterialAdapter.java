/*
 * Binds material order cards whose label, number and status text depend on a list type and on each
 * item's status codes. Types 0, 2, 3 and 4 show "订单编号" with the material order id; any other type
 * shows "示例物流单号" with the back express number. Status picks the text colour, the status icon and
 * the base text. The type and the shelf number then get the last word on the text.
 */
package com.tortedor.app.mvp.adapter.yhb;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.InKindBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class YhbMeterialAdapter extends BaseScreenAdapter<InKindBean> {
    /**
     * List type fixed at construction. It picks the number label and field, and type 4 forces the
     * status text.
     */
    private int type;

    public YhbMeterialAdapter(Context context, int type) {

        super(R.layout.item_yhb_meterial);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InKindBean item) {
        // Status 0 uses the pay-on-delivery colour and every other status uses the warn colour.
        // The status icon is visible only for statuses 1, 2 and 3, which are the cases below that
        // set an icon.
        helper.setText(R.id.reward_dec,type == 0 ||type == 2 || type == 3 || type==4 ? "订单编号: " : "示例物流单号: ")

                .setText(R.id.tv_number,type == 0  || type == 2 || type == 3 || type==4? item.getMaterialOrderId() : item.getBackExpressNumber())
                .setText(R.id.tv_name, item.getBrandName())
                .setText(R.id.tv_size, item.getProductName())
                .setText(R.id.tv_time, item.getCreateTime())
                .setTextColor(R.id.tv_status, context.getResources().getColor(item.getStatus() == 0 ? R.color.color_text_pay_on_delivery : R.color.color_text_warn))
                .setVisible(R.id.iv_status, item.getStatus() == 1 || item.getStatus() == 2 || item.getStatus() == 3)
        ;
        ImageView iconIv = helper.getView(R.id.iv_bg);
        GlideUtils.loadImages(context, item.getProductExampleImg(), iconIv);

        TextView statusTV = helper.getView(R.id.tv_status);
        ImageView statusIv = helper.getView(R.id.iv_status);
        switch (item.getStatus()) {
            case 0:
                // For status 0 the text comes from the shipping status 0, 1 or 2. Any other
                // shipping value leaves whatever text the recycled view already held.
                if (item.getWuliuStatus() == 0) {
                    statusTV.setText("待发货");
                } else if (item.getWuliuStatus() == 1) {
                    statusTV.setText("已发货");
                } else if (item.getWuliuStatus() == 2) {
                    statusTV.setText("平台已签收,待鉴别");
                }
                break;
            case 1:
                statusTV.setText("已完成");
                statusIv.setImageResource(R.drawable.ic_meterial_status_done);
                break;
            case 2:
                statusTV.setText("已完成");
                // Only a genuineFake value of exactly "1" gets the genuine icon; anything else,
                // including null, gets the fake icon.
                if (TextUtils.equals(item.getGenuineFake(), "1")) {
                    statusIv.setImageResource(R.drawable.ic_meterial_status_genuine);

                } else {
                    statusIv.setImageResource(R.drawable.ic_meterial_status_fake);
                }
                break;
            case 3:
                statusTV.setText("无法鉴别");
                statusIv.setImageResource(R.drawable.ic_meterial_status_unable);
                break;

            default:
        }

        // This runs after the switch and overrides its text. Type 4 always reads "待发货" (awaiting
        // shipment), and otherwise a non-empty shelf number replaces the status text. Example:
        // status 2, type 0, shelf "A1" shows "A1" while the genuine or fake icon stays.
        if (type == 4) {
            statusTV.setText("待发货");
        } else {
            if (!TextUtils.isEmpty(item.getShelfNumber())){
                statusTV.setText(item.getShelfNumber());
            }
        }
    }
}
