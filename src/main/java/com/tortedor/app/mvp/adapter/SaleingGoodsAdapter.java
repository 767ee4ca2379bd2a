package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.utils.DataUtils;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.sgcore.model.bean.SalePutOrderListBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class SaleingGoodsAdapter extends BaseScreenAdapter<SalePutOrderListBean.DataBean.ItemsBean> {

    public SaleingGoodsAdapter(Context context, List<SalePutOrderListBean.DataBean.ItemsBean> mList) {
        super(2131493453, mList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SalePutOrderListBean.DataBean.ItemsBean bean) {

        // The countdown view is cleared on every bind since only status 0 fills it; reused rows
        // would otherwise keep an old countdown.
        holder.setText(2131297965, bean.getBrandName() + " " + bean.getCommodityName())
                .setText(2131297967, bean.getStandardValue())
                .setText(2131297977, "")
                .setText(2131297972, StringUtil.setTextPrice("出价：¥" + DataUtils.format2Decimals(bean.getSalePrice())))
                .setText(2131297970, "x" + bean.getInitStock());
        GlideUtils.loadDefault(context, bean.getProductUrl())
                .into((ImageView) holder.getView(2131297964));


        // Each case sets every shared view, because rows are reused. Statuses outside 0–3 change
        // nothing here.
        switch (bean.getStatus()) {
            case 0:
                // Awaiting deposit: shows the deposit and remaining pay time. setVisible(false)
                // makes the second button INVISIBLE, keeping its space. createTime is cut to its
                // first 10 characters and must be at least that long.
                holder.setText(2131297971, "").setGone(2131297971, true)
                        .setText(2131297968, "应付保证金：")
                        .setText(2131297969, StringUtil.setTextPrice("¥" + bean.getTotalDeposit()))
                        .setText(2131297975, "待付保证金")
                        .setTextColor(2131297975, Color.parseColor("#f0374d"))
                        .setTextColor(2131297966, Color.parseColor("#f0374d"))
                        .setText(2131297973, "")
                        .setText(2131297976, bean.getCreateTime().substring(0, 10) + "  剩余支付时间：")
                        .setText(2131297977, TimeUtils.stringStopTime(Long.valueOf(bean.getmLongTime())))
                        .setText(2131297974, "去付款").setBackgroundResource(2131297974, 2131231527)
                        .setVisible(2131297966, false);
                break;
            // On sale: shows unsold and sold counts and the current lowest bid. The second button
            // becomes the cancel action.
            case 1:
                holder.setText(2131297971, "").
                        setText(2131297968, "未售：" + bean.getStock() + "件   出售：" + bean.getSales() + "件").
                        setGone(2131297971, true).
                        setText(2131297974, "调整出价").
                        setBackgroundResource(2131297974, 2131231527).
                        setText(2131297969, "").
                        setVisible(2131297966, true).
                        setTextColor(2131297966, Color.parseColor("#f0374d")).
                        setBackgroundResource(2131297966, 2131230855).
                        setText(2131297966, "取消出价").
                        setTextColor(2131297975, Color.parseColor("#f0374d")).
                        setText(2131297975, "出售中").setText(2131297976, bean.getCreateTime().substring(0, 10)).
                        setText(2131297973, StringUtil.setTextPrice("当前最低出价：¥" + DataUtils.format2Decimals(bean.getMinSalePrice())));
                break;
            // Cancelled: grey status, with details and resell actions.
            case 2:
                holder.setText(2131297971, "").setGone(2131297971, true).
                        setText(2131297968, "").setText(2131297975, "已取消").setText(2131297973, "").setText(2131297969, "").
                        setText(2131297976, bean.getCreateTime().substring(0, 10)).
                        setTextColor(2131297975, Color.parseColor("#979797")).
                        setVisible(2131297966, true).
                        setTextColor(2131297966, Color.parseColor("#000000")).
                        setBackgroundResource(2131297966, 2131230848).
                        setText(2131297966, "查看详情").setBackgroundResource(2131297974, 2131231528).
                        setText(2131297974, "再次出售");
                break;
            case 3:
                bindSoldOutState(holder, bean);
                break;
        }
    }

    /**
     * Sold out sets the same views as cancelled; only the status text differs.
     */
    private void bindSoldOutState(BaseViewHolder holder, SalePutOrderListBean.DataBean.ItemsBean bean) {

        holder.setText(2131297971, "").setGone(2131297971, true).
                setText(2131297968, "").setText(2131297973, "").
                setText(2131297969, "").
                setTextColor(2131297975, Color.parseColor("#979797")).
                setText(2131297976, bean.getCreateTime().substring(0, 10)).
                setText(2131297975, "已售罄").
                setVisible(2131297966, true).
                setText(2131297966, "查看详情").
                setTextColor(2131297966, Color.parseColor("#000000")).
                setBackgroundResource(2131297966, 2131230848).
                setBackgroundResource(2131297974, 2131231528).
                setText(2131297974, "再次出售");
    }


}
