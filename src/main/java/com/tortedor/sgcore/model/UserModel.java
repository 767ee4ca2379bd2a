/*
 * Envelope of a user response; getData returns its UserBean.
 */
package com.tortedor.sgcore.model;

import com.tortedor.sgcore.model.bean.user.UserBean;

public class UserModel extends BaseModel<UserBean> {

    private UserBean data;

    @Override
    public UserBean getData() {
        return data;
    }
}
