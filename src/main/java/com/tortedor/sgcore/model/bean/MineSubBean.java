/*
 * Describes one menu entry: a title, type and position plus either an icon and background resource
 * or a number and remark, depending on which constructor is used.
 */
package com.tortedor.sgcore.model.bean;

public class MineSubBean {
    private String title;// 选项名
    private int type;// 对应类型
    private int position;// 位置属性
    private int res;// 图标资源
    private int resBgId;// 背景资源
    private int number;// 显示数字
    private String remark;// 显示备注

    public MineSubBean(String title, int res, int position, int type) {
        this.title = title;
        this.res = res;
        this.position = position;
        this.type = type;
        // Same as the int default; this constructor leaves number at 0 and remark null.
        resBgId = 0;
    }

    /**
     * Sets the number and remark, leaving res and resBgId at 0.
     */
    public MineSubBean(String title, String remark, int number, int position, int type) {
        this.title = title;
        this.number = number;
        this.position = position;
        this.type = type;
        this.remark = remark;
    }

    public MineSubBean(String title, int res, int position, int type, int resBgId) {
        this.title = title;
        this.res = res;
        this.position = position;
        this.type = type;
        this.resBgId = resBgId;
    }

    public int getNumber() {
        return number;
    }

    public int getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public int getRes() {
        return res;
    }

    public int getResBgId() {
        return resBgId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Parses the string as a decimal int, so "12" gives 12. Any failure, such as null, "abc",
     * "3.5" or "3000000000" (beyond int range), sets number to 0.
     */
    public void setNumber(String string) {
        try {
            this.number = Integer.parseInt(string);
        } catch (Exception e) {
            this.number = 0;
        }
    }
}
