/*
 * Binds a recent-dynamic entry: its title, subtitle, a shortened date, and its picture loaded with
 * the activity passed at construction. The title and subtitle are set exactly as given, with no
 * HTML conversion.
 */
package com.tortedor.app.mvp.adapter.ident;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.home.HomeRecentDynaBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

public class IdentifierDynaAdapter extends BaseScreenAdapter<HomeRecentDynaBean.DataBean> {


    private Activity activity;

    public IdentifierDynaAdapter(Activity activity) {
        super(R.layout.item_ident_white_dyna);
        this.activity = activity;
    }

    /**
     * Applies the same date rule as the other adapters here: the first whitespace-separated token,
     * if exactly 10 characters long, is cut to its characters at positions 5 to 9. Otherwise the
     * full input is returned.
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
    protected void convert(BaseViewHolder helper, HomeRecentDynaBean.DataBean item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.titmeaning, item.getSubtitle())
                .setText(R.id.date, shortDate(item.getCreateTime()));
        ImageView iconPic = helper.getView(R.id.icon);
        // The whole pictures string is passed as is; unlike the FindBean adapters, nothing is
        // split on ";".
        GlideUtils.loadImages(activity, item.getPictures(), iconPic);
    }
}
