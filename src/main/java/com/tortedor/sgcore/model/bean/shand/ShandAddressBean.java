/*
 * Address record holding an address id, owner user id, recipient name, mobile number, district
 * with content text, a status and timestamps. It is embedded as the seller, user and platform
 * addresses in ShandOrderDetailsBean and as the user address in ShandSaleManageDetailBean, and it
 * is read only through getters.
 */
package com.tortedor.sgcore.model.bean.shand;

public class ShandAddressBean {

    private String addressId;
    private String content;
    private String createTime;
    private int delFlag;
    private String district;
    private String mobileNo;
    private String name;
    private int status;
    private String updateTime;
    private String userId;

    public String getAddressId() {
        return addressId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistrict() {
        return district;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }


}
