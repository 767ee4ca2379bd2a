/*
 * Represents one tracking step for a multi-type list: text and time come from the constructor, and
 * flags mark its place in the list. Implementing MultiItemEntity lets a multi-type adapter ask
 * getItemType() which layout to use.
 */
package com.tortedor.sgcore.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LogisticsSubBean implements MultiItemEntity {
    private String context;
    private String ftime;
    private String time;

    public boolean isTop;// 是否列表第一个item
    public boolean isBottom;// 是否列表最后一个item
    public boolean isFirstPosition = false;// 是否第一个位置
    public int itemType;

    /**
     * ftime is not set here, so getFtime() returns null unless it is assigned elsewhere.
     */
    public LogisticsSubBean(String context, String time) {
        this.context = context;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public String getFtime() {
        return ftime;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public boolean isFirstPosition() {
        return isFirstPosition;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new LogisticsSubBean(text,
     * time).setTop(true).setItemType(1).
     */
    public LogisticsSubBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public LogisticsSubBean setBottom(boolean bottom) {
        isBottom = bottom;
        return this;
    }

    public LogisticsSubBean setFirstPosition(boolean firstPosition) {
        isFirstPosition = firstPosition;
        return this;
    }

    public LogisticsSubBean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }
}
