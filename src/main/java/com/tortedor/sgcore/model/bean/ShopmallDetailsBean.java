/*
 * Models one product-detail response as a tree of nested static classes. The outer object holds a
 * code, a message and a DataBean. DataBean holds the product's own fields plus sub-objects and
 * lists for the current single product, a banner, specifications, descriptive content, parameters,
 * a membership offer, services and an origin. Every class in the tree implements Serializable with
 * its own fixed serialVersionUID, so a whole instance can be written with Java serialization. The
 * classes expose getters; the only field assigned in this code is the selection flag in
 * SpecificationsListBean, so every other value must be filled from outside.
 */
package com.tortedor.sgcore.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShopmallDetailsBean implements Serializable{

    /**
     * Java serialization checks this id on read. Changing it makes copies written before the
     * change fail with InvalidClassException, and the same holds for each nested class's own id.
     */
    private static final long serialVersionUID = 7060110544954464481L;

    /**
     * code and message have no getters, so callers can only reach data, but all three fields are
     * still written when the object is serialized.
     */
    private String code;
    private String message;
    private DataBean data;

    /**
     * Returns null when no data was filled, so callers must check it before walking into the
     * nested beans.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Each nested type must also be Serializable: writing the outer object with a non-null field
     * of a non-serializable class throws NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private static final long serialVersionUID = 7060120544954464481L;

        private String commodityId;
        private String seriesId;
        /**
         * groupingIds, originId, payPersons, freight, serviceIds and originObj have no getters in
         * DataBean, so they are stored and serialized but callers cannot read them.
         */
        private String groupingIds;
        private String originId;
        private String name;
        private String brandId;
        private String brandName;
        private int payPersons;
        private String tips;
        private String freight;
        /**
         * allowances and seckillFlag are ints that stay 0 when never filled, so 0 reads the same
         * whether it came from the data or was absent.
         */
        private int allowances;
        private String serviceIds;
        private String details;
        /**
         * Holds the same price, stock and image fields as each SpecificationsListBean but is a
         * separate type, so copying between them has to go field by field.
         */
        private CurrentSingleProductBean currentSingleProduct;
        private BannerVOBean bannerVO;
        private int seckillFlag;
        /**
         * These list fields stay null, not empty, when nothing was filled, so iterating them needs
         * a null check first.
         */
        private List<SpecificationsListBean> specificationsList;
        /**
         * Held both here and inside each product bean; nothing in this code keeps the copies
         * equal.
         */
        private String shoppingBagDiscountShow;
        private OriginObjBean originObj;
        private List<ContentBean> content;

        private List<CommodityParamsBean> commodityParams;

        private CommodityMembershipBean commodityMembership;
        private List<ServiceListBean> serviceList;

        public String getCommodityId() {
            return commodityId;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getName() {
            return name;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getTips() {
            return tips;
        }

        public int getAllowances() {
            return allowances;
        }

        public String getDetails() {
            return details;
        }

        public CurrentSingleProductBean getCurrentSingleProduct() {
            return currentSingleProduct;
        }

        public BannerVOBean getBannerVO() {
            return bannerVO;
        }

        public int getSeckillFlag() {
            return seckillFlag;
        }

        public List<SpecificationsListBean> getSpecificationsList() {
            return specificationsList;
        }

        public String getShoppingBagDiscountShow() {
            return shoppingBagDiscountShow;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public List<CommodityParamsBean> getCommodityParams() {
            return commodityParams;
        }

        public CommodityMembershipBean getCommodityMembership() {
            return commodityMembership;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        /**
         * Holds the pricing, stock, instalment and image fields for one single product. Most
         * prices are Strings while maximumCouponPrice and blackPrice are doubles, so arithmetic on
         * the String ones needs parsing first.
         */
        public static class CurrentSingleProductBean implements Serializable{

            private static final long serialVersionUID = 7060180544954464481L;

            /**
             * price, discountPrice, originalPrice and the lightning prices are text: comparing
             * them as Strings orders "100" before "99", so compare parsed numbers instead.
             */
            private String price;
            private String discountPrice;
            private String discountShow;
            private String originalPrice;
            private String lightningPrice;
            private String lightningDiscountPrice;
            /**
             * lightningDays, stock and seckillFlag default to 0 when never filled, which cannot be
             * told apart from a real 0.
             */
            private int lightningDays;
            private double maximumCouponPrice;
            private String seckillTime;
            private String value;
            private String specificationId;
            private String examplesImg;
            private int stock;
            private String minPriceText;
            private String shoppingBagDiscountShow;
            private int seckillFlag;
            private double blackPrice;
            private String torteDorPrice;
            private List<FenQiBean> fenqi;
            private String specificationsName;
            private String fenqiRemark;
            private List<GoodsImgsBean> goodsImgs;

            public String getPrice() {
                return price;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getDiscountShow() {
                return discountShow;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getLightningPrice() {
                return lightningPrice;
            }

            public String getLightningDiscountPrice() {
                return lightningDiscountPrice;
            }

            public int getLightningDays() {
                return lightningDays;
            }

            public double getMaximumCouponPrice() {
                return maximumCouponPrice;
            }

            public String getSeckillTime() {
                return seckillTime;
            }

            public String getValue() {
                return value;
            }

            public String getSpecificationId() {
                return specificationId;
            }

            public String getExamplesImg() {
                return examplesImg;
            }

            public int getStock() {
                return stock;
            }

            public String getMinPriceText() {
                return minPriceText;
            }

            public int getSeckillFlag() {
                return seckillFlag;
            }

            public double getBlackPrice() {
                return blackPrice;
            }

            public String getTorteDorPrice() {
                return torteDorPrice;
            }

            public List<FenQiBean> getFenqi() {
                return fenqi;
            }

            public String getSpecificationsName() {
                return specificationsName;
            }

            public String getFenqiRemark() {
                return fenqiRemark;
            }

            public List<GoodsImgsBean> getGoodsImgs() {
                return goodsImgs;
            }

            /**
             * Has the same three fields as GoodsImgsBeanX but is a distinct class with its own
             * serialVersionUID, so a list of one cannot be assigned to a field typed with the
             * other.
             */
            public static class GoodsImgsBean implements Serializable{

                private static final long serialVersionUID = 7060170544954464481L;

                private String id;
                private String singleId;
                private String imgUrl;

                public String getId() {
                    return id;
                }

                public String getSingleId() {
                    return singleId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }
            }
        }

        /**
         * bannerId and sort have no getters; only the activity name, image, target page and
         * h5custom values are readable.
         */
        public static class BannerVOBean implements Serializable{

            private static final long serialVersionUID = 7060190544996354481L;

            private String bannerId;
            private String activityName;
            private String imgUrl;
            private String toPage;
            /**
             * sort is a String, so any ordering by it would be textual, for example "10" sorting
             * before "9".
             */
            private String sort;
            private String h5custom;

            public String getActivityName() {
                return activityName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getToPage() {
                return toPage;
            }

            public String getH5custom() {
                return h5custom;
            }
        }

        /**
         * Each list element repeats the price, stock and instalment fields of
         * CurrentSingleProductBean and adds isChoose, the only field in this file that can be
         * changed after the object exists.
         */
        public static class SpecificationsListBean implements Serializable{

            private static final long serialVersionUID = 7060150544954464481L;

            private String examplesImg;
            private double blackPrice;
            private String torteDorPrice;
            private String seckillTime;
            private String specificationId;
            private String specificationsName;
            private String value;
            private int stock;
            private String fenqiRemark;
            private String discountPrice;
            private String discountShow;
            private String originalPrice;
            private String minPriceText;
            private double maximumCouponPrice;
            private String shoppingBagDiscountShow;
            private int seckillFlag;
            /**
             * Exposed as the bean property "choose" through setChoose and isChoose, and false
             * until set.
             */
            private boolean isChoose;
            private String price;
            public String getPrice() {
                return price;
            }

            /**
             * Returns a field declared further down; Java resolves fields regardless of
             * declaration order.
             */
            public String getLightningDiscountPrice() {
                return lightningDiscountPrice;
            }

            private String lightningDiscountPrice;
            private String lightningPrice;
            private int lightningDays;

            private List<FenQiBean> fenqi;
            private List<GoodsImgsBeanX> goodsImgs;

            public double getBlackPrice() {
                return blackPrice;
            }

            public String getTorteDorPrice() {
                return torteDorPrice;
            }

            public String getSpecificationsName() {
                return specificationsName;
            }

            public int getStock() {
                return stock;
            }

            public String getFenqiRemark() {
                return fenqiRemark;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getDiscountShow() {
                return discountShow;
            }

            public String getMinPriceText() {
                return minPriceText;
            }

            public double getMaximumCouponPrice() {
                return maximumCouponPrice;
            }

            public int getSeckillFlag() {
                return seckillFlag;
            }

            public List<FenQiBean> getFenqi() {
                return fenqi;
            }

            public List<GoodsImgsBeanX> getGoodsImgs() {
                return goodsImgs;
            }

            public String getValue() {
                return value;
            }

            public String getLightningPrice() {
                return lightningPrice;
            }

            public int getLightningDays() {
                return lightningDays;
            }

            public String getSeckillTime() {
                return seckillTime;
            }

            public String getSpecificationId() {
                return specificationId;
            }

            /**
             * Changes this element in place. The list holds references, so anyone holding the same
             * list sees the change, and nothing here clears the flag on other elements when one is
             * chosen.
             */
            public void setChoose(boolean choose) {
                isChoose = choose;
            }

            public boolean isChoose() {
                return isChoose;
            }

            public String getExamplesImg() {
                return examplesImg;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            /**
             * Image entry for a specification, read through getGoodsImgs; separate from
             * GoodsImgsBean even though the fields match.
             */
            public static class GoodsImgsBeanX implements Serializable {

                private static final long serialVersionUID = 7060200544954464481L;

                private String id;
                private String singleId;
                private String imgUrl;

                public String getId() {
                    return id;
                }

                public String getSingleId() {
                    return singleId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

            }
        }

        /**
         * Every field here is a String, including prices, cycles and times, and only description,
         * markingPrice, name, price, remark and shipId can be read.
         */
        public static class CommodityMembershipBean implements Serializable {
            private static final long serialVersionUID = 7060240544954464481L;

            private String imgUrl;
            private String sort;
            private String status;
            /**
             * markingPrice and price are text, so comparing them requires parsing; as Strings,
             * "100" compares below "99".
             */
            private String markingPrice;
            private String price;
            private String collectionCycle;
            private String remark;
            private String name;
            private String shipId;
            private String delFlag;
            private String updateTime;
            private String membershipCycle;
            private String rightsIds;
            private String createTime;
            private String customerService;
            private String description;
            private String operateUserId;
            private String operateUserName;

            public String getDescription() {
                return description;
            }

            public String getMarkingPrice() {
                return markingPrice;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getRemark() {
                return remark;
            }

            public String getShipId() {
                return shipId;
            }

            // 返利券字段
            private String onlineCoupon;
            /**
             * onlineCoupon and fastCoupon have no getters, so they are held and serialized but not
             * readable through this class.
             */
            private String fastCoupon;

        }
        /**
         * parameterId has no getter, so callers see only label and value.
         */
        public static class CommodityParamsBean implements Serializable{

            private static final long serialVersionUID = 7060140544954464481L;
            /**
             * label : null
             * value : 其他
             * parameterId : 94d3325b50f811e9908f005056b4068a
             */

            private String label;
            private String value;
            private String parameterId;

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Name and description of one service, read as a pair from DataBean's serviceList.
         */
        public static class ServiceListBean implements Serializable{
            private static final long serialVersionUID = 7060130544954464481L;
            /**
             * name : 一键鉴定
             * description : 假一赔十
             */

            private String name;
            private String description;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }
        }

        /**
         * Content is two levels deep: a title with a list of SublistBean, each holding a subtitle
         * and its text lines, plus a flat titlelist that may be null.
         */
        public static class ContentBean implements Serializable{
            private static final long serialVersionUID = 7060160544954464481L;
            /**
             * title : 商品基础属性
             * sublist : [{"subtitle":"","subtitlelist":["系列 Chanel 女包系列","品类 手机链肩带链条","货号 AP0384","颜色 金色","材质 珍珠白/银色金属肩带","尺寸 1米"]}]
             * titlelist : null
             */

            private String title;
            private List<SublistBean> sublist;
            private List<String> titlelist;

            public List<SublistBean> getSublist() {
                return sublist;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getTitlelist() {
                return titlelist;
            }

            /**
             * One subtitle and the lines under it. subtitlelist may be null when not filled, so
             * check it before iterating.
             */
            public static class SublistBean implements Serializable{
                private static final long serialVersionUID = 7060230544954464481L;
                /**
                 * subtitle :
                 * subtitlelist : ["系列 Chanel 女包系列","品类 手机链肩带链条","货号 AP0384","颜色 金色","材质 珍珠白/银色金属肩带","尺寸 1米"]
                 */

                private String subtitle;
                private List<String> subtitlelist;

                public String getSubtitle() {
                    return subtitle;
                }

                public List<String> getSubtitlelist() {
                    return subtitlelist;
                }
            }
        }

        /**
         * Serializable like its siblings, but DataBean has no getter for its originObj field.
         */
        public static class OriginObjBean implements Serializable{
            private static final long serialVersionUID = 7060190544954464481L;

            private String name;
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }
        }
    }
}
