/*
 * Holds a logistics information response. DataBeanXX groups a buyer shipment and a seller
 * shipment, each with carrier and status strings and its own list of LogisticsSubBean tracking
 * entries. At the top level it also holds a third LogisticsSubBean list plus the identification
 * time, status and handler name. A caller picks the trace it needs through getBuyer().getData(),
 * getSeller().getData() or getData(); all three are independent lists returned without copying.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class LogisticsInFormaBean {

    private String code;
    private String message;
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {
        private BuyerBean buyer;
        private SellerBean seller;
        private String discernTime;
        private int discernStatus;
        private String sysUserName;
        private List<LogisticsSubBean> data;

        public BuyerBean getBuyer() {
            return buyer;
        }

        public SellerBean getSeller() {
            return seller;
        }

        public String getDiscernTime() {
            return discernTime;
        }

        public int getDiscernStatus() {
            return discernStatus;
        }

        public String getSysUserName() {
            return sysUserName;
        }

        public List<LogisticsSubBean> getData() {
            return data;
        }

        /**
         * BuyerBean and SellerBean declare the same fields but are distinct types, so one cannot
         * be passed where the other is expected.
         */
        public static class BuyerBean {
            private String com;
            private String comCode;
            private String companyState;
            private String condition;
            private String expressMessage;
            private String ischeck;
            private String message;
            private String nu;
            private String state;
            private String status;
            private List<LogisticsSubBean> data;

            public List<LogisticsSubBean> getData() {
                return data;
            }
        }

        public static class SellerBean {
            private String com;
            private String comCode;
            private String companyState;
            private String condition;
            private String expressMessage;
            private String ischeck;
            private String message;
            private String nu;
            private String state;
            private String status;
            private List<LogisticsSubBean> data;

            public List<LogisticsSubBean> getData() {
                return data;
            }
        }
    }
}
