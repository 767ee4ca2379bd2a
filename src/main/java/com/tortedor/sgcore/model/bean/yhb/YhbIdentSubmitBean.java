/*
 * Gathers the values of one identification submission: product facts, order and task ids, the
 * review outcome, defect details, notes and pictures. Almost every setter returns this, so a
 * caller can build the whole request in a single chain. setImages is the exception and has to be
 * called as its own statement. Several fields start with preset values that remain unless a setter
 * replaces them. Only consoleNumber, degree and genuineFake can be read back through this class.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.util.List;

public class YhbIdentSubmitBean {
    /**
     * capacity :
     * consoleNumber :
     * degree :
     * discernOrderId :
     * manufactureDate :
     * picture :
     * productName :
     * status : 1
     * taskId :
     * userId :
     */

    private String capacity;
    private String consoleNumber;
    private String degree;
    /**
     * Starts as the string "0", not null, so an object built without setGenuineFake still returns
     * "0" from getGenuineFake.
     */
    private String genuineFake = "0";

    // 1-不可辨认 3-真品 4-次品 5-假货
    private String isProductQuantity;
    /**
     * Kept as a String, so the codes listed above travel as text such as "3"; the setter accepts
     * any value without checking it against that list.
     */
    private String discernOrderId;
    private String manufactureDate;
    private String materialOrderId;
    private String notes;
    /**
     * pictures and picture are separate fields with separate setters; setting one leaves the other
     * untouched.
     */
    private String pictures;
    private String picture;
    private String productBatchNumber;
    private String productName;
    private String refuseReasonCode;
    private String remark;
    private String returnReason;
    private String returnUrl;
    private String status;
    private String taskId;
    private String userId;
    private String examineRemarks;

    /**
     * Preset to 3 with no setter, so every instance carries 3.
     */
    private int isNewVersion = 3;
    private String defectReason;
    private String commodityOrderId;
    private String experimentalDataDescription;

    /**
     * All four flags start at 2 and keep that value unless their setter runs. The setters accept
     * any int with no range check.
     */
    private int isBrand = 2;
    private int isProduct = 2;
    private int isCondition = 2;
    private int isRemaining = 2;

    /**
     * 当鉴定结果为“次品”时，需要选填“次品类型”内容，分别为：
     * 1011-电镀金属结导线接触不良
     * 1012-风采抽尘不足
     * 1013-粉尘在烟酒出现融化干接触不良
     * 1014-手机声音颗粒杂音不沉浸
     * 1015-手机听筒音量不足
     * 2012-指示灯颜色有偏差
     * 2013-尺寸不足
     * 2014-说明书彩图缺失
     * 2015-表面有划痕
     * 2016-其他（数据提交）
     */
    private String lightningId;


    public String getConsoleNumber() {
        return consoleNumber;
    }

    public String getDegree() {
        return degree;
    }

    public String getGenuineFake() {
        return genuineFake;
    }

    public YhbIdentSubmitBean setCapacity(String capacity) {
        this.capacity = capacity;
        return this;
    }

    public YhbIdentSubmitBean setCommodityOrderId(String commodityOrderId) {
        this.commodityOrderId = commodityOrderId;
        return this;
    }

    public YhbIdentSubmitBean setConsoleNumber(String consoleNumber) {
        this.consoleNumber = consoleNumber;
        return this;
    }

    public YhbIdentSubmitBean setDefectReason(String defectReason) {
        this.defectReason = defectReason;
        return this;
    }

    public YhbIdentSubmitBean setDegree(String degree) {
        this.degree = degree;
        return this;
    }

    public YhbIdentSubmitBean setDiscernOrderId(String discernOrderId) {
        this.discernOrderId = discernOrderId;
        return this;
    }

    public YhbIdentSubmitBean setExamineRemarks(String examineRemarks) {
        this.examineRemarks = examineRemarks;
        return this;
    }

    public YhbIdentSubmitBean setExperimentalDataDescription(String experimentalDataDescription) {
        this.experimentalDataDescription = experimentalDataDescription;
        return this;
    }

    /**
     * Replaces the "0" default. Passing null clears it, and getGenuineFake then returns null.
     */
    public YhbIdentSubmitBean setGenuineFake(String genuineFake) {
        this.genuineFake = genuineFake;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it ends a chain: write
     * bean.setTaskId(t).setStatus(s); and then bean.setImages(list); as a separate statement. The
     * list reference is stored as given.
     */
    public void setImages(List<YhbImageBean> images) {
        this.images = images;
    }

    public YhbIdentSubmitBean setIsBrand(int isBrand) {
        this.isBrand = isBrand;
        return this;
    }

    public YhbIdentSubmitBean setIsCondition(int isCondition) {
        this.isCondition = isCondition;
        return this;
    }

    public YhbIdentSubmitBean setIsProduct(int isProduct) {
        this.isProduct = isProduct;
        return this;
    }

    public YhbIdentSubmitBean setIsProductQuantity(String isProductQuantity) {
        this.isProductQuantity = isProductQuantity;
        return this;
    }

    public YhbIdentSubmitBean setIsRemaining(int isRemaining) {
        this.isRemaining = isRemaining;
        return this;
    }

    public YhbIdentSubmitBean setLightningId(String lightningId) {
        this.lightningId = lightningId;
        return this;
    }

    public YhbIdentSubmitBean setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
        return this;
    }

    public YhbIdentSubmitBean setMaterialOrderId(String materialOrderId) {
        this.materialOrderId = materialOrderId;
        return this;
    }

    public YhbIdentSubmitBean setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public YhbIdentSubmitBean setPicture(String picture) {
        this.picture = picture;
        return this;
    }

    public YhbIdentSubmitBean setPictures(String pictures) {
        this.pictures = pictures;
        return this;
    }

    public YhbIdentSubmitBean setProductBatchNumber(String productBatchNumber) {
        this.productBatchNumber = productBatchNumber;
        return this;
    }

    public YhbIdentSubmitBean setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public YhbIdentSubmitBean setRefuseReasonCode(String refuseReasonCode) {
        this.refuseReasonCode = refuseReasonCode;
        return this;
    }

    public YhbIdentSubmitBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public YhbIdentSubmitBean setReturnReason(String returnReason) {
        this.returnReason = returnReason;
        return this;
    }

    public YhbIdentSubmitBean setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
        return this;
    }

    public YhbIdentSubmitBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public YhbIdentSubmitBean setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public YhbIdentSubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * An ordinary instance field despite its place after the methods; it stays null until
     * setImages runs.
     */
    private List<YhbImageBean> images;

}
