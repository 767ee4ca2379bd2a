/*
 * Holds the JSON that WeChat returns when an OAuth code is exchanged; the snake_case field names
 * are the keys themselves.
 */
package com.tortedor.sgcore.model.bean.login_share_pay;

/**
 * WeChat's answer to the OAuth code exchange.
 */
public class WXAccessTokenPhpBean {

    private String access_token;
    /**
     * expires_in is the token lifetime in seconds, and reads 0 when absent.
     */
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }
}
