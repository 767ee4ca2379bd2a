/*
 * Binds consigned warehouse items into cells with names, prices, stock and income, and uses the
 * item's status code to choose a status label and the look of a logistics button. The status
 * drives three separate choices: whether the right-hand block shows, the label text, and the
 * button's text, colour and background.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.WarehousingBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class WarehousingAdapter extends BaseScreenAdapter<WarehousingBean> {

    public WarehousingAdapter(Context context, List<WarehousingBean> messageBeanBeans) {
        super(R.layout.item_warehousing,messageBeanBeans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehousingBean item) {
        // The right-hand block shows only for status 1; any other status hides it.
        helper.setText(R.id.tv_goodStandardValue, item.getBrandName()+item.getCommodityName())
                .setText(R.id.tv_standardValue,item.getStandardValue())
                .setText(R.id.tv_consign_alloutPrice,"到手价 ¥"+item.getPayPrice())
                .setText(R.id.tv_consign_sale,item.getInitStock()+"")
                .setTextColor(R.id.tv_consign_saleEnable,context.getResources().getColor(R.color.fragment_mine_top_label_color))
                .setText(R.id.tv_consign_stock,"已售  "+ item.getSaleStock()+"         剩余库存  "+ item.getStock())
                .setText(R.id.tv_consign_earn,"已收入 ¥"+item.getTotalIncome())
                .setGone(R.id.ll_right,item.getStatus()!=1)
        ;
        //商品图片地址
        ImageView ivPic = helper.getView(R.id.iv_consign_item_goodImage);

        GlideUtils.loadDefault(context, item.getProductUrl())
                .into(ivPic);

        TextView tvStatus = helper.getView(R.id.tv_consign_status);
        TextView tvModify = helper.getView(R.id.tv_consign_sub);
        //0-待发货 1-出售中 2-已发货 3-待鉴别 4-鉴别不通过，等待退货 5-已退货 6-售罄
        if (item.getStatus() ==0) {
            tvStatus.setText("待发货");
        }else if (item.getStatus() ==1) {
            tvStatus.setText("出售中");
        }else if (item.getStatus() ==2) {
            // Status 2 still reads as awaiting shipment until a return express number is present.
            tvStatus.setText(TextUtils.isEmpty(item.getBackExpressNumber()) ? "待发货" : "已发货");
        }else if (item.getStatus() ==3) {
            tvStatus.setText("待鉴别");
        }else if (item.getStatus() ==4) {
            tvStatus.setText("鉴别不通过，等待退货");
        }else if (item.getStatus() ==5) {
            tvStatus.setText("已退货");
        }else if (item.getStatus() ==6) {
            // No branch covers codes outside 0 to 6, so such a status leaves the label text
            // unchanged.
            tvStatus.setText("售罄");
        }

        // Statuses 4 and 5 use the article text colour and all others the label colour; for 0, 2
        // and 5 the block below sets the colour again.
        if (item.getStatus() == 4 || item.getStatus() == 5){

            tvModify.setTextColor(context.getResources().getColor(R.color.article_text_color));
        }else {

            tvModify.setTextColor(context.getResources().getColor(R.color.fragment_mine_top_label_color));
        }


        // The button shows only for statuses 0, 2 and 5. Example: status 5 reads as viewing
        // logistics, on the read border. Status 0 or 2 reads as filling in a tracking number when
        // none is stored, or as changing it once one exists, on the yellow border.
        if (item.getStatus() == 5 || item.getStatus() == 2 || item.getStatus() == 0) {
            tvModify.setText(item.getStatus() == 5 ? "查看物流信息" : (TextUtils.isEmpty(item.getBackExpressNumber()) ? "填写物流单号" : "修改物流单号"));
            tvModify.setVisibility(View.VISIBLE);
            tvModify.setBackgroundResource(item.getStatus() == 5 ? R.drawable.common_btn_border_draw_read_shape : R.drawable.common_dialog_yellow25_btn_kuang);
            tvModify.setTextColor(context.getResources().getColor(item.getStatus() == 5 ? R.color.article_text_color : R.color.fragment_mine_top_label_color));
        }else{
            // Every other status hides the button.
            tvModify.setVisibility(View.GONE);
        }
    }
}
