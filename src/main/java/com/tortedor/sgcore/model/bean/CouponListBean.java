/*
 * Response holder whose DataBean groups CouponBeans into toBeUsed, alreadyUsed and invalid lists.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class CouponListBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    /**
     * The three lists are independent; a coupon's showStatus is never checked against the list
     * that holds it.
     */
    public static class DataBean {
        private List<CouponBean> toBeUsed;
        private List<CouponBean> alreadyUsed;
        private List<CouponBean> invalid;

        public List<CouponBean> getAlreadyUsed() {
            return alreadyUsed;
        }

        public List<CouponBean> getInvalid() {
            return invalid;
        }

        public List<CouponBean> getToBeUsed() {
            return toBeUsed;
        }

    }
}
