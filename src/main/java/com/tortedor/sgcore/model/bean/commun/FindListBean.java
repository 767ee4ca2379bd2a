/*
 * Paged envelope of FindBean items with a total count and a total page count. The ints read 0 and
 * the list reads null when never set.
 */
package com.tortedor.sgcore.model.bean.commun;

import java.util.List;

public class FindListBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pageSize;
        private int totalCount;
        private int totalPage;
        private List<FindBean> items;

        public List<FindBean> getItems() {
            return items;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
