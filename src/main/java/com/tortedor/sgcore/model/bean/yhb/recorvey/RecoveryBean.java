/*
 * Holds one recovery line item: order, detail and product ids, quantities, integer status and
 * warehousing flags, a barcode and a batch number. getInputQuantity combines inputQuantity,
 * batchNumber and quantity, so the quantity it reports depends on which of those were set. The
 * barcode field is exposed as getCode and setCode rather than under its own name.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

import android.text.TextUtils;

import java.io.Serializable;

public class RecoveryBean implements Serializable {

    private String orderId;
    private String detailId;
    private String productId;
    private String name;
    private String quantity;
    private String inputQuantity;
    private String amount;
    private int warehousing;
    private int status;
    private int subStatus;
    private String productName;
    private String createTime;
    private String logisticsOrderNo;
    private String scanAddbarcode;
    private int inputlocalWarehousing;
    private String barcode;
    private String batchNumber;
    private int cashDelivery;

    /**
     * Leaves every field null or 0; the three-argument constructor further down fills only
     * barcode, name and productId.
     */
    public RecoveryBean() {
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public int getCashDelivery() {
        return cashDelivery;
    }

    /**
     * Reads the barcode field; the class has no separate code field.
     */
    public String getCode() {
        return barcode;
    }

    public String getDetailId() {
        return detailId;
    }

    /**
     * Falls back to the ordered quantity when no input quantity was entered and a batch number is set.
     */
    public String getInputQuantity() {
        // TextUtils.isEmpty treats null and "" alike. Example: inputQuantity null, batchNumber
        // "B7", quantity "5" returns "5"; inputQuantity "3" returns "3" whatever the batch;
        // inputQuantity "" with batchNumber null returns "", not the quantity.
        if (TextUtils.isEmpty(inputQuantity) && (!TextUtils.isEmpty(batchNumber) || TextUtils.equals(batchNumber, "1"))) {
            return quantity;
        }
        return inputQuantity;
    }

    public int getInputlocalWarehousing() {
        return inputlocalWarehousing;
    }

    public String getLogisticsOrderNo() {
        return logisticsOrderNo;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getScanAddbarcode() {
        return scanAddbarcode;
    }

    public int getStatus() {
        return status;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public int getWarehousing() {
        return warehousing;
    }

    public RecoveryBean setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
        return this;
    }

    /**
     * Writes the barcode field, pairing with getCode; returns this for chaining like the other
     * setters.
     */
    public RecoveryBean setCode(String code) {
        this.barcode = code;
        return this;
    }

    public RecoveryBean setInputQuantity(String inputQuantity) {
        this.inputQuantity = inputQuantity;
        return this;
    }

    public RecoveryBean setInputlocalWarehousing(int inputlocalWarehousing) {
        this.inputlocalWarehousing = inputlocalWarehousing;
        return this;
    }

    public RecoveryBean setLogisticsOrderNo(String logisticsOrderNo) {
        this.logisticsOrderNo = logisticsOrderNo;
        return this;
    }

    public RecoveryBean setScanAddbarcode(String scanAddbarcode) {
        this.scanAddbarcode = scanAddbarcode;
        return this;
    }

    public RecoveryBean setWarehousing(int warehousing) {
        this.warehousing = warehousing;
        return this;
    }

    /**
     * Fills barcode, name and productId; quantities, statuses and batch number stay null or 0, so
     * getInputQuantity returns null until one of them is set.
     */
    public RecoveryBean(String code, String name, String productId) {
        this.barcode = code;
        this.name = name;
        this.productId = productId;
    }

}
