/*
 * Maps a response whose data is a list of InKindBean records.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

//扫描物流单号获取列表
public class InKindScanBean {

    private String code;
    private String message;
    private List<InKindBean> data;

    public List<InKindBean> getData() {
        return data;
    }
}
