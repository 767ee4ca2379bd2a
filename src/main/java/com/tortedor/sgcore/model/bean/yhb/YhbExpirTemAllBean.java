/*
 * Carries a list response: an integer code, a msg and a list of YhbExpirTemSubmitAndAddBean
 * records, with getters only and no setters.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.util.List;

public class YhbExpirTemAllBean {

    private List<YhbExpirTemSubmitAndAddBean> data;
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

    public List<YhbExpirTemSubmitAndAddBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
