/*
 * Carries a single YhbExpirTemSubmitAndAddBean as data, together with an integer code and a msg;
 * the class has getters only.
 */
package com.tortedor.sgcore.model.bean.yhb;

/**
 * {
 * "code": int,
 * "data": {},
 * "msg": "string"
 * }
 */
public class YhbExpirTemDetailBean {
    private YhbExpirTemSubmitAndAddBean data;
    /**
     * msg
     */
    private String msg;
    /**
     * code
     */
    private int code;

    public int getCode() {
        return code;
    }

    public YhbExpirTemSubmitAndAddBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
