/*
 * Builds a request body that moves one work order into or out of the warehouse. Fluent setters
 * fill each field and return this; only getDiscernOrderId reads a value back. type starts at 1 and
 * barcode at 无, so an instance built without setType or setBarcode carries those values.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.util.List;

public class YhbWarehouseSubmitBean {

    //工单id
    private String discernOrderId;
    //用户id
    private String userId;
    //批次号
    private String batchNumber;

    //八码
    private String coding;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public YhbWarehouseSubmitBean setImages(List<YhbImageBean> images) {
        this.images = images;
        return this;
    }

    //备注
    private String remark;

    //唯一码
    private String barcode = "无";

    public String getDiscernOrderId() {
        return discernOrderId;
    }

    /**
     * Passing null replaces 无 with null; the default is not restored.
     */
    public YhbWarehouseSubmitBean setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public YhbWarehouseSubmitBean setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
        return this;
    }

    public YhbWarehouseSubmitBean setCoding(String coding) {
        this.coding = coding;
        return this;
    }

    public YhbWarehouseSubmitBean setDiscernOrderId(String discernOrderId) {
        this.discernOrderId = discernOrderId;
        return this;
    }

    public YhbWarehouseSubmitBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public YhbWarehouseSubmitBean setStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * Accepts any int; nothing limits it to the 1 or 2 codes noted on the field.
     */
    public YhbWarehouseSubmitBean setType(int type) {
        this.type = type;
        return this;
    }

    //图片
    private List<YhbImageBean> images;
    //重置状态
    private String status;
    //状态类型
    private int type = 1;//状态  1入仓  2出仓

    public YhbWarehouseSubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
