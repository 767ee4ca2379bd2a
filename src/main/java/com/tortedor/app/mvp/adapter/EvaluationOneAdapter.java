/*
 * Binds one reply row under an evaluation: the name, avatar, time, praise count, praise icon and
 * the comment text. When the reply target is present, that part of the text is coloured. When the
 * item's answer flag is "1", the row shows the answering user's nickname and avatar and reveals
 * the answer tag; otherwise it shows the commenting user's. The base list adapter calls convert
 * for each row it binds. The praise icon is set through updatePraiseIcon, which other code can
 * also call.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.utils.TimeUtils;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.commun.EvaluationOneSubBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

/**
 * Package-private, so only classes in this package can create it.
 */
class EvaluationOneAdapter extends BaseScreenAdapter<EvaluationOneSubBean> {


    /**
     * Stores the context in the field inherited from BaseScreenAdapter; convert needs it for the
     * span colour and for image loading.
     */
    public EvaluationOneAdapter(Context context) {
        super(R.layout.item_dynamic_evaluation_one_sub);
        this.context = context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final EvaluationOneSubBean item) {
        // True only when the answer flag is exactly "1"; any other value, empty or null, gives
        // false. This one flag picks the name, the avatar and the answer tag's visibility.
        boolean boo = !TextUtils.isEmpty(item.getAnswer()) && TextUtils.equals(item.getAnswer(), "1");
        // A praise count of zero or less hides the count view rather than showing a number.
        helper.setText(R.id.user_name, StringUtil.setHtmlText(boo ? item.getAnswerNickName() : item.getUserName()))
                .setText(R.id.create_time, TimeUtils.strStartMallTime(item.getCreateTime()))
                .setText(R.id.praise_number, StringUtil.getArticlesNumber(item.getPraiseQuantity()))
                .setGone(R.id.praise_number, item.getPraiseQuantity() <= 0)
                .setGone(R.id.answer_tag, !boo);
        TextView textView = helper.getView(R.id.content);
        // The span positions below are computed on this converted text, not on the raw content.
        String content = StringUtil.setHtmlText(item.getContent());
        try {

            // Empty content still clears the view, so a recycled row keeps no text from its
            // previous item.
            if (TextUtils.isEmpty(content)) {
                textView.setText("");
            } else {
                // Colours the text between the first "回复" and the first ":" after it only when a ":"
                // follows "回复". For example, in "A回复B:hi" "回复" is at 1, the span runs from 3 to 4,
                // and "B" is coloured.
                if (content.indexOf("回复") > -1 && content.substring(content.indexOf("回复") + 2, content.length()).indexOf(":") > -1) {
                    SpannableString spannableString = new SpannableString(content);
                    // The colour comes from the stored context's resources.
                    ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_3156C9));
                    //设置指定位置文字的颜色
                    spannableString.setSpan(span, content.indexOf("回复") + 2, content.indexOf(":", content.indexOf("回复") + 2), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    textView.setText(spannableString);
                } else {
                    textView.setText(content);
                }
            }
        } catch (Exception e) {
            // Any exception while building the span falls back to the plain converted text, so the
            // row still shows its content.
            textView.setText(TextUtils.isEmpty(content) ? "" : content);
        }
        CircleImageView userIcon = helper.getView(R.id.userIcon);
        GlideUtils.loadDefault(context, boo ? item.getAnswerHeadImgUrl() : item.getHeadImgUrl()).into(userIcon);
        ImageView praiseIcon = helper.getView(R.id.praise_icon);
        // Only a praise value of 1 shows the selected icon; every other value shows the unselected
        // one.
        updatePraiseIcon(praiseIcon, item.getPraise() == 1);
    }

    /**
     * 更新点赞按钮
     */
    public void updatePraiseIcon(ImageView view, boolean isPraise) {
        // Public, so a caller that holds a row's praise ImageView can switch it without rebinding
        // the whole row.
        view.setImageResource(isPraise ? R.drawable.ic_artices_praise_sel : R.drawable.ic_artices_praise);
    }
}
