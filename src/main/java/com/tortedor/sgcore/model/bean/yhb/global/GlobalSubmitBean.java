/*
 * Collects the values for a submission (task id, status, capacity, image URL, batch number and
 * user id) through setters that each return this, so a caller can build it in one chained
 * expression.
 */
package com.tortedor.sgcore.model.bean.yhb.global;

import java.io.Serializable;

public class GlobalSubmitBean implements Serializable {

    private String taskId;
    private String status;
    private String capacity;
    private String imgUrl;
    private String batchNumber;
    private String userId;

    /**
     * Status is the only field with a getter here; the others can be written but not read back
     * through this class.
     */
    public String getStatus() {
        return status;
    }

    public GlobalSubmitBean setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
        return this;
    }

    public GlobalSubmitBean setCapacity(String capacity) {
        this.capacity = capacity;
        return this;
    }

    public GlobalSubmitBean setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public GlobalSubmitBean setStatus(String status) {
        this.status = status;
        return this;
    }

    public GlobalSubmitBean setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public GlobalSubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

}
