/*
 * Binds flash-sale goods (image, combined title, sale price and struck-through original price) and
 * picks the grab button's label. The label depends on the item and on seckillState and
 * remainCount, which are shared by all rows and set through setSeckillParams. Changing those
 * params does not redraw anything, so the caller must refresh the list afterwards.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.SeckillBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

/**
 * description：秒杀商品
 */
public class MallShopSeckillAdapter extends BaseScreenAdapter<SeckillBean.DataBean.CurrentCommodityParamsBean> {

    /**
     * Expected values are 0, 1 and 2. Any other value matches no case and leaves the recycled
     * button with whatever label it had before.
     */
    private int seckillState;
    private int remainCount;

    public MallShopSeckillAdapter(Context context) {
        super(R.layout.item_adapter_shopmall_seckill);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean.DataBean.CurrentCommodityParamsBean item) {
        GlideUtils.loadDefault(context, item.getImgUrl()).into((ImageView) helper.getView(R.id.seckill_img));

        helper
                .setText(R.id.seckill_tv_title, item.getBrandName() + item.getCommodityName() + item.getStandardValue())
                .setText(R.id.seckill_price, OtherUitls.format2Price(item.getSeckillPrice() + "", true))
                .setText(R.id.seckill_price_nor, OtherUitls.format2Price(item.getOriginalPrice() + "", true));
        ((TextView) helper.getView(R.id.seckill_price_nor)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView grab = helper.getView(R.id.seckill_tv_grab);

        switch (seckillState) {
            case 0:
                if (item.getRemind() == 0) {
                    grab.setText("设置提醒");
                } else {
                    grab.setText("已设置提醒");
                }
                break;
            case 1:
                if (item.getStock() == 0) {
                    grab.setText("已抢完");
                } else {
                    // When remainCount is 0 the plain label is shown even though stock remains.
                    if (remainCount == 0) {
                        grab.setText("马上抢");
                    } else {
                        // Two-line label with live stock. Stock 5 with a nonzero remainCount gives
                        // "抢" above "剩下5件".
                        grab.setText("抢\n剩下" + item.getStock() + "件");
                    }
                }
                break;
            case 2:
                grab.setText("已抢完");
                break;
        }
    }


    public int getSeckillState() {
        return seckillState;
    }

    public void setSeckillParams(int seckillState, int remainCount) {
        this.seckillState = seckillState;
        this.remainCount = remainCount;
    }
}
