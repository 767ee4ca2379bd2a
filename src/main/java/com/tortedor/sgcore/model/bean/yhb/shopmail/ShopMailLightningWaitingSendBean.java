/*
 * Wraps a code, a message and a list of WarehousingBean items in one response, and exposes only
 * the list.
 */
package com.tortedor.sgcore.model.bean.yhb.shopmail;

import com.tortedor.sgcore.model.bean.WarehousingBean;

import java.util.List;

public class ShopMailLightningWaitingSendBean {

    private String code;
    private String message;
    private List<WarehousingBean> data;

    public List<WarehousingBean> getData() {
        return data;
    }
}
