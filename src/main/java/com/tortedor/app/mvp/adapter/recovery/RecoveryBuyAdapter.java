/*
 * Binds purchase-task rows into item_recovery_buy for one tab, chosen by the state given at
 * construction. convert first fills order, product, time, order ids, buyer, amount and remark,
 * marking missing ids and remark in red. It then sets the status label from state and, for the 待入库
 * case, rewrites the product name one part per line.
 */
package com.tortedor.app.mvp.adapter.recovery;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.recorvey.RecoveryTaskBuyBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * 待采购 适配器
 */

public class RecoveryBuyAdapter extends BaseScreenAdapter<RecoveryTaskBuyBean> {
    private Activity activity;//上下文
    /**
     * Fixed for the adapter's lifetime, so every row in one list shows the same status label; -1
     * means no label.
     */
    private int state = 0;//状态

    /**
     * 初始化适配器
     *
     * @param activity
     * @param state
     */
    public RecoveryBuyAdapter(Activity activity, int state) {
        super(R.layout.item_recovery_buy);
        this.activity = activity;
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecoveryTaskBuyBean item) {
        // Every field is rewritten on each bind because row views are recycled. Missing order ids
        // and a missing remark read 未上传 in red #F0364E, and filled ones are black. An empty buyer
        // reads 未购买. tv_id is gone without a getXianyuOrderId value. The amount prefers
        // getLinkAmount, then getTotalOrderAmount, and is blank if both are empty. The remark
        // divider is gone when a remark exists.
        helper.setText(R.id.tv_orderid, item.getOrderId())//采购单号
                .setText(R.id.tv_title, "商品名称：" + item.getProductName())//商品名称
                .setText(R.id.tv_buy_time, item.getCreateTime())//采购时间
                .setGone(R.id.tv_id, TextUtils.isEmpty(item.getXianyuOrderId()))
                .setText(R.id.tv_id_value, TextUtils.isEmpty(item.getXianyuOrderId()) ? "未上传" : item.getXianyuOrderId())//闲鱼单号
                .setText(R.id.tv_orderid_value, TextUtils.isEmpty(item.getLogisticsOrderNo()) ? "未上传" : item.getLogisticsOrderNo())//物流单号
                .setText(R.id.tv_buy_person, TextUtils.isEmpty(item.getBuyer()) ? "未购买" : item.getBuyer())//采购员
                .setText(R.id.tv_money_value, TextUtils.isEmpty(item.getLinkAmount()) ? (TextUtils.isEmpty(item.getTotalOrderAmount()) ? "" : item.getTotalOrderAmount()) : item.getLinkAmount())//获取支付金额
                .setText(R.id.tv_remark_value, !TextUtils.isEmpty(item.getRemark()) ? "备注：" + item.getRemark() : "未上传")//备注
                .setGone(R.id.view_remark_dimen, !TextUtils.isEmpty(item.getRemark()))//下划线
                .setTextColor(R.id.tv_remark_value, Color.parseColor(TextUtils.isEmpty(item.getRemark()) ? "#F0364E" : "#000000"))//备注
                .setTextColor(R.id.tv_id_value, Color.parseColor(TextUtils.isEmpty(item.getXianyuOrderId()) ? "#F0364E" : "#000000"))//闲鱼单号
                .setTextColor(R.id.tv_orderid_value, Color.parseColor(TextUtils.isEmpty(item.getLogisticsOrderNo()) ? "#F0364E" : "#000000"));//物流单号
        TextView tv_state = helper.getView(R.id.tv_state);
        // States 0, 1 and 3 differ only in label text and share the blue color.
        if (state == 0) {//待采购
            tv_state.setText("待采购");
            tv_state.setTextColor(activity.getResources().getColor(R.color.color_blue_170DE9));
        } else if (state == 1) {//待补充信息
            tv_state.setText("待补充信息");
            tv_state.setTextColor(activity.getResources().getColor(R.color.color_blue_170DE9));
        } else if (this.state == 3) {//待确认
            tv_state.setText("待确认");
            tv_state.setTextColor(activity.getResources().getColor(R.color.color_blue_170DE9));
        } else {//待入库
            // Every other state lands here: -1 clears the label but still takes the red color, and
            // any other value reads 待入库.
            tv_state.setText(this.state == -1 ? "" : "待入库");
            tv_state.setTextColor(activity.getResources().getColor(R.color.color_red_F53369));
            // Only a real 待入库 state rebuilds the product name; with -1 the plain name set above
            // stays.
            if (this.state != -1 && !TextUtils.isEmpty(item.getProductName())) {
                String s = "";
                // Each * becomes two spaces and each comma-separated part is preceded by a
                // newline, so "A*2,B" gives "\nA  2\nB" and the list starts on the line after
                // 商品名称：.
                String strNew[] = item.getProductName().replaceAll("\\*", "  ").split(",");
                for (int i = 0; i < strNew.length; i++) {
                    s = s + "\n" + strNew[i];
                }
                helper.setText(R.id.tv_title, "商品名称：" + s);//商品名称
            }
        }
    }
}
