/*
 * Binds coupon beans into item_coupon_i rows through BaseScreenAdapter, whose convert callback
 * runs once for each bound row. The constructor's mode picks one of two looks: mode 0 draws text,
 * border and background at full opacity with black text and outline, and any other mode draws them
 * at half opacity in grey. Within a look, the item's type picks the title, provideType and type
 * together pick one of three background drawables, and usedStatus picks the action label. The
 * validity line is built from the start and end time strings.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.CouponIBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.OtherUitls;

public class CouponIAdapter extends BaseScreenAdapter<CouponIBean> {
    /**
     * Fixed at construction: 0 means full opacity and black, any other value means half opacity
     * and grey.
     */
    private int mode;


    public CouponIAdapter(Context context, int mode) {
        super(R.layout.item_coupon_i);
        // context is a field inherited from the base adapter; convert needs it for the dp2px
        // conversions of the action label's outline.
        this.context = context;
        this.mode = mode;

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponIBean item) {
        // The title reads "免费鉴别" (free authentication) for type 0 and "极速鉴别" (express
        // authentication) for any other type. The description is the same for every row.
        helper.setBackgroundResource(R.id.tvType, R.color.colorffffff)
                .setBackgroundResource(R.id.top_left_v, R.color.colorffffff)
                .setText(R.id.tvTitle, item.getType() == 0 ? "免费鉴别" : "极速鉴别")
                .setVisible(R.id.tvDesc, true)
                .setText(R.id.tvDesc, "(美妆全品类)");

        // Every opacity in this method follows one rule: 1 when mode is 0, otherwise 0.5.
        helper.getView(R.id.tvTitle).setAlpha(mode == 0 ? 1 : 0.5f);
        helper.getView(R.id.tvDesc).setAlpha(mode == 0 ? 1 : 0.5f);
        helper.getView(R.id.tvRed).setAlpha(mode == 0 ? 1 : 0.5f);
        TextView textView = helper.getView(R.id.ivJiaBaoOk);
        textView.setAlpha(mode == 0 ? 1 : 0.5f);
        // The substring calls throw when a time string is shorter than ten characters. The catch
        // then blanks the line instead of failing the whole bind.
        try {
            // provideType 0 together with type 0 shows "长期有效" (long-term valid) whatever the dates
            // hold. Other rows need both times to be non-empty.
            if (item.getProvideType() == 0 && item.getType() == 0) {
                textView.setText("长期有效");
            } else if (StringUtil.isEmpty(item.getValidStartTime())
                    || StringUtil.isEmpty(item.getValidEndTime())) {
                textView.setText("");
            } else {
                // Keeps the first ten characters of each time and turns dashes into dots, so
                // "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd", joined as start~end after "有效期："
                // (validity period).
                textView.setText("有效期：" + item.getValidStartTime().substring(0, 10).replace("-", ".") + '~' + item.getValidEndTime().substring(0, 10).replace("-", "."));
            }
        }catch (Exception e){
            textView.setText("");
        }

        ConstraintLayout constraintLayout = helper.getView(R.id.ConMain);
        // The first three branches cover mode 0 at full opacity: provideType 1 with type 1 is
        // yellow, provideType 1 with type 0 is orange, anything else is green. The last three
        // branches repeat that mapping at half opacity for mode 1. A mode other than 0 or 1 always
        // reaches the final branch, green at half opacity.
        if (item.getProvideType() == 1 && item.getType() == 1 && mode == 0) {
            constraintLayout.setBackgroundResource(R.drawable.coupon_i_yellow_bg);
            constraintLayout.setAlpha(1);
        } else if (item.getProvideType() == 1 && item.getType() == 0 && mode == 0) {
            constraintLayout.setBackgroundResource(R.drawable.coupon_i_orange_bg);
            constraintLayout.setAlpha(1);
        } else if (mode == 0) {
            constraintLayout.setBackgroundResource(R.drawable.coupon_i_green_bg);
            constraintLayout.setAlpha(1);
        } else if (item.getProvideType() == 1 && item.getType() == 1 && mode == 1) {
            constraintLayout.setBackgroundResource(R.drawable.coupon_i_yellow_bg);
            constraintLayout.setAlpha(0.5f);
        } else if (item.getProvideType() == 1 && item.getType() == 0 && mode == 1) {
            constraintLayout.setBackgroundResource(R.drawable.coupon_i_orange_bg);
            constraintLayout.setAlpha(0.5f);
        } else {
            constraintLayout.setBackgroundResource(R.drawable.coupon_i_green_bg);
            constraintLayout.setAlpha(0.5f);
        }


        TextView isSeeTv = helper.getView(R.id.tvRed);
        // TextUtils.equals accepts null. usedStatus "0" shows "立即使用" (use now) and "1" shows "已使用"
        // (used). Null or any other value shows "已失效" (expired).
        if (TextUtils.equals(item.getUsedStatus(), "0")) {
            isSeeTv.setText("立即使用");
        } else if (TextUtils.equals(item.getUsedStatus(), "1")) {
            isSeeTv.setText("已使用");
        } else {
            isSeeTv.setText("已失效");
        }
        isSeeTv.setTextColor(Color.parseColor(mode == 0 ? "#000000" : "#A5A5A5"));
        // Builds a new outline drawable on every bind: 2dp corners and a 1dp stroke in the same
        // colour as the text, with the ripple turned off.
        isSeeTv.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(OtherUitls.dp2px(context, 2))
                .setRipple(false, 0)
                .setStrokeColor(Color.parseColor(mode == 0 ? "#000000" : "#A5A5A5"))
                .setStrokeWidth(OtherUitls.dp2px(context, 1))
                .build());
    }
}
