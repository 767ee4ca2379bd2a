/*
 * Base adapter for single-layout lists that scales each newly created item view through
 * ScreenAdapterTools and can swap in a shared empty-state layout. Subclasses pick the item layout
 * through one of the two constructors. They call showEmptyView with a type code to fill that
 * layout's text and icon.
 */
package com.tortedor.wjcommon.mvp.adater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortedor.app.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * 描述:adapter基类
 */

public abstract class BaseScreenAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {


    /**
     * 上下文对象
     */
    protected Context context;

    /**
     * The layout id is passed straight to BaseQuickAdapter, which inflates it for every item; data
     * may be null.
     */
    public BaseScreenAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Starts with no data list, so items must be supplied later through the superclass.
     */
    public BaseScreenAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * @param type 1 消息为空时候
     */
    public void showEmptyView(int type) {
        // The template layout is set again on every call, so the two lookups below read the
        // template that was just installed, not one left from an earlier type.
        setEmptyView(R.layout.template_empty);
        TextView null_text = getEmptyLayout().findViewById(R.id.null_text);
        ImageView  iv_null= getEmptyLayout().findViewById(R.id.iv_null);

        // Types 1 to 7 each set a text and an icon and show the icon. Types 3 and 4 share the
        // coupon icon, and types 2 and 6 share one icon. Type 8 sets only a text and hides the
        // icon. Any other value leaves the template's own text and image as the layout defines
        // them.
        switch (type) {
            case 1:
                null_text.setText("暂无消息");
                iv_null.setImageResource(R.drawable.icon_empty_meaasge);
                iv_null.setVisibility(View.VISIBLE);
                break;
            case 2:
                null_text.setText("暂无订单");
                iv_null.setImageResource(R.drawable.icon_empty_jianbie);
                iv_null.setVisibility(View.VISIBLE);
                break;
            case 3:
                null_text.setText("暂无优惠券");
                iv_null.setImageResource(R.drawable.icon_empty_coupon);
                iv_null.setVisibility(View.VISIBLE);
                break;
            case 4:
                null_text.setText("暂无鉴别券");
                iv_null.setImageResource(R.drawable.icon_empty_coupon);
                iv_null.setVisibility(View.VISIBLE);
                break;
            case 5:
                null_text.setText("您暂未添加化妆品哦~");
                iv_null.setImageResource(R.drawable.icon_empty_cosmetics);
                iv_null.setVisibility(View.VISIBLE);
                break;
            case 6:
                null_text.setText("暂无");
                iv_null.setImageResource(R.drawable.icon_empty_jianbie);
                iv_null.setVisibility(View.VISIBLE);
                break;
            case 7:
                null_text.setText("暂无收藏");
                iv_null.setImageResource(R.drawable.icon_empty_shouchang);
                iv_null.setVisibility(View.VISIBLE);
                break;
            case 8:
                null_text.setText("暂无搜索内容");
                iv_null.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Each item view is built by the superclass first. Only a ViewGroup root is handed to ScreenAdapterTools; any
     * other root is returned as is.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The superclass inflates the item first, so scaling only ever sees a fully built view
        // tree.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        //适配新页面item
        if (viewHolder.itemView instanceof ViewGroup) {
            // Sizes inside the tree are adjusted in place before the holder is returned, and so
            // before any binding happens.
            ScreenAdapterTools.getInstance().loadView((ViewGroup) viewHolder.itemView);
        }
        // The same holder comes back whether or not it was scaled.
        return viewHolder;
    }
}
