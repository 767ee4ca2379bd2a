/*
 * Narrows BaseModel's payload to a list of NewShopBoxFragmentBean DataBeans; getData returns the
 * private list field as stored.
 */
package com.tortedor.sgcore.model;

import com.tortedor.sgcore.model.bean.NewShopBoxFragmentBean;

import java.util.List;

public class NewShopBoxModel extends BaseModel<List<NewShopBoxFragmentBean.DataBean>> {
    private List<NewShopBoxFragmentBean.DataBean> data;

    @Override
    public List<NewShopBoxFragmentBean.DataBean> getData() {
        return data;
    }
}
