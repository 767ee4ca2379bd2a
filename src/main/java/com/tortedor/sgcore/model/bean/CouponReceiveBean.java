/*
 * Maps a response whose data holds a list of dicts entries and an int flag. Each entry carries an
 * amount, content text and an int type, and all of them are read through getters only.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class CouponReceiveBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DictsBean> dicts;
        /**
         * Holds 0 until a value is assigned, like every other int in these beans.
         */
        private int flag;

        public List<DictsBean> getDicts() {
            return dicts;
        }

        public int getFlag() {
            return flag;
        }

        public static class DictsBean {

            private String dictionaryId;
            private int amount;
            private String content;
            private int type;

            public int getAmount() {
                return amount;
            }

            public String getContent() {
                return content;
            }

            public int getType() {
                return type;
            }
        }
    }
}
