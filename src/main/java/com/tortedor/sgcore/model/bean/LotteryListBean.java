/*
 * Holds a paged list of lottery prizes: the envelope's DataBean has page counters and ItemsBean
 * entries with logo, timing, prize and share fields. Page values are stored as delivered, and
 * nothing here derives one from another.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class LotteryListBean {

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
            private String listLogo;
            private String openingTime;
            private String beginTime;
            private String endTime;
            private String prizeId;
            private String prizeName;
            private String prizeLogo;
            private String prizeGoods;
            /**
             * shareWord and shareLogo are typed Object, unlike the String prize fields, so a value
             * of any type can be stored in them; neither has a getter.
             */
            private Object shareWord;
            private Object shareLogo;
            private String bgcolor;
            /**
             * Has no default here, so it stays null when unset, unlike winNum in the jackpot item
             * type, which starts as "".
             */
            private String winNum;
            private String tips;

            public String getListLogo() {
                return listLogo;
            }

            public String getOpeningTime() {
                return openingTime;
            }

            public String getPrizeGoods() {
                return prizeGoods;
            }

            public String getPrizeId() {
                return prizeId;
            }

            public String getPrizeName() {
                return prizeName;
            }
        }
    }
}
