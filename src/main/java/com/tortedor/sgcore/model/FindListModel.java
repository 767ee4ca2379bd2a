/*
 * Narrows BaseModel's payload to a FindListBean DataBean, which getData returns from the private
 * data field.
 */
package com.tortedor.sgcore.model;

import com.tortedor.sgcore.model.bean.commun.FindListBean;

public class FindListModel extends BaseModel<FindListBean.DataBean> {

    private FindListBean.DataBean data;

    @Override
    public FindListBean.DataBean getData() {
        return data;
    }
}
