/*
 * Holds an order's detail as a code, message and data envelope, with one nested data object under
 * it. That data object carries the order's status fields, time stamps, two addresses, a list of
 * order lines and a logistics record. Each nested type is a static class with private fields and
 * getters only, so nothing here computes or checks a value. A field that was never filled stays
 * null if it is an object and 0 if it is a primitive.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

/**
 * Only the data part can be read. The code and message fields have no getter in this class.
 */
public class SaleingGoodsOrderDetialityBean {

    private String code;
    private String message;
    /**
     * Is null until something fills it, so callers of getData must allow for a missing detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Groups every order-level value. The status ints, times and two addresses sit beside the
     * per-line list in orders, and no field is derived from another here.
     */
    public static class DataBean {

        private int status;
        private SellerAddressBean sellerAddress;
        private String createTime;
        private PlatformAddressBean platformAddress;
        /**
         * A double. Summing or comparing amounts can show binary rounding, for example 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double totalPrice;
        /**
         * One entry per order line. It can be null or empty when nothing filled it, and getOrders
         * hands back this same list reference.
         */
        private List<OrdersBean> orders;
        private int discernStatus;
        private String returnReason;
        /**
         * Kept as an int while totalPrice is a double, so a fractional freight value cannot be
         * held here.
         */
        private int freight;
        private String sysUserName;
        private int payWay;
        private String commodityOrderId;
        /**
         * A String like the other times, so any comparison with createTime or payTime needs
         * parsing first.
         */
        private String currentTime;
        private int cancelBeforeStatus;
        private String headImgUrl;
        private String parentId;
        private String platformDeliveryTime;// 返回平台的时间
        private int inventoryType;// 0可以操作，1不能操作
        private int payStatus;// 付款查询
        private String backExpressNumber;// 返回物流
        private String fromExpressNumber;// 寄出方物流
        /**
         * Holds a URL string, so a caller must handle null or empty when nothing was returned.
         */
        private String returnUrl;//图片返回状态

        /**
         * These five time and text fields have no getters in this class.
         */
        private String payTime;//付款时间
        private String deliveryTime;//交付中
        private String freezingTime;//冻结
        private String waitingTime;//待同意
        private String showText;//显示的文字
        private String showTitle;//显示的文字

        private LogisticsVOBean logisticsVO;
        public int getDiscernStatus() {
            return discernStatus;
        }

        public String getBackExpressNumber() {
            return backExpressNumber;
        }

        public int getCancelBeforeStatus() {
            return cancelBeforeStatus;
        }

        public String getCommodityOrderId() {
            return commodityOrderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFromExpressNumber() {
            return fromExpressNumber;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getInventoryType() {
            return inventoryType;
        }

        /**
         * Returns the stored list itself and not a copy, so changes a caller makes are seen by
         * every other holder of this bean.
         */
        public List<OrdersBean> getOrders() {
            return orders;
        }

        public PlatformAddressBean getPlatformAddress() {
            return platformAddress;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public SellerAddressBean getSellerAddress() {
            return sellerAddress;
        }

        public String getShowText() {
            return showText;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Its two fields have no getters in this class, so the node address and time can't be read
         * through it.
         */
        public static class LogisticsVOBean {// 物流信息
            private String nodeAddress;
            private String nodeTime;
        }
        /**
         * Name, phone, address text and district for the platform side. All four are plain Strings
         * with no format check.
         */
        public static class PlatformAddressBean {
            private String name;
            private String mobileNo;
            private String content;
            private String district;

            public String getContent() {
                return content;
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

        }

        /**
         * The same address shape as PlatformAddressBean plus addressId and status. Its status is a
         * String, while the order's status is an int.
         */
        public static class SellerAddressBean {
            private String addressId;
            private String status;
            private String name;
            private String mobileNo;
            private String content;
            private String district;

            public String getAddressId() {
                return addressId;
            }

            public String getContent() {
                return content;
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

        }

        public String getSysUserName() {// 后台操作人
            return sysUserName;
        }

        /**
         * One order line. It holds the item's identity (single, commodity, brand), its price, and
         * a set of fees as doubles.
         */
        public static class OrdersBean {

            private String name;
            private double price;
            private String singleId;
            private String commodityName;
            private String commodityId;
            private String productUrl;
            private String standardValue;
            private String brandName;
            private String brandId;
            private String commodityOrderId;
            private double servicePackagingFee;
            private double inspectionFee;
            /**
             * A String while every other money field in this class is a double, so it has to be
             * parsed before any arithmetic.
             */
            private String securityDeposit;
            private double templateTransferFee;
            private double transferFee;
            private double identificationFee;
            /**
             * Stored as sent. Nothing here works it out from price and the fees.
             */
            private double singleIncome;
            private double templateTechnicalServiceFee;
            private double technicalServiceFee;

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public double getIdentificationFee() {
                return identificationFee;
            }

            public double getInspectionFee() {
                return inspectionFee;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public String getProductUrl() {
                return productUrl;
            }

            /**
             * May be null or non-numeric text, since nothing here checks the content.
             */
            public String getSecurityDeposit() {
                return securityDeposit;
            }

            public double getServicePackagingFee() {
                return servicePackagingFee;
            }

            public String getSingleId() {
                return singleId;
            }

            public double getSingleIncome() {
                return singleIncome;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public double getTechnicalServiceFee() {
                return technicalServiceFee;
            }

            public double getTemplateTechnicalServiceFee() {
                return templateTechnicalServiceFee;
            }

            public double getTemplateTransferFee() {
                return templateTransferFee;
            }

            public double getTransferFee() {
                return transferFee;
            }
        }

    }

}
