/*
 * Wraps a list of RecoveryTaskBuyBean records; code and message have no getter here.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

import java.util.List;

public class RecoveryTaskBuyListBean {

    private String code;
    private String message;
    private List<RecoveryTaskBuyBean> data;

    public List<RecoveryTaskBuyBean> getData() {
        return data;
    }
}
