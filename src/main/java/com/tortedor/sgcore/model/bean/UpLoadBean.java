/*
 * Holds an upload response: a code, a message and a DataBean with the image URL, thumbnail URL and
 * two image ids. imgUrl and seriesImgId can also be set after the response arrives.
 */
package com.tortedor.sgcore.model.bean;

public class UpLoadBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Replaces the whole DataBean reference; the previous one is no longer reachable from this
     * object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgUrl;
        private String discernOrderImgId;
        private String imgThumbnailUrl;
        private String seriesImgId;

        public String getDiscernOrderImgId() {
            return discernOrderImgId;
        }

        public String getImgThumbnailUrl() {
            return imgThumbnailUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSeriesImgId() {
            return seriesImgId;
        }

        /**
         * Only imgUrl and seriesImgId have setters; discernOrderImgId and imgThumbnailUrl keep
         * whatever was filled.
         */
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSeriesImgId(String seriesImgId) {
            this.seriesImgId = seriesImgId;
        }
    }
}
