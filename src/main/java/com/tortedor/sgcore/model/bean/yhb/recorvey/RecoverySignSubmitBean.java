/*
 * Builds a sign-off submission for one order with a defective quantity, image URL and note, the
 * user id and a list of RecoveryTaskBean tasks; setters return this for chaining and only tasks
 * can be read back.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

import java.util.List;

public class RecoverySignSubmitBean {


    private String defectiveQuantity;
    private String defectiveImgUrl;
    private String defectiveNote;
    private String orderId;
    private String userId;
    private List<RecoveryTaskBean> tasks;

    public List<RecoveryTaskBean> getTasks() {
        return tasks;
    }

    public RecoverySignSubmitBean setDefectiveImgUrl(String defectiveImgUrl) {
        this.defectiveImgUrl = defectiveImgUrl;
        return this;
    }

    public RecoverySignSubmitBean setDefectiveNote(String defectiveNote) {
        this.defectiveNote = defectiveNote;
        return this;
    }

    public RecoverySignSubmitBean setDefectiveQuantity(String defectiveQuantity) {
        this.defectiveQuantity = defectiveQuantity;
        return this;
    }

    public RecoverySignSubmitBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * Keeps the caller's list reference, so getTasks returns that same list and reflects later
     * edits to it.
     */
    public RecoverySignSubmitBean setTasks(List<RecoveryTaskBean> tasks) {
        this.tasks = tasks;
        return this;
    }

    public RecoverySignSubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
