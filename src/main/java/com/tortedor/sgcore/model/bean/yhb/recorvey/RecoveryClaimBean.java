/*
 * Wraps a single RecoveryBean with code and message strings; no method here assigns these fields,
 * so callers only read them.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

public class RecoveryClaimBean {

    private String code;
    private String message;
    private RecoveryBean data;

    public String getCode() {
        return code;
    }

    public RecoveryBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
