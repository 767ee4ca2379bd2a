/*
 * Holds a paged shop-goods response: code and message as text, and data with one page of GoodBean
 * items plus the paging totals.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;
import com.tortedor.sgcore.model.bean.mail.GoodBean;

/**
 * A page of shop goods.
 */
public class ShopMallFGBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodBean> items;
        /**
         * totalPage and total read 0 when the keys are missing, and items stays null, so callers
         * check it before use.
         */
        private int totalPage;
        private int total;

        public List<GoodBean> getItems() {
            return items;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getTotal() {
            return total;
        }
    }
}
