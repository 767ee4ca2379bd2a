/*
 * Holds a paged list of feedback records. Each record has an ID, a read flag, a status, a date,
 * content, a series name and a brand name. Callers go from getData to getItems and read each
 * record. Only the read flag can be changed afterward.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class RecordFeedBackBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Paging counters and the page's records. The ints default to 0 and the list stays null when
     * never assigned.
     */
    public static class DataBean {

        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int pageNumber;
        private List<ItemsBean> items;


        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * One feedback record. readFlag and status are primitive ints and read as 0 when absent.
         */
        public static class ItemsBean {

            private String feedbackId;
            private int readFlag;
            private int status;
            /**
             * The date is a String, so ordering records by date needs parsing by the caller.
             */
            private String feedbackDate;
            private String content;
            private String seriesName;
            private String brandName;

            public String getBrandName() {
                return brandName;
            }

            public String getContent() {
                return content;
            }

            public String getFeedbackDate() {
                return feedbackDate;
            }

            public String getFeedbackId() {
                return feedbackId;
            }

            public int getReadFlag() {
                return readFlag;
            }

            public String getSeriesName() {
                return seriesName;
            }

            public int getStatus() {
                return status;
            }

            /**
             * The only setter. It lets a caller change the read flag on a record it holds, for
             * example from 0 to 1, without building a new object. The other fields stay as loaded.
             */
            public void setReadFlag(int readFlag) {
                this.readFlag = readFlag;
            }
        }
    }
}
