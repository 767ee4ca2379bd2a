/*
 * Binds one identification order row: brand and product name, order number, creation time, the
 * product sample image, and a status. The status shows either as a badge icon or as a text label.
 * Each bind first clears status1, hides img_two and makes both the badge and the label invisible.
 * The status switch then reveals at most one of them, so a recycled row never keeps the previous
 * order's status.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.GlideRoundTransform;
import com.tortedor.sgcore.model.bean.SquareListBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentErrorAdapter extends BaseScreenAdapter<SquareListBean.DataBean.ItemsBean> {
    /**
     * Declared in this class; the constructor fills it and convert uses it to load the sample
     * image.
     */
    private Context context;

    public IdentErrorAdapter(Context context) {
        super(R.layout.item_ident_error);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final SquareListBean.DataBean.ItemsBean item) {
        TextView firstName = holder.getView(R.id.first_name);
        TextView desc = holder.getView(R.id.desc);
        firstName.setText(item.getBrandName() + " " + item.getProductName());
        desc.setText("订单编号: " + item.getDiscernOrderId());
        holder.setText(R.id.time, item.getCreateTime());
        TextView status1 = holder.getView(R.id.status1);
        status1.setText("");
        ImageView pic = holder.getView(R.id.image);
        GlideUtils.loadDefault(context, item.getProductExampleImg()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, 4))).into(pic);
        ImageView img_two = holder.getView(R.id.img_two);
        img_two.setVisibility(View.GONE);
        ImageView status = holder.getView(R.id.status);
        TextView orderStatus = holder.getView(R.id.order_status);
        // INVISIBLE rather than GONE keeps the space reserved, so rows with and without a status
        // keep the same layout.
        status.setVisibility(View.INVISIBLE);
        orderStatus.setVisibility(View.INVISIBLE);
        String genuine_fake = item.getGenuineFake();
        // Statuses 0, 4 and 5 show a text label, while 1, 3 and 6 show a fixed icon. Status 2
        // picks its icon from genuineFake.
        switch (item.getStatus()) {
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
                // Only a genuineFake of exactly "1" shows ic_ident_zhen; any other value,
                // including null, shows ic_meterial_status_fake.
                if (TextUtils.equals(genuine_fake, "1")) {
                    status.setImageResource(R.drawable.ic_ident_zhen);
                } else {
                    status.setImageResource(R.drawable.ic_meterial_status_fake);
                }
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
            // Any other status leaves both the badge and the label invisible.
            default:
        }
    }
}
