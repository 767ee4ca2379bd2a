/*
 * Holds a response whose data is a list of series id and name pairs, with a code and message
 * alongside. Unlike most beans nearby, every field has a setter, and DataBean also has a
 * two-argument constructor, so instances can be built in code as well as filled from a response.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SquareHorizontalBean {

    /**
     * code :
     * data : [{"seriesId":"","name":""}]
     * message :
     */

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * seriesId :
         * name :
         */
        private String seriesId;
        private String name;

        /**
         * Needed because declaring the two-argument constructor removes Java's implicit default;
         * without it, new DataBean() would not compile.
         */
        public DataBean() {
        }

        public String getName() {
            return name;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        /**
         * Stores both arguments as given; neither is checked for null.
         */
        public DataBean(String seriesId, String name) {
            this.seriesId = seriesId;
            this.name = name;
        }
    }
}
