/*
 * Binds each new-goods collection into a card with a background image, a horizontal row of goods,
 * and either a "more" link or a buy button. Each bind builds a fresh TabHomeNewGoodSubAdapter for
 * the inner row and hands it the collection's goods. The background, the more link and the buy
 * button all open the collection's H5 link through openH5Link, and the more link and buy button
 * also log their own analytics events.
 */
package com.tortedor.app.mvp.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.tortedor.app.mvp.activity.WebActivity;
import com.tortedor.app.widget.helper.UmengHelper;
import com.tortedor.sgcore.model.bean.ShopMallNewHejiBean;
import com.tortedor.sgcore.model.bean.mail.GoodBean;
import com.tortedor.wjcommon.mvp.adater.BaseScreenAdapter;
import com.tortedor.wjcommon.utils.GlideUtils;

import java.util.List;

public class TabHomeNewGoodAdapter extends BaseScreenAdapter<ShopMallNewHejiBean.DataBean> {

    public TabHomeNewGoodAdapter(Activity activity) {
        super(R.layout.layout_home_new_goods);
        // context is the field inherited from BaseScreenAdapter; the inner adapter and the click
        // handlers read it.
        context = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopMallNewHejiBean.DataBean item) {
        ImageView bgImage = helper.getView(R.id.iv_new_bg);
        RecyclerView rlDatas = helper.getView(R.id.rl_home_new_datas1);
        TextView tvMore = helper.getView(R.id.tv_more);
        ConstraintLayout clBuyBtn = helper.getView(R.id.cl_buy_btn);
        List<GoodBean> goodBeans = item.getSingleVOList();

        GlideUtils.loadImages(this.context, item.getBackgroundUrl(), bgImage);

        //首页最里面的列表
        TabHomeNewGoodSubAdapter tabNewGoodAdapter= new TabHomeNewGoodSubAdapter(this.context);
        // A new adapter and layout manager are made on every bind, so a recycled card never keeps
        // the previous collection's goods.
        rlDatas.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        rlDatas.setAdapter(tabNewGoodAdapter);
        tabNewGoodAdapter.setList(goodBeans);
        // Example: with goods and a link, permanent 1 shows the buy button and hides "more", while
        // permanent 0 shows "more" and makes the button invisible. With no goods or no link both
        // are hidden, and the button stays INVISIBLE so it keeps its space.
        if (goodBeans == null || goodBeans.isEmpty() || TextUtils.isEmpty(item.getH5Link())) {
            tvMore.setVisibility(View.GONE);
            clBuyBtn.setVisibility(View.INVISIBLE);
        } else {
            if (item.getPermanent() == 1) {
                tvMore.setVisibility(View.GONE);
                clBuyBtn.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.VISIBLE);
                clBuyBtn.setVisibility(View.INVISIBLE);
            }
        }

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openH5Link(item);
                UmengHelper.clickAgentEvent(context, "10112");
            }
        });

        // The background opens the link too but logs no event.
        bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openH5Link(item);
            }
        });

        clBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openH5Link(item);
                UmengHelper.clickAgentEvent(context, "10111");
            }
        });

    }

    private void openH5Link(ShopMallNewHejiBean.DataBean item1) {
        // An empty or null link turns every click into a no-op. The fourth argument is -3 when
        // share equals 1 and -2 otherwise.
        if (!TextUtils.isEmpty(item1.getH5Link())) {
            WebActivity.launch(context, item1.getH5Link(), "",
                    item1.getShare() == 1 ? -3 : -2, false);
        }
    }
}
