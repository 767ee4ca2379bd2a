/*
 * A plain data holder for one entry of a sortable list: a display name, the first letter of its
 * pinyin used for sorting, an association word and an int flag for official names. It stores and
 * returns these values without deriving any of them.
 */
package com.tortedor.app.widget.view.sortlist;

public class SortModel {

    //提诉词信息
    private String associationWord;

    //是否是官方名
    private int officialUnion;

    /**
     * 显示名称
     */
    private String name;
    /**
     * 显示数据拼音的首字母
     */
    private String sortLetters;

    public String getAssociationWord() {
        return associationWord;
    }

    public void setAssociationWord(String associationWord) {
        this.associationWord = associationWord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取显示数据拼音的首字母
     */
    public String getSortLetters() {
        // Returns only what was last set, or null if it was never set; nothing here computes it
        // from the name.
        return sortLetters;
    }

    /**
     * 设置显示数据拼音的首字母
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getOfficialUnion() {
        return officialUnion;
    }

    public void setOfficialUnion(int officialUnion) {
        this.officialUnion = officialUnion;
    }
}
