/*
 * Binds one answered identification row: brand and product name, creation time, and a status taken
 * from the item's myAnswerStatus. The order number text is set, and the view holding it is then
 * hidden. Each bind hides both the status icon and the text label before the switch reveals one,
 * so recycled rows keep no stale status.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.Identifier.AllIdentifierAnswerBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;

/**
 * 已回答
 *
 */
public class IdentiferAnswerAdapter extends BaseScreenAdapter<AllIdentifierAnswerBean.DataBean.ItemsBean> {


    /**
     * convert never uses a context, so the argument is not stored.
     */
    public IdentiferAnswerAdapter(Context context) {
        super(R.layout.item_identifer_answer);

    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final AllIdentifierAnswerBean.DataBean.ItemsBean item) {

        TextView firstName = holder.getView(R.id.first_name);
        TextView desc = holder.getView(R.id.desc);
        firstName.setText(item.getBrandName() + " " + item.getProductName());
        desc.setText("订单编号: " + item.getDiscernOrderId());
        desc.setVisibility(View.GONE);
        holder.setText(R.id.time, item.getCreateTime());
        ImageView status = holder.getView(R.id.status);
        TextView orderStatus = holder.getView(R.id.order_status);
        status.setVisibility(View.INVISIBLE);
        orderStatus.setVisibility(View.INVISIBLE);
        // Statuses 0, 4 and 5 show a text label, while 1, 3 and 6 show a fixed icon. Unlike
        // IdentErrorAdapter, status 2 here always shows ic_ident_zhen and does not check any
        // genuine-or-fake value.
        switch (item.getMyAnswerStatus()) {
            case 0:
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("待鉴别");
                break;
            case 1:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.ic_ident_wu);
                break;
            case 2:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.ic_ident_zhen);
                break;
            case 3:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.ic_ident_yi);
                break;
            case 4:
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("待补图");
                break;
            case 5:
                orderStatus.setVisibility(View.VISIBLE);
                orderStatus.setText("已补图");
                break;
            case 6:
                status.setVisibility(View.VISIBLE);
                status.setImageResource(R.drawable.ic_cave);
                break;
            // Any other status leaves both the icon and the label invisible.
            default:
        }
    }
}
