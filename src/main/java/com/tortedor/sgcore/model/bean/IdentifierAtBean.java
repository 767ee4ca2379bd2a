/*
 * Maps a response whose data is a single IdentifierPhpBean, returned as is by getData().
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.Identifier.IdentifierPhpBean;

/**
 * 当前鉴定师
 */

public class IdentifierAtBean {

    private String code;
    private String message;
    private IdentifierPhpBean data;

    public IdentifierPhpBean getData() {
        return data;
    }

}
