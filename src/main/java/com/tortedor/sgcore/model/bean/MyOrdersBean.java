/*
 * Holds a paged list of order groups. Each ItemsBean carries its own commodity, price, time and
 * status fields and also a nested list of OrdersBean lines. Callers go from getData to getItems,
 * then to each item's getOrders. Nearly every field is read-only. The exceptions are the item's
 * mLongTime and each line's quantity, which callers can set.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class MyOrdersBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Paging counters and the page's items. The ints default to 0 and the list stays null if never
     * assigned.
     */
    public static class DataBean {

        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int pageNumber;
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }


        /**
         * One order group. It has group-level fields such as status, discernStatus, inventoryType,
         * prices and times, and a list of order lines.
         */
        public static class ItemsBean {

            private List<OrdersBean> orders;

            /**
             * Held as an int here, while OrdersBean.status is a String. Status checks on a group
             * therefore compare numbers, and checks on a line must use string equality.
             */
            private int status;//已购 11

            public int getLightningDays() {
                return lightningDays;
            }

            private int lightningDays;//闪电购天数

            public List<OrdersBean> getOrders() {
                return orders;
            }

            /**
             * Amounts in this class are doubles. Sums or comparisons of money can carry
             * floating-point rounding, for example 0.1 + 0.2 is not exactly 0.3.
             */
            public double getCardFee() {
                return cardFee;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getInventoryId() {
                return inventoryId;
            }

            private double cardFee;

            private String createTime;

            private double payPrice;

            private int discernStatus;//0-待提交身份证 1-等待开始 2-提交身份证 3-等待支付 5-质检失败 6-复检失败 7-待配货 71-已打包 8-分配号码中 9-鉴别结果已回传 10-已取消 11-已购 12-已申请认剑 13-已放弃认剑 14-认剑被撤销 15-因实名认证有更新，需要边评中心审核 16-补录鉴别信息 17-拍照等待上传 6A-已退款 （失败） 18-马上购买 19-商品已失效 21-等待开始

            private double subcouponPayAmount;// 减鲨币值

            private String inventoryId;//库存id

            /**
             * All time values in this class are plain Strings. Any arithmetic between currentTime
             * and waitingTime or freezingTime needs the caller to parse them first.
             */
            private String currentTime;//系统时间

            public String getWaitingTime() {
                return waitingTime;
            }

            private String waitingTime;//等待开始时间

            private String freezingTime;//冻结时间

            private String deliveryTime;//发货时间

            public int getInventoryType() {
                return inventoryType;
            }

            private int inventoryType;//1:普通商品库存,2:配货池库存

            private String payTime;//支付时间

            /**
             * A long that callers set through setmLongTime. No code in this class derives it from
             * the time strings, so it stays 0 until something sets it.
             */
            private long mLongTime;

            public long getmLongTime(){
                return mLongTime;
            }

            public void setmLongTime(long longTime){
                mLongTime = longTime;
            }

            public int getDiscernStatus() {
                return discernStatus;
            }

            public String getCurrentTime() {
                return currentTime;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Defaults to 0 on the group, whereas an OrdersBean line defaults to 1.
             */
            private int quantity;


            private String imgUrl;
            private String standardName;
            private String standardValue;
            private String brandName;
            private String brandId;
            private String commodityId;
            private String singleId;
            private String commodityName;
            private String commodityOrderId;


            public String getBrandId() {
                return brandId;
            }

            public double getSubcouponPayAmount() {
                return subcouponPayAmount;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public String getSingleId() {
                return singleId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityOrderId() {
                return commodityOrderId;
            }

            public double getPayPrice() {
                return payPrice;
            }

            /**
             * One order line inside a group. It repeats many group fields, such as commodity,
             * brand, image and times, but at line level.
             */
            public static class OrdersBean {
                private double blackPrice;

                public String getBrandId() {
                    return brandId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getInventoryId() {
                    return inventoryId;
                }

                private String brandId;

                private String createTime;

                private String inventoryId;

                private String currentTime;

                private String deliveryTime;//发货时间

                private String payTime;


                /**
                 * Starts at 1, so a line whose quantity is never assigned counts as a single unit.
                 * setQuantity replaces this value.
                 */
                private int quantity = 1;


                /**
                 * A String here, unlike the group's int status. Compare it with equals, not ==.
                 */
                private String status;


                private String imgUrl;
                private String standardName;
                private String standardValue;
                private String brandName;
                private String commodityId;
                private String singleId;
                private String commodityName;
                private String commodityOrderId;
                private String waitingTime;
                private String freezingTime;


                private double payPrice;


                public double getBlackPrice() {
                    return blackPrice;
                }

                public int getQuantity() {
                    return quantity;
                }

                /**
                 * The only setter on a line. It lets a caller change the unit count on a held
                 * line, for example from 1 to 3.
                 */
                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }

                public String getBrandName() {
                    return brandName;
                }

                public String getCommodityId() {
                    return commodityId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getStandardValue() {
                    return standardValue;
                }

                public String getSingleId() {
                    return singleId;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public String getCommodityOrderId() {
                    return commodityOrderId;
                }

                public double getPayPrice() {
                    return payPrice;
                }
            }
        }
    }
}
