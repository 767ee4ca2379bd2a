/*
 * Response wrapper whose data is a list of entries, each carrying only a content string; callers
 * reach the strings through getData() and then getContent() on each entry.
 */
package com.tortedor.sgcore.model.bean.other;

import java.util.List;

public class QueryBatchGuangBoBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean{
        private String content;

        public String getContent() {
            return content;
        }
    }
}
