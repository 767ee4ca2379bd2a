/*
 * Holds one page of sale orders. The paging fields wrap a list of order rows, and each row can
 * hold its own list of sub-lines. Rows and sub-lines add caller-owned state to the response data:
 * choose and show flags and a long value, each set through a setter and starting at false or 0.
 * Flags on a row and on its sub-lines are independent, so setting one never changes the others.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SaleingGoodsOrderBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * Page wrapper. Only items and totalPage have getters, and the items list is returned without
     * copying.
     */
    public static class DataBean {

        private int pageNumber;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * One order row. Its fields are split around the nested SinglesBean declaration, but all
         * of them belong to this row.
         */
        public static class ItemsBean {

            private String brandId;
            private String brandName;
            private String commodityId;
            private String commodityName;
            private String commodityOrderId;
            private String currentTime;
            private String imgUrl;
            private String inventoryId;
            private int quantity;
            private String standardName;
            private String standardValue;
            private int status;
            private String waitingTime;
            private List<SinglesBean> singles;

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getInventoryId() {
                return inventoryId;
            }

            public int getQuantity() {
                return quantity;
            }

            public List<SinglesBean> getSingles() {
                return singles;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Caller-owned flags that start false. Setting isChoose here does not change any
             * SinglesBean.isChoose under this row.
             */
            private boolean isChoose,isShow;

            public boolean isChoose() {
                return isChoose;
            }

            public boolean isShow() {
                return isShow;
            }

            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            public void setShow(boolean show) {
                isShow = show;
            }

            /**
             * Sub-line of an order row. Times are kept as Strings, and only the order id, times
             * and the caller-owned fields have accessors.
             */
            public static class SinglesBean {

                private String brandId;
                private String brandName;
                private String commodityId;
                private String commodityName;
                private String createTime;
                private String imgUrl;
                private String inventoryId;
                private double payPrice;
                private int quantity;
                private String standardValue;
                private int status;
                private String currentTime;
                private String payTime;
                private String freezingTime;
                private String deliveryTime;
                private String commodityOrderId;
                private String standardName;
                private String waitingTime;

                /**
                 * Caller-held long that starts at 0 and changes only through setmLongTime.
                 */
                private long mLongTime;
                /**
                 * Choose flag for this sub-line alone, starting false and unrelated to the row's
                 * flag.
                 */
                private boolean isChoose;

                public String getCommodityOrderId() {
                    return commodityOrderId;
                }

                public String getCurrentTime() {
                    return currentTime;
                }

                public String getDeliveryTime() {
                    return deliveryTime;
                }

                public String getFreezingTime() {
                    return freezingTime;
                }

                public long getmLongTime() {
                    return mLongTime;
                }

                public boolean isChoose() {
                    return isChoose;
                }

                public void setChoose(boolean choose) {
                    isChoose = choose;
                }

                public void setmLongTime(long mLongTime) {
                    this.mLongTime = mLongTime;
                }
            }

            /**
             * These fields follow the nested class in the source but still belong to ItemsBean,
             * not SinglesBean.
             */
            private String backExpressNumber;
            private int cancelBeforeStatus;
            private String singleId;

            private long mLongTime;
            private double payPrice;
            private double perIncome;
            private String payTime;
            private String freezingTime;
            private String createTime;

            public String getBackExpressNumber() {
                return backExpressNumber;
            }

            public int getCancelBeforeStatus() {
                return cancelBeforeStatus;
            }

            /**
             * Reads the row's own commodityOrderId field, not one from any of its SinglesBean
             * entries.
             */
            public String getCommodityOrderId() {
                return commodityOrderId;
            }

            /**
             * A double amount, returned as stored with no derivation from payPrice or quantity.
             */
            public double getPerIncome() {
                return perIncome;
            }
        }
    }
}
