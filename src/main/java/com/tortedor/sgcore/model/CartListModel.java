/*
 * Narrows BaseModel's payload to the cart DataBean; getData returns the private data field
 * unchanged.
 */
package com.tortedor.sgcore.model;

import com.tortedor.sgcore.model.bean.CartListBean;

public class CartListModel extends BaseModel<CartListBean.DataBean> {

    private CartListBean.DataBean data;

    @Override
    public CartListBean.DataBean getData() {
        return data;
    }
}
