/*
 * Describes one product record by task numbers, brand, description, status strings and an
 * inspection number, plus an integer report count. Only reportsNumber can be changed through this
 * class; the other fields have no setter here.
 */
package com.tortedor.sgcore.model.bean.yhb.global;

import java.io.Serializable;

public class GlobalProductBean implements Serializable {

    private String taskId;
    private String taskNo;
    private String subTaskNo;
    private String brandName;
    private String goodsDescription;
    private String warehousing;
    private String finishStatus;
    /**
     * From here through delStatus no getter exists in this class, so these values are carried but
     * never read through its methods.
     */
    private String createTime;
    private String updateTime;
    private String operateUserId;
    private String operateUserName;
    private String itemBarcode;
    private String delStatus;
    private String inspectionNumber;
    private int reportsNumber;

    public String getBrandName() {
        return brandName;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public String getInspectionNumber() {
        return inspectionNumber;
    }

    public int getReportsNumber() {
        return reportsNumber;
    }

    public String getSubTaskNo() {
        return subTaskNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getWarehousing() {
        return warehousing;
    }

    /**
     * Returns this so calls can be chained; reportsNumber is an int, so it reads 0 until it is
     * set.
     */
    public GlobalProductBean setReportsNumber(int reportsNumber) {
        this.reportsNumber = reportsNumber;
        return this;
    }
}
