/*
 * Option group holding a title, the candidate items, the currently selected string and an
 * isNotClick flag. The title getter maps one stored title to another for display, while every
 * other getter reads its field as stored.
 */
package com.tortedor.sgcore.model.bean.shand;

import android.text.TextUtils;

import java.util.List;

public class ShandRDecBean {

    private String title, selectStr;
    private List<String> items;
    private boolean isNotClick;

    /**
     * Leaves every field at its default: null strings and list, and isNotClick false.
     */
    public ShandRDecBean() {
    }

    public List<String> getItems() {
        return items;
    }

    public String getSelectStr() {
        return selectStr;
    }

    // The fineness option is shown under a different display title
    public String getTitle() {
        // TextUtils.equals treats a null title as unequal to the literal, so a null title is
        // returned as null rather than replaced.
        return TextUtils.equals(title, "商品成色") ? "宝贝成色" : title;
    }

    public boolean isNotClick() {
        return isNotClick;
    }

    /**
     * Returns this so a selection can be set and the same object used in one expression; it is the
     * only mutator after construction.
     */
    public ShandRDecBean setSelectStr(String selectStr) {
        this.selectStr = selectStr;
        return this;
    }

    public ShandRDecBean(String title, String selectStr, List<String> items, boolean isNotClick) {
        this.title = title;
        this.selectStr = selectStr;
        this.items = items;
        this.isNotClick = isNotClick;
    }
}
