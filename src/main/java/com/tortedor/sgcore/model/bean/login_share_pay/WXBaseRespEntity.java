package com.tortedor.sgcore.model.bean.login_share_pay;

/**
 * A WeChat SDK response as the app reads it.
 */
public class WXBaseRespEntity {

    private int errCode;
    private String code;
    private String state;

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }
}
