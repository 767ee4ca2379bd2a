/*
 * Binds a brand sub-item row: the brand name, the description, a submitted-reports line, a finish
 * label and an upload label. The report count drives three outputs: the "已提交n份" text, whether the
 * finish label is visible, and which upload caption appears. convert first sets the texts and
 * visibility, then styleLabel gives each of the two labels its background, text colour and
 * caption.
 */
package com.tortedor.app.mvp.adapter.global;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.yhb.global.GlobalProductBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

/**
 * 品牌子目列表
 */
public class GlobalProductSubAdapter extends BaseScreenAdapter<GlobalProductBean> {

    public GlobalProductSubAdapter(Context context) {
        super(R.layout.item_global_product_sub_view);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GlobalProductBean item) {
        helper.setText(R.id.title, TextUtils.isEmpty(item.getBrandName()) ? "" : item.getBrandName())
                .setText(R.id.descr, TextUtils.isEmpty(item.getGoodsDescription()) ? "" : item.getGoodsDescription())
                .setText(R.id.submitInformation, item.getReportsNumber() > 0 ? "已提交" + item.getReportsNumber() + "份" : "")
                .setGone(R.id.submitForm, !(item.getReportsNumber() > 0));
        TextView submitForm = helper.getView(R.id.submitForm);
        TextView uploadbtn = helper.getView(R.id.uploadbtn);
        // The finish label is styled on every bind, even when the line above has just hidden it.
        styleLabel(submitForm, "完成", 0);
        // The caption becomes "上传其他批次" once at least one report exists, otherwise "上传批次"; the
        // outlined style is the same in both cases.
        styleLabel(uploadbtn, item.getReportsNumber() > 0 ? "上传其他批次" : "上传批次", 1);
    }

    /**
     * A type of 0 gives a solid black background with color_DE3342 text. Any other type gives a
     * 1dp #F0364E outline with color_FF52C6 text. Both use 2dp corners and no ripple, and the
     * caption is set last.
     */
    private void styleLabel(TextView submitForm, String txt, int type) {
        if (type == 0) {
            submitForm.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(OtherUitls.dp2px(context, 2.0F))
                    .setRipple(false, 0)
                    .setSolidColor(Color.parseColor("#000000"))
                    .build());
            submitForm.setTextColor(context.getResources().getColor(R.color.color_DE3342));
        } else {
            submitForm.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(OtherUitls.dp2px(context, 2.0F))
                    .setRipple(false, 0)
                    .setStrokeColor(Color.parseColor("#F0364E"))
                    .setStrokeWidth(OtherUitls.dp2px(context, 1.0F))
                    .build());
            submitForm.setTextColor(context.getResources().getColor(R.color.color_FF52C6));

        }
        submitForm.setText(txt);
    }
}
