/*
 * Gathers an identification result for one order: defective quantity, image URL and note, an
 * insufficiency remark, and a fake quantity and remark, plus the order and user ids. Every setter
 * returns this so the object can be built in one chain; there are no getters, so nothing set here
 * can be read back through this class.
 */
package com.tortedor.sgcore.model.bean.yhb.recorvey;

public class RecoveryIdentSubmitBean {

    private String orderId;
    private String userId;
    /**
     * Quantities are kept as strings, so no numeric range or format is checked here.
     */
    private String defectiveQuantity;
    private String defectiveImgUrl;
    private String defectiveNote;
    private String insufficientRemark;
    private String fakeRemark;
    private String fakeQuantity;

    public RecoveryIdentSubmitBean setDefectiveImgUrl(String defectiveImgUrl) {
        this.defectiveImgUrl = defectiveImgUrl;
        return this;
    }

    public RecoveryIdentSubmitBean setDefectiveNote(String defectiveNote) {
        this.defectiveNote = defectiveNote;
        return this;
    }

    public RecoveryIdentSubmitBean setDefectiveQuantity(String defectiveQuantity) {
        this.defectiveQuantity = defectiveQuantity;
        return this;
    }

    public RecoveryIdentSubmitBean setFakeQuantity(String fakeQuantity) {
        this.fakeQuantity = fakeQuantity;
        return this;
    }

    public RecoveryIdentSubmitBean setFakeRemark(String fakeRemark) {
        this.fakeRemark = fakeRemark;
        return this;
    }

    public RecoveryIdentSubmitBean setInsufficientRemark(String insufficientRemark) {
        this.insufficientRemark = insufficientRemark;
        return this;
    }

    public RecoveryIdentSubmitBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public RecoveryIdentSubmitBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
