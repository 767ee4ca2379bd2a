/*
 * Describes one task line: barcode, quantity, batch number and either a detail id or a product id
 * and name, depending on which constructor built it; imgUrl can only be set afterwards.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

public class RecoveryTaskBean {

    private String quantity;
    private String productId;
    private String name;
    private String detailId;
    private String barcode;
    private String imgUrl;
    private String batchNumber;

    public RecoveryTaskBean() {
    }

    /**
     * Unlike the setters of the other beans, these return void and cannot be chained.
     */
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Leaves productId, name and imgUrl null.
     */
    public RecoveryTaskBean(String barcode, String quantity, String batchNumber, String detailId) {
        this.barcode = barcode;
        this.quantity = quantity;
        this.batchNumber = batchNumber;
        this.detailId = detailId;
    }

    public RecoveryTaskBean(String barcode, String quantity, String batchNumber, String productId, String name) {
        this.barcode = barcode;
        this.quantity = quantity;
        this.batchNumber = batchNumber;
        this.productId = productId;
        this.name = name;
    }

}
