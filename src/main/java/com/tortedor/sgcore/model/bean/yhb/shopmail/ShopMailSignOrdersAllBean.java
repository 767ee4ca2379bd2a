/*
 * Wraps a code, a message and a list of ShopMailOrderBean orders, and only the list has a getter.
 */
package com.tortedor.sgcore.model.bean.yhb.shopmail;

import java.util.List;

public class ShopMailSignOrdersAllBean {

    private String code;
    private String message;
    private List<ShopMailOrderBean> data;

    public List<ShopMailOrderBean> getData() {
        return data;
    }
}
