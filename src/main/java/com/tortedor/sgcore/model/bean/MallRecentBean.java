/*
 * Holds a paged feed of recent purchase records: the envelope's DataBean has page counters and
 * ItemsBean entries with a spec value, creation time, user name, head image url and a
 * repeatCustomers string. Page counters are stored as delivered, with no derived values.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class MallRecentBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pageNumber;
        private int pageSize;
        private int totalPage;
        private int totalCount;
        private List<ItemsBean> items;

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String standardValue;
            private String createTime;
            private String userName;
            private String headImgUrl;
            /**
             * Starts as "", so getRepeatCustomers() returns an empty string rather than null when
             * nothing is assigned, and callers can test isEmpty() directly.
             */
            private String repeatCustomers = "";

            public String getCreateTime() {
                return createTime;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getRepeatCustomers() {
                return repeatCustomers;
            }

            public String getStandardValue() {
                return standardValue;
            }

            public String getUserName() {
                return userName;
            }

        }
    }
}
