/*
 * Binds physical-item authentication orders, turning the numeric status into a colour, icons,
 * action buttons and label text. Status 0 takes its label from the shipping status; 1, 2 and 3
 * show a result icon; 0, 4 and 5 show the delete button. The warehouse field is shown only when an
 * order id is present.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.InKindBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

//实物鉴别
public class IOrderInkindAdapter extends BaseScreenAdapter<InKindBean> {

    public IOrderInkindAdapter(Context context) {
        super(R.layout.i_order_inkind_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InKindBean bean) {
        // Status 0 uses the normal order colour and every other status red. Delete is visible for
        // 0, 4 and 5 and the pay view for every other status, so exactly one of the two is shown.
        helper.setText(R.id.iorder_identify_item1_orderid, bean.getMaterialOrderId())
                .setText(R.id.tv_name, bean.getBrandName())
                .setText(R.id.iorder_identify_item1_type, bean.getProductName())
                .setText(R.id.tv_time, "创建时间：" + bean.getCreateTime())
                .setTextColor(R.id.iorder_identify_item1_status, context.getResources().getColor(
                        bean.getStatus() == 0 ? R.color.oderColor1 : R.color.globalRed1))
                .setVisible(R.id.iorder_identify_item1_statusimg,
                        bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 3)
                .setGone(R.id.iorder_identify_item1_cangku, TextUtils.isEmpty(bean.getMaterialOrderId()))
                .setVisible(R.id.iorder_identify_item1_del, bean.getStatus() == 0 || bean.getStatus() == 4 || bean.getStatus() == 5)
                .setVisible(R.id.iorder_identify_item1_pay, bean.getStatus() != 0 && bean.getStatus() != 4 && bean.getStatus() != 5);

        ImageView imageView = helper.getView(R.id.iorder_identify_item1_img);

        GlideUtils.loadImages(context, bean.getProductExampleImg(), imageView);
        TextView statusTv = helper.getView(R.id.iorder_identify_item1_status);
        ImageView statusimg = helper.getView(R.id.iorder_identify_item1_statusimg);
        // Cleared first because a recycled holder may still hold an earlier label, and statuses 4,
        // 5 and unknown values set no text below.
        statusTv.setText("");

        switch (bean.getStatus()) {

            case 1:
                statusTv.setText("已完成");
                statusimg.setImageResource(R.drawable.shape_i_items_true);
                break;
            case 2:
                statusTv.setText("已完成");
                // The icon follows the genuine flag: "1" gives one icon, and any other value,
                // including null, gives the other.
                if (TextUtils.equals(bean.getGenuineFake(), "1"))
                    statusimg.setImageResource(R.drawable.shape_i_items_true2);
                else
                    statusimg.setImageResource(R.drawable.shape_i_items_false);
                break;
            case 3:
                statusTv.setText("无法鉴别");
                statusimg.setImageResource(R.drawable.shape_i_items_false2);
                break;
            case 0:
                // Shipping statuses 0, 1 and 2 each set a label, and other values keep the blank
                // text. The status icon is hidden for status 0, so no icon is set here.
                if (bean.getWuliuStatus() == 0)
                statusTv.setText("待发货");
                else if (bean.getWuliuStatus() == 1)
                    statusTv.setText("已发货");
                else if (bean.getWuliuStatus() == 2)
                    statusTv.setText("平台已签收,待鉴别");

            default:
                break;
        }
    }
}
