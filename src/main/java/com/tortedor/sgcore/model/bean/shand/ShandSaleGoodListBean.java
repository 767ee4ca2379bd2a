/*
 * Response wrapper whose data is a plain list of ShandSaleGoodBean items, null unless filled.
 */
package com.tortedor.sgcore.model.bean.shand;

import java.util.List;

public class ShandSaleGoodListBean {

    private String code;
    private String message;
    private List<ShandSaleGoodBean> data;

    public List<ShandSaleGoodBean> getData() {
        return data;
    }

}
