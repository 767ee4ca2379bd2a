/*
 * Response wrapper whose data returns a single inventory id string; getData() returns null unless
 * filled, so check it before calling getInventoryId().
 */
package com.tortedor.sgcore.model.bean.shand;

public class ShandRSubmitOrderBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String inventoryId;

        public String getInventoryId() {
            return inventoryId;
        }
    }
}
