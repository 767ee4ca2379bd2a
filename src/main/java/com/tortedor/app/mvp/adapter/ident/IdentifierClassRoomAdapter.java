/*
 * Binds an article row: the title converted through StringUtil.setHtmlText, a shortened creation
 * date, a browse count, and the first of its pictures as a rounded image. The activity used for
 * image loading is read from getContext on each bind.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.commun.FindBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentifierClassRoomAdapter extends BaseScreenAdapter<FindBean> {

    private Activity activity;

    protected IdentifierClassRoomAdapter() {
        super(0);
    }

    /**
     * Splits the input on whitespace and takes the first token. A token of exactly 10 characters,
     * such as a yyyy-MM-dd date, becomes its last five characters (MM-dd). Any other token returns
     * the whole input unchanged, and empty input returns "".
     */
    private String shortDate(String longDate) {
        if (TextUtils.isEmpty(longDate)) return "";
        try {
            String[] split = longDate.split("\\s+");
            String date = split[0];
            if (!TextUtils.isEmpty(date) && date.length() == 10) {
                date = date.substring(5, 10);
            } else {
                date = longDate;
            }
            return date;
        } catch (Exception e) {
        }

        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, FindBean item) {
        helper.setText(R.id.title, StringUtil.setHtmlText(item.getTitle()))
                .setText(R.id.date, shortDate(item.getCreateTime()))
                .setText(R.id.browse, item.getBrowseAmount() + " 浏览");

        ImageView imageView = helper.getView(R.id.icon);
        String pictures = item.getPictures();
        // The check uses indexOf > 0, so "a.jpg;b.jpg" yields "a.jpg", while a string that starts
        // with ";" is used whole.
        if (pictures.indexOf(";") > 0) {
            pictures = pictures.split(";")[0];
        }
        activity = (Activity) getContext();
        GlideUtils.loadRoundedImages(activity, pictures, imageView, 5);


    }
}
