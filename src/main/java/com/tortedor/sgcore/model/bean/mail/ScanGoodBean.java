package com.tortedor.sgcore.model.bean.mail;

/**
 * Answer of a goods code scan: data is the page data the scan leads to, as text (empty when the
 * code is unknown).
 */
public class ScanGoodBean {

    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
