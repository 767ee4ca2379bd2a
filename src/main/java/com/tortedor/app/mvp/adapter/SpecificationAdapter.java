/*
 * Shows product specification options as either image chips or text chips, chosen once by type in
 * the constructor. The option at selectedIndex gets a highlight stroke and the others a grey
 * stroke. Callers change selectedIndex and redraw for the outline to follow.
 */
package com.tortedor.app.mvp.adapter;

import com.tortedor.app.R;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.sgcore.model.bean.ShopmallDetailsBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

public class SpecificationAdapter extends BaseScreenAdapter<ShopmallDetailsBean.DataBean.SpecificationsListBean> {

    /**
     * Starts at 0, so the first option is outlined before any choice; compared with the holder's
     * adapter position on each bind.
     */
    public int selectedIndex = 0;
    private int type;//0 图文 1 文字


    public SpecificationAdapter(Context context, int type) {
        // Type 0 inflates the image layout and any other value the text layout; convert branches
        // on the same field, so layout and binding stay matched.
        super(type == 0 ? R.layout.item_specification_img : R.layout.item_specification_text);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopmallDetailsBean.DataBean.SpecificationsListBean item) {
        helper.setText(R.id.tv_name, item.getValue());
        if (type == 0) {
            ImageView imageView = helper.getView(R.id.iv_bg);
            // The example image is cropped to a circle.
            GlideUtils.loadDefault(context, item.getExamplesImg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
            // In image mode the outline is drawn on a separate view_bg with rounded corners and a
            // 1dp stroke whose color depends on selection.
            helper.getView(R.id.view_bg).setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(OtherUitls.dp2px(context, 2.0F))
                    .setRipple(false, 0)
                    .setCornersRadius(OtherUitls.dp2px(context, 48.0F))
                    .setStrokeColor(Color.parseColor(selectedIndex == helper.getAdapterPosition() ? "#F0364E" : "#E8E8E8"))
                    .setStrokeWidth(OtherUitls.dp2px(context, 1.0F)).build());
        } else {
            TextView textView = helper.getView(R.id.tv_name);
            // In text mode the stroke goes directly on tv_name as its background.
            textView.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(OtherUitls.dp2px(context, 2.0F))
                    .setRipple(false, 0)
                    .setStrokeColor(Color.parseColor(selectedIndex == helper.getAdapterPosition() ? "#F0364E" : "#E8E8E8"))
                    .setStrokeWidth(OtherUitls.dp2px(context, 1.0F)).build());
        }
    }

}
