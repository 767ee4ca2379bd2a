/*
 * Builds a print request from content, sign, serial number, timestamp and user through chained
 * setters that each return this.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbPrintQuestBean {
    private String content;
    private String sign;
    private String sn;
    private String timestamp;
    /**
     * user has a preset value, so a request carries it unless setUser replaces it; getUser is the
     * only getter in the class.
     */
    private String user = "print-user@mail.example";

    public String getUser() {
        return user;
    }

    public YhbPrintQuestBean setContent(String content) {
        this.content = content;
        return this;
    }

    public YhbPrintQuestBean setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public YhbPrintQuestBean setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public YhbPrintQuestBean setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public YhbPrintQuestBean setUser(String user) {
        this.user = user;
        return this;
    }
}
