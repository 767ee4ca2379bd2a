/*
 * Holds an order-confirmation response as a tree of plain holders. An outer envelope keeps a code,
 * a message and a DataBean payload. Under the payload sit the buyer's address, coupon and
 * instalment lists, membership offers and two lists of goods lines. Only the membership selection
 * flag and the goods quantity are assigned by code here, so every other field keeps its Java
 * default (null, 0, 0.0, false) or its initializer unless it is written from outside. Each class
 * declared here implements Serializable with its own fixed serialVersionUID, so the graph can go
 * through Java serialization provided the list element types declared elsewhere are serializable
 * too.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;
import java.util.List;

public class SaleConfirmOrderBean implements Serializable {
    /**
     * Pins the stream version of this class: changing the number makes instances written before
     * the change fail to read back with InvalidClassException, so keep it unless the serialized
     * form is meant to break.
     */
    private static final long serialVersionUID = 7060110544954464490L;

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * Payload of the confirmation. Its getters hand back the stored references without copying, so
     * a caller that edits a returned list or bean edits the data held here.
     */
    public static class DataBean implements Serializable{
        private static final long serialVersionUID = 7060110544954464491L;

        private String buyerTips;
        private UserAddressBean userAddress;
        /**
         * Coupon and freight are whole numbers, unlike the double amounts below, so a fractional
         * amount such as 12.5 cannot be held in them.
         */
        private int coupon;
        private int freight;
        private String freightType;
        private String freightRemark;
        /**
         * The double amounts carry binary rounding: for example, 0.1 + 0.2 gives
         * 0.30000000000000004. Totals built from these fields need rounding before they are shown
         * or compared for equality.
         */
        private double membershipPrice;
        private String securityRemark;
        private double totalBlackPrice;
        private double totalPrice;
        /**
         * Kept as a String, unlike the double totals beside it, so a caller doing arithmetic must
         * parse it and handle null or non-numeric text.
         */
        private String totalSecurityDeposit;
        private List<CouponBean> couponlist;
        private List<FenQiBean> fenqi;
        private List<MembershipsBean> memberships;
        private List<OutsinglesBean> outsingles;
        private List<SinglesBean> singles;
        private int seckillFlag;

        public String getBuyerTips() {
            return buyerTips;
        }

        public int getCoupon() {
            return coupon;
        }

        public List<CouponBean> getCouponlist() {
            return couponlist;
        }

        public List<FenQiBean> getFenqi() {
            return fenqi;
        }

        public int getFreight() {
            return freight;
        }

        public String getFreightRemark() {
            return freightRemark;
        }

        public String getFreightType() {
            return freightType;
        }

        public double getMembershipPrice() {
            return membershipPrice;
        }

        public List<MembershipsBean> getMemberships() {
            return memberships;
        }

        public List<OutsinglesBean> getOutsingles() {
            return outsingles;
        }

        public String getSecurityRemark() {
            return securityRemark;
        }

        public List<SinglesBean> getSingles() {
            return singles;
        }

        public double getTotalBlackPrice() {
            return totalBlackPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getTotalSecurityDeposit() {
            return totalSecurityDeposit;
        }

        public UserAddressBean getUserAddress() {
            return userAddress;
        }

        /**
         * Delivery address attached to the confirmation. status is an int that stays 0 when
         * absent, so 0 cannot be told apart from a missing value.
         */
        public static class UserAddressBean implements Serializable {
            private static final long serialVersionUID = 7060110544954464492L;

            private String addressId;
            private String content;
            private String district;
            private String mobileNo;
            private String name;
            private int status;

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

            public int getStatus() {
                return status;
            }
        }

        /**
         * Membership offer line. isSelect is its only writable field, which lets a caller mark a
         * chosen offer without rebuilding the list.
         */
        public static class MembershipsBean implements Serializable {
            private static final long serialVersionUID = 7060110544954464494L;

            private String description;
            private String imgUrl;
            private String name;
            private double price;
            private String remark;
            private String customerService;
            private String shipId;
            private String membershipCycle;
            private String markingPrice;
            /**
             * Starts false, so every offer begins unselected. Nothing here clears the other offers
             * when one is set, so a single-choice rule has to be kept by the caller.
             */
            private boolean isSelect;
            private double maximumCouponPrice;

            public String getDescription() {
                return description;
            }

            public double getMaximumCouponPrice() {
                return maximumCouponPrice;
            }

            public String getMembershipCycle() {
                return membershipCycle;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public String getRemark() {
                return remark;
            }

            public String getShipId() {
                return shipId;
            }

            /**
             * Uses the boolean "is" accessor form; because the field itself is named isSelect, the
             * accessor pair is isSelect()/setSelect(boolean).
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }

        /**
         * Goods line of the second list. Unlike SinglesBean, blackPrice is a String here and there
         * is no quantity or stock, so code shared between the two lists cannot read the same types
         * from both.
         */
        public static class OutsinglesBean implements Serializable {
            private static final long serialVersionUID = 7060110544954462193L;

            private String commodityId;
            private String commodityName;
            private String brandId;
            private String brandName;
            private String imgUrl;
            private String name;
            private String singleId;
            private String standardValue;
            private String blackPrice;
            private String productUrl;
            private double price;

            public String getBlackPrice() {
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

            public String getImgUrl() {
                return imgUrl;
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

            public String getSingleId() {
                return singleId;
            }

            public String getStandardValue() {
                return standardValue;
            }
        }

        /**
         * Goods line of the main list. Quantity is the one field a caller can change, and stock
         * and the per-line seckillFlag and lightning fields sit beside it for reading.
         */
        public static class SinglesBean implements Serializable {
            private static final long serialVersionUID = 7060110544954464493L;

            private String commodityId;
            private String commodityName;
            private String brandId;
            private String brandName;
            private String imgUrl;
            private String name;
            private String singleId;
            private String standardValue;
            private String productUrl;
            private String specificationsName;
            /**
             * Defaults to one unit for an instance made through the constructor. setQuantity below
             * stores any int without a check, including 0 or a negative number.
             */
            private int quantity = 1;
            private double price;
            private double payPrice;
            private double blackPrice;
            /**
             * Also defaults to 1, so an instance that never had stock assigned reports one unit
             * available.
             */
            private int stock = 1;
            private int seckillFlag;
            private int lightningDays;
            private double lightningPrice;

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

            public String getImgUrl() {
                return imgUrl;
            }

            public int getLightningDays() {
                return lightningDays;
            }

            public String getName() {
                return name;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getSeckillFlag() {
                return seckillFlag;
            }

            public String getSingleId() {
                return singleId;
            }

            public String getSpecificationsName() {
                return specificationsName;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public int getStock() {
                return stock;
            }

            /**
             * Overwrites the quantity with no bound against stock. A caller that wants quantity ≤
             * stock, for example refusing 3 when getStock() is 2, must check that itself.
             */
            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
