/*
 * Binds feed cards in a two-column list: title, author, an optional pinned marker, a praise or
 * browse count, and a cover image sized from width and height hints in the image address.
 * getImageRatio reads the ratio from the item's first picture address. convert turns that ratio
 * into a height for a card half the screen width minus 30 pixels, and loads the image at that size
 * when both sides are positive. The constructor flags decide whether the pinned marker and praise
 * state are shown.
 */
package com.tortedor.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.sgcore.model.bean.commun.FindBean;
import com.tortedor.sgcore.utils.StringUtil;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;
import com.tortedor.wjcommon.utils.OtherUitls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindAdapter1 extends BaseScreenAdapter<FindBean> {
    /**
     * Cached in the constructor so every bind reads the screen width from the same metrics.
     */
    private DisplayMetrics displayMetrics;

    private boolean showPraise = false;
    private boolean showTop;

    /**
     * showTop turns on the pinned marker for items whose top value is "1"; showPraise switches the
     * counter from browse figures to praise figures.
     */
    public FindAdapter1(Context context, boolean showTop, boolean showPraise) {
        super(R.layout.find_item1);
        this.context = context;
        this.showPraise = showPraise;
        displayMetrics = context.getResources().getDisplayMetrics();
        this.showTop = showTop;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindBean item) {
        helper.setText(R.id.find_item1_title, StringUtil.setHtmlText(item.getTitle()))
                .setText(R.id.tv_name, StringUtil.setHtmlText(item.getOperateUserName()))
                .setVisible(R.id.find_item1_top, showTop && TextUtils.equals(item.getTop(), "1"));
        ImageView imageView = helper.getView(R.id.find_item1_img);
        ImageView head = helper.getView(R.id.iv_icon);
        ImageView dz = helper.getView(R.id.find_item1_dz);
        TextView dzNumber = helper.getView(R.id.find_item1_dz_amount);

        GlideUtils.loadHeadImages(context, item.getOperateHeadImg(), head);
        // When praise mode is off, only the browse count is written and the praise icon is left as
        // it is.
        if (showPraise)
            bindPraise(dz, dzNumber, item.isPraise(), item.getPraiseAmount());
        else dzNumber.setText(item.getBrowseAmount() + "");


        // Example: a width hint of 400 and a height hint of 600 give a ratio of about 0.667; on a
        // screen 1080 pixels wide the card width is 1080 / 2 - 30 = 510, and the height is 510 /
        // 0.667 = 765.
        double scale = this.getImageRatio(getItemPosition(item));
        int width = displayMetrics.widthPixels / 2 - 30;
        // NaN, when both hints are missing, fails the test and gives a height of 0. Infinity, when
        // only the height hint is 0, passes but divides to 0. Both cases then take the unsized
        // load below.
        int height = scale > 0 ? (int) (width / scale) : 0;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);

        String url = item.getPictures();
        // Pictures are separated by semicolons and only the first is used; an index of 0 means the
        // string begins with a semicolon, so it is kept whole.
        if (url.indexOf(";") > 0)
            url = url.split(";")[0];

        // Any exception thrown while building or starting the load is caught and ignored, leaving
        // the image view unchanged.
        try {
            if (width > 0 && height > 0)
                GlideUtils.loadDefault(context, OtherUitls.getNewUrl(url, width, height))
                        .override(width, height)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(imageView);
            else
                GlideUtils.loadDefault(context, url).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
        } catch (Exception e) {
        }
    }

    // 从图片地址中的 w_ / h_ 参数计算宽高比
    public double getImageRatio(int position) {
        // Reads the item by position from the adapter's data, so the position must be in range;
        // convert passes the position of the item it is binding.
        String url = getData().get(position).getPictures();
        String url1 = url;
        if (url.indexOf(";") > 0)
            url1 = url.split(";")[0];

        // Tokens are comma separated. Only the leading number after w_ or h_ is read; a value
        // without one reads as 0.
        String[] urls = url1.split(",");
        // Both stay 0 when no token has the prefix; if several tokens share a prefix, the last one
        // wins.
        double w = 0;
        double h = 0;
        for (String url2 : urls) {
            if (url2.startsWith("h_"))
                h = parseLeadingNumber(url2.substring(2, url2.length()));
            if (url2.startsWith("w_"))
                w = parseLeadingNumber(url2.substring(2, url2.length()));
        }
        // Example: the tokens w_400 and h_600 give 400 / 600 ≈ 0.667. When h is 0, the double
        // division gives Infinity or NaN rather than throwing.
        return w / h;
    }

    /**
     * Matches digits, with an optional decimal part, only at the start of the text, so "400px"
     * reads as 400 and "px400" does not match.
     */
    private static final Pattern LEADING_NUMBER = Pattern.compile("^\\d+(\\.\\d+)?");

    /**
     * Returns 0 when the text has no leading number; otherwise returns the matched digits parsed
     * as a double.
     */
    private static double parseLeadingNumber(String s) {
        Matcher m = LEADING_NUMBER.matcher(s);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /**
     * Sets the pressed or normal praise icon and the formatted count; it has no effect unless
     * praise mode was turned on in the constructor.
     */
    public void bindPraise(ImageView dz, TextView dzNumber, boolean isPriase, int number) {
        if (showPraise) {
            dz.setImageResource(isPriase ? R.drawable.ic_msg_dzpressed : R.drawable.ic_msg_dznormal);
            dzNumber.setText(StringUtil.getArticlesNumber(number));
        }
    }

}
