/*
 * Supplies the item views for a scrolling marquee of recent identification entries. onCreateView
 * inflates one item layout, and onBindView fills it from the entry at the given position in the
 * list handed to the constructor. The context kept from the constructor is used only to load
 * avatars through GlideUtils.
 */
package com.tortedor.app.widget.view.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tortedor.app.R;
import com.tortedor.app.widget.view.ImageView.CircleImageView;
import com.tortedor.sgcore.model.bean.home.HomeRecentIdentBean;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class MarqueeRecentIdentAdapter extends XMarqueeViewAdapter<HomeRecentIdentBean.DataBean> {
    private Context mContext;

    public MarqueeRecentIdentAdapter(List<HomeRecentIdentBean.DataBean> datas,Context context) {
        super(datas);
        mContext = context;
    }

    @Override
    public void onBindView(View parent, View child, int position) {
        CircleImageView headImage = child.findViewById(R.id.icon_recentident_head);
        TextView recentident_name = child.findViewById(R.id.text_recentident_name);
        HomeRecentIdentBean.DataBean model = mDatas.get(position);
        if(!TextUtils.isEmpty(model.getNickName())){
            // With a non-empty nickname, only its first character is shown, followed by two
            // asterisks, the fixed text and the class name; for example, nickname "Anna" with
            // class "Bag" gives "A**", then the text, then "Bag".
            recentident_name.setText(model.getNickName().substring(0,1)+"**"+"鉴别了"+model.getClassName());
        }else {
            // A null or empty nickname drops the masked name prefix entirely.
            recentident_name.setText("鉴别了"+model.getClassName());
        }
        // circle-cropped avatar with the app logo as placeholder
        GlideUtils.loadDefault(mContext,model.getHeadImgUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.mipmap.app_logo_bin).into(headImage);
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // The view is inflated without a parent, so the root layout's parameters are not applied
        // here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_marquee_recentident_item, null);
    }
}
