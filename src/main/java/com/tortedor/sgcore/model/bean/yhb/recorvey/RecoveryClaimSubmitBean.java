/*
 * Builds a claim submission from a logistics order number, a supplier, a user id and a list of
 * RecoveryTaskBean tasks, using setters that return this for chaining.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

import java.util.List;

public class RecoveryClaimSubmitBean {

    private String logisticsOrderNo;
    private String supplier;
    private String userId;
    private List<RecoveryTaskBean> tasks;

    public List<RecoveryTaskBean> getTasks() {
        return tasks;
    }

    public RecoveryClaimSubmitBean setLogisticsOrderNo(String logisticsOrderNo) {
        this.logisticsOrderNo = logisticsOrderNo;
        return this;
    }

    public RecoveryClaimSubmitBean setSupplier(String supplier) {
        this.supplier = supplier;
        return this;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show up here; null
     * is accepted.
     */
    public RecoveryClaimSubmitBean setTasks(List<RecoveryTaskBean> tasks) {
        this.tasks = tasks;
        return this;
    }

    public RecoveryClaimSubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
