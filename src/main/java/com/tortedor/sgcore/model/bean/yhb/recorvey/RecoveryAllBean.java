/*
 * Wraps a list of RecoveryBean items with code and message strings; nothing here assigns the
 * fields, so callers only read them.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

import java.util.List;

public class RecoveryAllBean {

    private String code;
    private String message;
    private List<RecoveryBean> data;

    public String getCode() {
        return code;
    }

    public List<RecoveryBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
