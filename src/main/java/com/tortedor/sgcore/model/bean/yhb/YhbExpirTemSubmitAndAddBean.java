/*
 * Holds one record: a barcode id, batch number, product name, status, remark and type, plus a list
 * of test items and a list of pictures. Every setter returns this, so a record can be built in one
 * chained expression. The getters expose every field except barcode and type. The list setters
 * store the caller's list reference, so later changes to that list show through the getters.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.util.List;

public class YhbExpirTemSubmitAndAddBean {

    private List<YhbExpirTemBean> testingItems;
    /**
     * Entries here use YhbExpirTemPicBean.equals, which compares only pictureName, so a remove or
     * contains call on this list matches by name.
     */
    private List<YhbExpirTemPicBean> testingItemsPictures;
    private String barcodeId;
    private String batchNumber;
    /**
     * barcode has neither a getter nor a setter here, while barcodeId has both.
     */
    private String barcode;
    private String productName;
    private String remark;
    private String status;
    private int type;

    public String getBarcodeId() {
        return barcodeId;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public List<YhbExpirTemBean> getTestingItems() {
        return testingItems;
    }

    public List<YhbExpirTemPicBean> getTestingItemsPictures() {
        return testingItemsPictures;
    }

    public YhbExpirTemSubmitAndAddBean setBarcodeId(String barcodeId) {
        this.barcodeId = barcodeId;
        return this;
    }

    public YhbExpirTemSubmitAndAddBean setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
        return this;
    }

    public YhbExpirTemSubmitAndAddBean setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public YhbExpirTemSubmitAndAddBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public YhbExpirTemSubmitAndAddBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public YhbExpirTemSubmitAndAddBean setTestingItems(List<YhbExpirTemBean> testingItems) {
        this.testingItems = testingItems;
        return this;
    }

    public YhbExpirTemSubmitAndAddBean setTestingItemsPictures(List<YhbExpirTemPicBean> testingItemsPictures) {
        this.testingItemsPictures = testingItemsPictures;
        return this;
    }

    /**
     * type is an int while status is a String; neither setter checks its value against any fixed
     * set of codes.
     */
    public YhbExpirTemSubmitAndAddBean setType(int type) {
        this.type = type;
        return this;
    }
}
