/*
 * Binds an article entry much like IdentifierClassRoomAdapter, adding an HTML-converted subtitle
 * and a type label. It loads the first picture rounded, using the activity given at construction.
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

public class IdentifierDynaAdapter1 extends BaseScreenAdapter<FindBean> {

    private Activity activity;

    public IdentifierDynaAdapter1(Activity activity) {
        super(R.layout.item_ident_white_dyna1);
        this.activity = activity;
    }

    /**
     * A first token of length 10 is reduced to its last five characters; any other token returns
     * the full input, and empty input gives "".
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
        // Only a category id equal to the fixed id in this line labels the row "鉴别课堂"; any other
        // id, including null, labels it "鉴别动态".
        helper.setText(R.id.title, StringUtil.setHtmlText(item.getTitle()))
                .setText(R.id.titmeaning, StringUtil.setHtmlText(item.getSubtitle()))
                .setText(R.id.date, shortDate(item.getCreateTime()))
                .setText(R.id.type, TextUtils.equals("1103969411959621253", item.getCategoryId()) ? "鉴别课堂" : "鉴别动态");


        ImageView imageView = helper.getView(R.id.icon);
        String pictures = item.getPictures();
        // When several pictures are joined with ";", only the first is loaded.
        if (pictures.indexOf(";") > 0) {
            pictures = pictures.split(";")[0];
        }
        GlideUtils.loadRoundedImages(activity, pictures, imageView, 5);


    }
}
