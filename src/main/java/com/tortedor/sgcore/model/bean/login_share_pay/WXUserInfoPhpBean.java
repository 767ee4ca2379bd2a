/*
 * Holds WeChat's user-profile answer, with field names that match the JSON keys as sent.
 */
package com.tortedor.sgcore.model.bean.login_share_pay;

/**
 * WeChat's answer to the user info request.
 */
public class WXUserInfoPhpBean {

    private String openid;
    private String nickname;
    /**
     * sex is read as an int and stays 0 when absent.
     */
    private int sex;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
