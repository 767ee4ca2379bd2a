/*
 * Response wrapper with code, message and one YhbScanBean; only the data can be read.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbScanOrderBean {

    private String code;
    private String message;
    private YhbScanBean data;

    public YhbScanBean getData() {
        return data;
    }
}
