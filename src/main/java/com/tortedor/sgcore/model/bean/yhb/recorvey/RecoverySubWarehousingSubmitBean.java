/*
 * Builds a submission for an order and user with a list of DataBean entries, each carrying only a
 * detail id; setters return this for chaining.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

import java.util.List;

public class RecoverySubWarehousingSubmitBean {

    private String orderId;
    private String userId;
    private List<DataBean> tasks;

    public List<DataBean> getTasks() {
        return tasks;
    }

    public RecoverySubWarehousingSubmitBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public RecoverySubWarehousingSubmitBean setTasks(List<DataBean> tasks) {
        this.tasks = tasks;
        return this;
    }

    public RecoverySubWarehousingSubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Static, so entries can be created without an outer instance; detailId is fixed at
     * construction since there is no setter.
     */
    public static class DataBean {
        private String detailId;

        public DataBean(String detailId) {
            this.detailId = detailId;
        }

        public String getDetailId() {
            return detailId;
        }
    }

}
