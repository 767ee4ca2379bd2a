/*
 * Paged envelope of answer records: data holds the page number, page size, total count, total page
 * count and a list of ItemsBean rows. Each row is read-only except myAnswerStatus, whose setter
 * lets a caller change a row in place after it is loaded. The getters return fields as held, so
 * the items list is shared with callers.
 */
package com.tortedor.sgcore.model.bean.Identifier;

import java.util.List;

public class AllIdentifierAnswerBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Primitive ints default to 0 when never set, so a missing counter reads as 0 rather than
         * null.
         */
        private int pageNumber;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        private List<ItemsBean> items;

        /**
         * Returns the held list itself, which is null if it was never set, so check it before
         * iterating.
         */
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
         * One row of the page. The status-like fields mix types: payStatus is a String while
         * answerStatus, status and myAnswerStatus are ints, so compare each one with a value of
         * the matching type.
         */
        public static class ItemsBean {
            private int answerStatus;
            private String brandName;
            private String createSTime;
            private String createTime;
            private String discernOrderId;
            private String nickName;
            private String payStatus;
            private String productName;
            private String remark;
            private int myAnswerStatus;
            private int status;
            private String sysUserName;
            private String updateSTime;
            private String updateTime;

            public int getAnswerStatus() {
                return answerStatus;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getCreateSTime() {
                return createSTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiscernOrderId() {
                return discernOrderId;
            }

            public int getMyAnswerStatus() {
                return myAnswerStatus;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getProductName() {
                return productName;
            }

            public String getRemark() {
                return remark;
            }

            public int getStatus() {
                return status;
            }

            public String getSysUserName() {
                return sysUserName;
            }

            public String getUpdateSTime() {
                return updateSTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * The only setter in the row; it overwrites myAnswerStatus on an already-loaded item
             * and leaves every other field as loaded.
             */
            public void setMyAnswerStatus(int myAnswerStatus) {
                this.myAnswerStatus = myAnswerStatus;
            }
        }
    }
}
