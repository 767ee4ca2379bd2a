/*
 * Carries one scanned work order item, with seller, product, commodity, images, check points and a
 * declaration print DTO, as a Serializable bean. Most setters return this, so an instance can be
 * filled in one chained expression. Fields such as status, allowReturn, epidemicControl, uploaded,
 * sign, freeshipping and checkPointItems have only getters, so no method of this class writes
 * them. CheckPointItemsBean is the element type of the check point list. Lists are stored and
 * returned as the same references, so an edit made through a getter's result is seen by every
 * holder of the bean.
 */
package com.tortedor.sgcore.model.bean.yhb;

import com.tortedor.sgcore.model.bean.yhb.zss.ZssDeclarationOrderPrintBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the image list elements, the check point items and
 * the declaration DTO. Each of those types therefore has to be Serializable, or writing a bean
 * with them set throws NotSerializableException.
 */
public class YhbScanBean implements Serializable {


    //状态 1保存，2待鉴定，3鉴定中，4鉴定已完成，5无结果
    private String status;
    //单据id
    private String inventoryId;
    //签收任务id
    private String taskId;
    //签收用户id
    private String userId;
    //卖家名称
    private String sellerName;
    //手机号
    private String sellerPhone;
    //产品名称
    private String productName;
    //产品生产批次号
    private String productBatchNumber;
    //备注
    private String notes;
    //产品数量
    private int productQuantity;


    /**
     * Returns the flag as stored text, so callers compare it with the string codes, not with a
     * boolean.
     */
    public String getAllowReturn() {
        return allowReturn;
    }

    //允许退货 1是0否
    private String allowReturn;
    //发货单号
    private String sendExpressNumber;
    //是否有十安码 1无2有 默认2
    private int supplePayment;
    //货号 用于判断是否制机台
    private String singleId;
    //规格值
    private String standardValue;
    //单个唯一ID 上传识别时需要传入
    private String discernOrderId;
    //规格名称
    private String standardName;
    //箱号
    private String shelfNumber;
    //商品id
    private String commodityId;
    //商品名称
    private String commodityName;
    //寄回物流单号
    private String seller2acMailNo;
    //图片
    private List<YhbImageBean> images;
    //商品code
    private String commodityCode;
    //商品满足最小单位
    private String commodityFineness;
    //自购件 为1不用签收
    private int isSelfPurchase;
    //备注事项 1无
    private String itemDetailInfo;
    //防疫控件 防疫负责人 -1就是未启动 1是启动 存的时候把 “1” 变成 1  “-1” 变成  -1
    private int epidemicControl;
    /**
     * Only a getter exists, so this class's own methods leave it false.
     */
    private boolean uploaded;
    /**
     * The explicit false equals the Java default; as with uploaded, nothing in this class sets it.
     */
    private boolean sign = false;//已签收

    //品牌
    private String brandName;
    //物料条码
    private String materialOrderId;

