/*
 * Holds a seller dashboard response: result code and message, a contact string, a group-purchase
 * text pair, several int counters and a list of small goods entries. This envelope exposes getCode
 * and getMessage as well as getData, so a caller can check the result before reading the payload.
 * No field is assigned here, and each counter reads 0 when absent.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SaleGoodsBean {

    private String code;
    private DataBean data;
    private String message;

    /**
     * Returned as stored; a null code means it was never set, not an empty result.
     */
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        /**
         * All counters are ints that default to 0, so an absent counter and a real zero look the
         * same to callers.
         */
        private int waitingReadFeedbackCount;
        private String contactWX;
        private int warehousingManagementCount;
        /**
         * The group-purchase fields are Strings and are returned as they are, with no parsing or
         * default text.
         */
        private String groupPurchase;
        private String groupPurchaseDescribe;
        private int sellingAmount;
        private int workingOnAmount;
        private int waintingPayAmount;
        private int waitingDeliverAmount;
        private List<WaitToBuyParamsBean> waitToBuyParams;

        public String getContactWX() {
            return contactWX;
        }

        public String getGroupPurchase() {
            return groupPurchase;
        }

        public String getGroupPurchaseDescribe() {
            return groupPurchaseDescribe;
        }

        public int getSellingAmount() {
            return sellingAmount;
        }

        public int getWaintingPayAmount() {
            return waintingPayAmount;
        }

        public List<WaitToBuyParamsBean> getWaitToBuyParams() {
            return waitToBuyParams;
        }

        public int getWaitingDeliverAmount() {
            return waitingDeliverAmount;
        }

        /**
         * Minimal goods entry for the waiting list: id, image and standard value only, all Strings
         * that may be null.
         */
        public static class WaitToBuyParamsBean{
            private String singleId;
            private String imgUrl;
            private String standardValue;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getSingleId() {
                return singleId;
            }

            public String getStandardValue() {
                return standardValue;
            }
        }

        public int getWaitingReadFeedbackCount() {
            return waitingReadFeedbackCount;
        }

        public int getWarehousingManagementCount() {
            return warehousingManagementCount;
        }

        public int getWorkingOnAmount() {
            return workingOnAmount;
        }
    }
}
