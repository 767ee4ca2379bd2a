/*
 * Wraps a code, a message and a list of TiktokTaskBean tasks, and exposes only the list.
 */
package com.tortedor.sgcore.model.bean.yhb.tiktok;

import java.util.List;

public class TiktokScanListBean {

    private String code;
    private String message;
    private List<TiktokTaskBean> data;

    public List<TiktokTaskBean> getData() {
        return data;
    }
}
