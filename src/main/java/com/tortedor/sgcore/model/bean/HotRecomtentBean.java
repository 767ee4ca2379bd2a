/*
 * Maps a response whose data is a plain list of GoodBean items, with no wrapper object around the
 * list.
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.mail.GoodBean;

import java.util.List;

/**
 * 热推
 */

public class HotRecomtentBean {

    private String code;
    private String message;
    private List<GoodBean> data;

    public List<GoodBean> getData() {
        return data;
    }



}
