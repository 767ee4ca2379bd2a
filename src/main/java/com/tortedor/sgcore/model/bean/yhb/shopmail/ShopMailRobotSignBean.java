/*
 * Builds a text message body. msgtype is preset to "text", and text wraps one content string. The
 * no-argument constructor leaves text null.
 */
package com.tortedor.sgcore.model.bean.yhb.shopmail;

public class ShopMailRobotSignBean {

    private String msgtype = "text";
    private DataBean text;

    public ShopMailRobotSignBean() {}

    public String getMsgtype() {
        return msgtype;
    }

    public DataBean getText() {
        return text;
    }

    public ShopMailRobotSignBean(DataBean text) {
        this.text = text;
    }

    public static class DataBean {
        public DataBean(String content) {
            this.content = content;
        }

        private String content;
    }
}
