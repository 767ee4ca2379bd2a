/*
 * Models an authentication reply whose data holds a single authType string; only data and its
 * authType can be read.
 */
package com.tortedor.sgcore.model.bean.yhb;

import java.io.Serializable;

public class YhbScanAuthBean {

    /**
     * code : 1
     * data : {"authType":"2"}
     * message : 认证成功
     */

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * DataBean is Serializable while the outer class is not, so only the inner part can go through
     * Java serialization, for example as an Intent extra.
     */
    public static class DataBean implements Serializable {

        private String authType;

        public String getAuthType() {
            return authType;
        }

    }
}
