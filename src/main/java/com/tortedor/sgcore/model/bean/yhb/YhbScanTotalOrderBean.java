/*
 * Response wrapper whose nested DataBean carries one integer status. code and message have no
 * accessors, so callers read only getData().getStatus(), which needs data to be non-null.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbScanTotalOrderBean {

    private String code;
    /**
     * message : 查询成功
     * data : {"status":4}
     */

    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * status : 4
         */

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
