/*
 * Response for an identification submit, where the result text sits in data.message, separate from
 * the outer message; only getData() and DataBean.getMessage() expose it.
 */
package com.tortedor.sgcore.model.bean.yhb;

public class YhbSubmitIdentBean {

    /**
     * code : 1
     * data : {"message":"修改工单成功"}
     * message : 操作成功
     */

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * message : 修改工单成功
         */

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
