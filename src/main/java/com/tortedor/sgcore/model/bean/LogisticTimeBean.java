package com.tortedor.sgcore.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A date row in the logistics timeline (item type 0, between the event rows).
 */
public class LogisticTimeBean implements MultiItemEntity {

    private String time;
    private int itemType;

    public LogisticTimeBean(String time, int itemType) {
        this.time = time;
        this.itemType = itemType;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
