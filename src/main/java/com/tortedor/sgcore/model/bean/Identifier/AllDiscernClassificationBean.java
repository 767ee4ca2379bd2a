/*
 * Envelope whose data carries two lists of DiscernClassificationBean, one under discernClass and
 * one under materialClass. The getters return the held lists themselves, so a caller's changes
 * show in this bean.
 */
package com.tortedor.sgcore.model.bean.Identifier;

import java.util.List;

public class AllDiscernClassificationBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DiscernClassificationBean> discernClass;
        private List<DiscernClassificationBean> materialClass;

        public List<DiscernClassificationBean> getDiscernClass() {
            return discernClass;
        }

        public List<DiscernClassificationBean> getMaterialClass() {
            return materialClass;
        }
    }
}
