/*
 * Binds authentication-order items to rows of the item_order_identifier1 layout, one convert call
 * per visible row. The public orderType field stays 0 unless a caller sets it, and it picks which
 * bean fields fill the title and order number and how an empty nickname is shown. Item status then
 * picks a result icon or a text badge. A final check of the current user's YHB flag can hide the
 * nickname, order number and fast-order mark after everything else has been set.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.NetApplication;
import com.tortedor.sgcore.model.bean.MyIdentifierBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * 鉴别订单列表适配器
 */
public class OrderIdentifier1Adapter extends BaseScreenAdapter<MyIdentifierBean.DataBean.ItemsBean> {
    private Context context;
    /**
     * Read on every bind, so after changing it the rows already on screen follow only once they
     * are bound again (for example after notifyDataSetChanged).
     */
    public int orderType;

    public OrderIdentifier1Adapter(Context context) {
        super(R.layout.item_order_identifier1);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyIdentifierBean.DataBean.ItemsBean item) {
        TextView title = holder.getView(R.id.tv1);
        TextView tv_order_num = holder.getView(R.id.tv2);
        // Types 23 to 26 read brand-info and category names and the plain order id; every other
        // type, 0 included, reads brand and product names and the discern order id.
        if (orderType == 23 || orderType == 24 || orderType == 25 || orderType == 26) {
            title.setText(item.getBrandInfoName() + " " + item.getCategoryName());
            tv_order_num.setText("订单编号: " + item.getOrderId());
        } else {
            title.setText(item.getBrandName() + " " + item.getProductName());
            tv_order_num.setText("订单编号: " + item.getDiscernOrderId());
        }
        holder.setText(R.id.tv3, item.getCreateTime());
        TextView tv_user_nickname = holder.getView(R.id.tv4);
        if (!TextUtils.isEmpty(item.getNickName())) {
            tv_user_nickname.setText("用户昵称: " + item.getNickName());
        } else if ((orderType != 21
                && orderType != 23
                && orderType != 24
                && orderType != 25
                && orderType != 26
                && orderType != 0)
                || !TextUtils.isEmpty(item.getNickName())) {
            tv_user_nickname.setText("用户昵称: ");
        } else {
            tv_user_nickname.setText("");
        }
        ImageView iv_goods_img = holder.getView(R.id.iv_pic);
        GlideUtils.loadDefault(context, item.getProductExampleImg())
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 4)))
                .into(iv_goods_img);

        ImageView iv_fast_order = holder.getView(R.id.iv1_tip);
        // 已支付且 speedType 为 1 时显示极速标记
        if (item.getPayStatus() == 1 && item.getSpeedType() == 1) {
            iv_fast_order.setVisibility(View.VISIBLE);
            iv_fast_order.setImageResource(R.drawable.ic_ident_fast_order);
        } else {
            iv_fast_order.setVisibility(View.GONE);
        }

        ImageView iv_mark = holder.getView(R.id.iv_end);
        TextView tv_none_photo = holder.getView(R.id.tv_end);
        // Both markers are reset first because row views are recycled; a status outside 0 to 6
        // matches no case and leaves both hidden.
        tv_none_photo.setVisibility(View.INVISIBLE);
        iv_mark.setVisibility(View.INVISIBLE);
        switch (item.getStatus()) {
            case 2:
                iv_mark.setVisibility(View.VISIBLE);
                // For status 2, only the exact string "1" gives the done mark; any other value,
                // null included, shows the fake mark.
                if (TextUtils.equals(item.getGenuineFake(), "1")) {
                    iv_mark.setImageResource(R.drawable.ic_ident_mark_done);
                } else {
                    iv_mark.setImageResource(R.drawable.ic_meterial_status_fake);
                }
                break;
            case 5:
                tv_none_photo.setVisibility(View.VISIBLE);
                tv_none_photo.setText("已补图");
                break;
            case 1:
                iv_mark.setVisibility(View.VISIBLE);
                iv_mark.setImageResource(R.drawable.ic_ident_mark_identifying);
                break;
            case 3:
                iv_mark.setVisibility(View.VISIBLE);
                iv_mark.setImageResource(R.drawable.ic_ident_mark_unable);
                break;
            case 4:
                tv_none_photo.setVisibility(View.VISIBLE);
                tv_none_photo.setText("待补图");
                break;
            case 6:
                iv_mark.setVisibility(View.VISIBLE);
                iv_mark.setImageResource(R.drawable.ic_ident_mark_status6);
                break;
            case 0:
                tv_none_photo.setVisibility(View.VISIBLE);
                tv_none_photo.setText("待鉴别");
                break;
        }
        // 非 YHB 用户隐藏昵称、订单编号和极速标记
        if (!NetApplication.getInstance().getUserBean().getYHB()) {
            tv_user_nickname.setVisibility(View.GONE);
            tv_order_num.setVisibility(View.INVISIBLE);
            iv_fast_order.setVisibility(View.GONE);

        }


    }
}
