/*
 * Binds online authentication orders, turning the numeric status into a label, colour, result icon
 * and visible actions. Statuses 1, 2, 3 and 6 show a result icon, and 3 and 6 are drawn in red.
 * Statuses 0, 4 and 5 show delete, while every other status shows the pay view. A speed marker
 * appears only on status 0 orders with speed type 1, and the pay icon and warehouse field depend
 * on the payment status and the order id.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IOrderOnLineAdapter extends BaseScreenAdapter<MyIdentifierBean.DataBean.ItemsBean> {

    public IOrderOnLineAdapter(Context context) {
        super(R.layout.i_order_identify_item1);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIdentifierBean.DataBean.ItemsBean bean) {
        // The appraise marker is hidden on every bind; status 6 shows its own icon in the status
        // image instead.
        helper.setText(R.id.iorder_identify_item1_orderid, bean.getDiscernOrderId())
                .setText(R.id.tv_name, bean.getBrandName())
                .setText(R.id.iorder_identify_item1_type, bean.getProductName())
                .setText(R.id.tv_time, "创建时间：" + bean.getCreateTime())
                .setTextColor(R.id.iorder_identify_item1_status, context.getResources().getColor(
                        (bean.getStatus() == 3 || bean.getStatus() == 6) ? R.color.globalRed1 : R.color.oderColor1))
                .setVisible(R.id.iorder_identify_item1_rmb_icon, bean.getPayStatus() == 1)
                .setVisible(R.id.iorder_identify_item1_fast, bean.getStatus() == 0 && bean.getSpeedType() == 1)
                .setVisible(R.id.iorder_identify_item1_statusimg,
                        bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 3 || bean.getStatus() == 6)
                .setVisible(R.id.iorder_identify_item1_status_appraise, false)
                .setGone(R.id.iorder_identify_item1_cangku, TextUtils.isEmpty(bean.getDiscernOrderId()))
                .setVisible(R.id.iorder_identify_item1_del, bean.getStatus() == 0 || bean.getStatus() == 4 || bean.getStatus() == 5)
                .setVisible(R.id.iorder_identify_item1_pay, bean.getStatus() != 0 && bean.getStatus() != 4 && bean.getStatus() != 5);

        ImageView imageView = helper.getView(R.id.iorder_identify_item1_img);
        GlideUtils.loadImages(context, bean.getProductExampleImg(), imageView);
        TextView statusTv = helper.getView(R.id.iorder_identify_item1_status);
        ImageView statusimg = helper.getView(R.id.iorder_identify_item1_statusimg);
        // The label is not cleared first. Each status from 0 to 6 sets one, but any other value
        // keeps whatever label a recycled holder showed before.
        switch (bean.getStatus()) {
            case 0:
                statusTv.setText("待鉴别");
                break;
            case 1:
                statusTv.setText("晒单返免费鉴别>");
                statusimg.setImageResource(R.drawable.shape_i_items_true);
                break;
            case 2:
                statusTv.setText("晒单返免费鉴别>");
                // The result icon follows the genuine flag: "1" gives one icon, and any other
                // value, including null, gives the other.
                if (TextUtils.equals(bean.getGenuineFake(), "1"))
                    statusimg.setImageResource(R.drawable.shape_i_items_true2);
                else
                    statusimg.setImageResource(R.drawable.shape_i_items_false);

                break;
            case 3:
                statusTv.setText("已完成");
                statusimg.setImageResource(R.drawable.shape_i_items_false2);
                break;
            case 4:
                statusTv.setText("待补图");
                break;
            case 5:
                statusTv.setText("已补图");
                break;
            // Uses the same label as status 3 but a different icon.
            case 6:
                statusTv.setText("已完成");
                statusimg.setImageResource(R.drawable.shape_i_items_appraise);
                break;
            default:
                break;
        }
    }
}
