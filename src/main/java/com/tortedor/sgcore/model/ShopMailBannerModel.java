/*
 * Narrows BaseModel's payload to a ShopMallBannerBean DataBean, returned directly from the private
 * data field.
 */
package com.tortedor.sgcore.model;

import com.tortedor.sgcore.model.bean.ShopMallBannerBean;

public class ShopMailBannerModel extends BaseModel<ShopMallBannerBean.DataBean> {

    private ShopMallBannerBean.DataBean data;

    @Override
    public ShopMallBannerBean.DataBean getData() {
        return data;
    }
}
