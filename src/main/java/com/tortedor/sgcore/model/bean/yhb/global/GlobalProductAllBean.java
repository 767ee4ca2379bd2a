/*
 * Wraps a list of GlobalProductBean records with code and message strings; nothing here assigns
 * the fields, so callers only read them.
 */
package com.tortedor.sgcore.model.bean.yhb.global;

import java.util.List;

public class GlobalProductAllBean {

    private String code;
    private String message;
    private List<GlobalProductBean> data;

    public String getCode() {
        return code;
    }

    public List<GlobalProductBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