    public String getMaterialOrderId() {
        return materialOrderId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns this for chaining, e.g. new YhbScanBean().setBrandName(b).setCommodityId(id) fills
     * two fields and yields the same instance.
     */
    public YhbScanBean setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isExpend() {
        return isExpend;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a chain.
     */
    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    //自己加的展开，收起字段
    private boolean isExpend;

    /**
     * Getter only; the class's own methods leave the value false.
     */
    public boolean isFreeshipping() {
        return freeshipping;
    }

    //包邮
    private boolean freeshipping;


    public String getInventoryId() {
        return inventoryId;
    }

    public boolean isSign() {
        return sign;
    }


    /**
     * Returns 0, neither -1 nor 1, when the value was never filled, because an int field defaults
     * to 0.
     */
    public int getEpidemicControl() {
        return epidemicControl;
    }

    public String getItemDetailInfo() {
        return itemDetailInfo;
    }

    /**
     * Returns void, unlike the fluent setters, so it cannot be chained.
     */
    public void setItemDetailInfo(String itemDetailInfo) {
        this.itemDetailInfo = itemDetailInfo;
    }

    /**
     * Must remain Serializable because the outer bean serializes its checkPointItems list along
     * with itself. isSelect starts false, so a fresh item counts as unselected until
     * setSelect(true) is called.
     */
    public static class CheckPointItemsBean implements Serializable {
        //名称
        private String name;
        //选择
        private boolean isSelect;

        //id
        private String id;



        /**
         * Leaves id null and isSelect false.
         */
        public CheckPointItemsBean(String name) {
            this.name = name;
        }

        /**
         * Keeps every default: name and id are null, and isSelect is false.
         */
        public CheckPointItemsBean() {

        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public CheckPointItemsBean setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Returns void, unlike setName, so it ends a chain.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * No setter exists, so items built with either constructor return null here unless id is
         * filled outside these methods.
         */
        public String getId() {
            return id;
        }

    }

    public int getIsSelfPurchase() {
        return isSelfPurchase;
    }

    public String getCommodityFineness() {
        return commodityFineness;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    //检查点
    private List<CheckPointItemsBean> checkPointItems;

    /**
     * Returns the stored list itself, or null because no method here assigns it; check for null
     * before iterating.
     */
    public List<CheckPointItemsBean> getCheckPointItems() {
        return checkPointItems;
    }


    public String getDiscernOrderId() {
        return discernOrderId;
    }

    public String getStatus() {
        return status;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductBatchNumber() {
        return productBatchNumber;
    }

    public String getRemainingShelfLife() {
        return remainingShelfLife;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns 0, the int default, when no quantity was set.
     */
    public int getProductQuantity() {
        return productQuantity;
    }

    public String getSendExpressNumber() {
        return sendExpressNumber;
    }

    public int getSupplePayment() {
        return supplePayment;
    }

    public String getSingleId() {
        return singleId;
    }

    public String getShelfNumber() {
        return shelfNumber;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getSeller2acMailNo() {
        return seller2acMailNo;
    }

    /**
     * Returns the same list that setImages stored, not a copy.
     */
    public List<YhbImageBean> getImages() {
        return images;
    }


    public YhbScanBean setCommodityFineness(String commodityFineness) {
        this.commodityFineness = commodityFineness;
        return this;
    }

    public YhbScanBean setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
        return this;
    }

    public YhbScanBean setCommodityId(String commodityId) {
        this.commodityId = commodityId;
        return this;
    }

    public YhbScanBean setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return this;
    }

    //鉴定凭证
    private ZssDeclarationOrderPrintBean.DeclarationOrderPrintResponseDTO  declarationOrderPrintResponseDTOS;
    /**
     * Returns one DTO object, not a collection.
     */
    public ZssDeclarationOrderPrintBean.DeclarationOrderPrintResponseDTO getDeclarationOrderPrintResponseDTOS() {
        return declarationOrderPrintResponseDTOS;
    }

    public YhbScanBean setDeclarationOrderPrintResponseDTOS(ZssDeclarationOrderPrintBean.DeclarationOrderPrintResponseDTO declarationOrderPrintResponseDTOS) {
        this.declarationOrderPrintResponseDTOS = declarationOrderPrintResponseDTOS;
        return this;
    }

    public YhbScanBean setDiscernOrderId(String discernOrderId) {
        this.discernOrderId = discernOrderId;
        return this;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * through getImages.
     */
    public YhbScanBean setImages(List<YhbImageBean> images) {
        this.images = images;
        return this;
    }

    public YhbScanBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public YhbScanBean setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
        return this;
    }

    public YhbScanBean setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
        return this;
    }

    public YhbScanBean setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public YhbScanBean setProductBatchNumber(String productBatchNumber) {
        this.productBatchNumber = productBatchNumber;
        return this;
    }

    /**
     * Writes a field declared further down; Java lets a member be used before its declaration in
     * the class body.
     */
    public YhbScanBean setRemainingShelfLife(String remainingShelfLife) {
        this.remainingShelfLife = remainingShelfLife;
        return this;
    }

    public YhbScanBean setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    //剩余货架期
    private String remainingShelfLife;


    public YhbScanBean setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
        return this;
    }

    public YhbScanBean setSellerName(String sellerName) {
        this.sellerName = sellerName;
        return this;
    }



    public YhbScanBean setSupplePayment(int supplePayment) {
        this.supplePayment = supplePayment;
        return this;
    }

    public YhbScanBean setWhitelistId(String whitelistId) {
        this.whitelistId = whitelistId;
        return this;
    }

    public String getWhitelistId() {
        return whitelistId;
    }

    //白名单id
    private String whitelistId;

    public String getSelfPrice() {
        return selfPrice;
    }

    /**
     * The price stays text, so any arithmetic needs the caller to parse it first.
     */
    public YhbScanBean setSelfPrice(String selfPrice) {
        this.selfPrice = selfPrice;
        return this;
    }

    //商品自购价
    private String selfPrice;






    public String getStandardValue() {
        return standardValue;
    }

    public YhbScanBean setStandardValue(String standardValue) {
        this.standardValue = standardValue;
        return this;
    }

    public YhbScanBean setStandardName(String standardName) {
        this.standardName = standardName;
        return this;
    }
    public YhbScanBean setSingleId(String singleId) {
        this.singleId = singleId;
        return this;
    }

    public YhbScanBean setSeller2acMailNo(String seller2acMailNo) {
        this.seller2acMailNo = seller2acMailNo;
        return this;
    }


    public YhbScanBean setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }


}
