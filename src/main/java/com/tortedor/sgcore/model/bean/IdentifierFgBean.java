/*
 * Maps a response whose data is a list of IdentifierPhpBean objects rather than the single object
 * of IdentifierAtBean.
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;

import java.util.List;

/**
 * 鉴定师
 */

public class IdentifierFgBean {

    private String code;
    private String message;
    private List<IdentifierPhpBean> data;

    public List<IdentifierPhpBean> getData() {
        return data;
    }
}
