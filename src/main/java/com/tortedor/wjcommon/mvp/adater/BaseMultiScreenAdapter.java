package com.tortedor.wjcommon.mvp.adater;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

/**
 * 描述:adapter基类，适配多布局
 */

public abstract class BaseMultiScreenAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {


    public BaseMultiScreenAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * Every item view is built by the superclass first. Only a ViewGroup root is passed to ScreenAdapterTools, so
     * an item whose root is a single plain View is returned unchanged.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        //适配新页面item
        if (viewHolder.itemView instanceof ViewGroup) {
            ScreenAdapterTools.getInstance().loadView((ViewGroup) viewHolder.itemView);
        }
        return viewHolder;
    }

}
