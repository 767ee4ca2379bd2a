/*
 * Response wrapper whose data adds one more level of nesting, an items list of
 * QueryBatchRemindItemBean rows, so callers reach rows through getData().getItems(); either step
 * returns null unless filled.
 */
package com.tortedor.sgcore.model.bean.other;

import java.util.List;

public class QueryBatchRemindBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean{
        private List<QueryBatchRemindItemBean> items;

        public List<QueryBatchRemindItemBean> getItems() {
            return items;
        }

    }
}
