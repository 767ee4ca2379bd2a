/*
 * Holds a mall order detail response. DataBean collects order state codes, timestamps as strings,
 * amounts as doubles, identification results, instalment entries, line items, the shipping address
 * and an applied coupon; each getter returns its field directly with no computation. OrdersBean is
 * the only type with behaviour: its equals and hashCode identify a line item by its product and
 * description fields. Hashed collections therefore treat lines that differ only in quantity,
 * prices or order id as the same item. Callers go through getData() and the nested getters,
 * checking nested beans and lists for null, since none has a default.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;
import java.util.Objects;

public class MallOrderDetailsBean {


    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {
        private int status;
        private String createTime;
        private String payTime;
        private int payStatus;
        private String fromExpressNumber;
        private String sysUserName;
        private int discernStatus;
        private int genuineFake;
        private String defectReason;
        private String showTitle;
        private String showText;
        private String pictures;
        /**
         * fenqi lists FenQiBean entries and orders lists OrdersBean lines; both stay null when not
         * supplied.
         */
        private List<FenQiBean> fenqi;
        private List<OrdersBean> orders;
        /**
         * Money values here are doubles, so sums carry binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004 rather than 0.3.
         */
        private double freight;
        private String headImgUrl;
        private UserAddressBean userAddress;
        private double totalPrice;
        private int payWay;
        private String sellerDeliveryTime;
        private String platformDeliveryTime;
        private String waitingTime;
        /**
         * waitingTime, freezingTime and currentTime are strings, so any countdown between them
         * needs the caller to parse them first.
         */
        private String freezingTime;
        private String currentTime;
        private double totalSumPrice;
        private String freightType;
        private double cardFee;
        private int lightningDays;
        private String inventoryType;
        private double membershipPrice;
        private String freightRemark;
        private String deliveryTime;
        private CommodityCouponDetailResponseVoBean commodityCouponDetailResponseVO;
        // 母单号
        private String parentId;
        private String commodityOrderId;

        public double getCardFee() {
            return cardFee;
        }

        /**
         * The getter name ends in DTO, but it returns the commodityCouponDetailResponseVO field,
         * which is null when no coupon was set.
         */
        public CommodityCouponDetailResponseVoBean getCommodityCouponDetailResponseDTO() {
            return commodityCouponDetailResponseVO;
        }

        public String getCommodityOrderId() {
            return commodityOrderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getDefectReason() {
            return defectReason;
        }

        public String getFreezingTime() {
            return freezingTime;
        }

        public double getFreight() {
            return freight;
        }

        public String getFreightRemark() {
            return freightRemark;
        }

        public String getFreightType() {
            return freightType;
        }

        public String getFromExpressNumber() {
            return fromExpressNumber;
        }

        /**
         * An int here, while the identification launch response keeps a String of the same name,
         * so values from the two cannot be compared directly.
         */
        public int getGenuineFake() {
            return genuineFake;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getInventoryType() {
            return inventoryType;
        }

        public int getLightningDays() {
            return lightningDays;
        }

        public double getMembershipPrice() {
            return membershipPrice;
        }

        public String getPictures() {
            return pictures;
        }

        public String getPlatformDeliveryTime() {
            return platformDeliveryTime;
        }

        public String getSellerDeliveryTime() {
            return sellerDeliveryTime;
        }

        public String getShowText() {
            return showText;
        }

        public String getShowTitle() {
            return showTitle;
        }


        public String getWaitingTime() {
            return waitingTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getSysUserName() {
            return sysUserName;
        }

        public int getDiscernStatus() {
            return discernStatus;
        }

        public List<FenQiBean> getFenqi() {
            return fenqi;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public UserAddressBean getUserAddress() {
            return userAddress;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getTotalSumPrice() {
            return totalSumPrice;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Holds the delivery address attached to the order; every getter returns its stored
         * string.
         */
        public static class UserAddressBean {
            private String name;
            private String mobileNo;
            private String content;
            private String addressId;
            private String district;
            /**
             * A String in this address type, unlike the int status in the address-list and
             * default-address beans.
             */
            private String status;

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

            public String getStatus() {
                return status;
            }
        }

        /**
         * Holds one line item of the order, with ids, names, spec value, quantity, two prices,
         * brand id and product url.
         */
        public static class OrdersBean {
            private String commodityId;
            private String singleId;
            private String commodityOrderId;
            private String brandName;
            private String commodityName;
            private String name;
            private String standardValue;
            /**
             * Starts at 1, so a line with no quantity assigned counts as a single unit.
             */
            private int quantity = 1;
            private double blackPrice;
            private double price;
            private String brandId;
            private String productUrl;

            public double getBlackPrice() {
                return blackPrice;
            }

            public String getBrandId() {
                return brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityOrderId() {
                return commodityOrderId;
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

            public int getQuantity() {
                return quantity;
            }

            /**
             * quantity feeds neither hashCode nor equals, so changing it while the object is a key
             * in a hash-based set or map keeps it in the same bucket.
             */
            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getSingleId() {
                return singleId;
            }

            public String getStandardValue() {
                return standardValue;
            }

            @Override
            public int hashCode() {
                // Hashes the same eight fields that equals compares, so equal objects get equal
                // hash codes; Objects.hash accepts null fields.
                return Objects.hash(commodityId, singleId, brandId, brandName, commodityName, name, standardValue, productUrl);
            }

            @Override
            public boolean equals(Object o) {
                // Identity is checked first. The getClass check means an instance of a subclass
                // never equals an OrdersBean, even with matching fields.
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                OrdersBean that = (OrdersBean) o;
                // Compares the eight fields with Objects.equals, so two nulls match. quantity,
                // blackPrice, price and commodityOrderId are ignored: two lines with the same
                // commodityId, singleId and text fields but prices 10.0 and 12.0 are equal.
                return 
                        Objects.equals(commodityId, that.commodityId) &&
                        Objects.equals(singleId, that.singleId) && 
                        Objects.equals(brandId, that.brandId) &&
                        Objects.equals(brandName, that.brandName) &&
                        Objects.equals(commodityName, that.commodityName) && 
                        Objects.equals(name, that.name) &&
                        Objects.equals(standardValue, that.standardValue) && 
                        Objects.equals(productUrl, that.productUrl) ;
            }

        }

        /**
         * Holds the coupon applied to the order: a title, an int type, and two amounts, usedAmount
         * and withAmount, both doubles read as stored.
         */
        public static class CommodityCouponDetailResponseVoBean {
            private String title;
            private int type;
            private double usedAmount;
            private double withAmount;

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public double getUsedAmount() {
                return usedAmount;
            }

            public double getWithAmount() {
                return withAmount;
            }
        }
    }
}
