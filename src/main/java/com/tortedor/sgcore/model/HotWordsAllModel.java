/*
 * Narrows BaseModel's payload to a list of hot-word DataBeans; getData returns that list as
 * stored, or null if nothing filled it.
 */
package com.tortedor.sgcore.model;

import com.tortedor.sgcore.model.bean.HotWordsAllBean;

import java.util.List;

public class HotWordsAllModel extends BaseModel<List<HotWordsAllBean.DataBean>> {

    private List<HotWordsAllBean.DataBean> data;

    @Override
    public List<HotWordsAllBean.DataBean> getData() {
        return data;
    }
}
