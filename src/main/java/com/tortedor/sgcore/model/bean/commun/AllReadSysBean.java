/*
 * Envelope whose data holds a list of ReadSysBean notices; getItems returns that list itself,
 * which is null if never set.
 */
package com.tortedor.sgcore.model.bean.commun;

import java.util.List;

public class AllReadSysBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ReadSysBean> items;

        public List<ReadSysBean> getItems() {
            return items;
        }
    }
}
