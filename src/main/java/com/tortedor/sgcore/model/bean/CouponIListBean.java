/*
 * Response holder that exposes a list of CouponIBean records as data.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class CouponIListBean {

    private String code;
    private String message;
    private List<CouponIBean> data;

    public List<CouponIBean> getData() {
        return data;
    }

}
