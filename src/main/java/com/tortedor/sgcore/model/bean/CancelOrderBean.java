/*
 * Response holding a list of choices as DataBeans, each with content, a dictionary id and a type.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class CancelOrderBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }


    public static class DataBean {

        /**
         * amount has no getter, so it is never read through this class.
         */
        private int amount;
        private String content;
        private String dictionaryId;
        private int type;
        /**
         * isChoose is selection state with both a getter and a setter, unlike the read-only
         * response fields.
         */
        private boolean isChoose;

        public String getContent() {
            return content;
        }

        public String getDictionaryId() {
            return dictionaryId;
        }

        public int getType() {
            return type;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
