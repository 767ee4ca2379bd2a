/*
 * Envelope whose data is a list of DataBean messages rather than a single object. Each message
 * holds a header, name, picture, content, time, an int type with its text typeStr, and an isPraise
 * flag. Only isPraise can change after construction.
 */
package com.tortedor.sgcore.model.bean.commun;

import java.util.List;

public class MessageSBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String header;
        private String content;
        private String name;
        private String pic;
        private String time;
        private int type;
        private String typeStr;
        private boolean isPraise;

        /**
         * Parameters run header, name, pic, content, time, typeStr, type, isPraise, which differs
         * from the field order. Five String arguments sit in a row, so swapping two of them still
         * compiles.
         */
        public DataBean(String header, String name, String pic, String content, String time, String typeStr, int type, boolean isPraise) {
            this.header = header;
            this.name = name;
            this.pic = pic;
            this.content = content;
            this.time = time;
            this.typeStr = typeStr;
            this.type = type;
            this.isPraise=isPraise;
        }

        public String getContent() {
            return content;
        }

        public String getHeader() {
            return header;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public boolean isPraise() {
            return isPraise;
        }

        public void setPraise(boolean praise) {
            isPraise = praise;
        }
    }
}
