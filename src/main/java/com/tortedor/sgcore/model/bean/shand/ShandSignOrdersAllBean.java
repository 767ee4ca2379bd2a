/*
 * Response wrapper whose data is a plain list of ShandOrdersBean rows, null unless filled.
 */
package com.tortedor.sgcore.model.bean.shand;

import java.util.List;

public class ShandSignOrdersAllBean {

    private String code;
    private String message;
    private List<ShandOrdersBean> data;

    public List<ShandOrdersBean> getData() {
        return data;
    }

}
