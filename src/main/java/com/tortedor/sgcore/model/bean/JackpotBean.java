/*
 * Holds a paged list of prize entries: the envelope's DataBean has page counters and a list of
 * ItemsBean. Page values are stored as delivered. Nothing here computes totalPage from totalCount
 * and pageSize, so a caller deciding whether more pages exist compares pageNumber with totalPage
 * itself.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class JackpotBean {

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
            private String prizeId;
            private String prizeName;
            /**
             * A primitive int, so it reads 0 when no value was assigned.
             */
            private int win;
            /**
             * Starts as the empty string, so getWinNum() yields "" rather than null when nothing
             * is assigned.
             */
            private String winNum = "";
            private String shareWord;
            private String shareLogo;
            private String prizeLogo;
            private String prizeGoods;
            private Object tips;
            private String beginTime;
            private String endTime;

            public String getListLogo() {
                return listLogo;
            }

            public String getOpeningTime() {
                return openingTime;
            }

            public String getPrizeId() {
                return prizeId;
            }

            public String getPrizeName() {
                return prizeName;
            }

            public int getWin() {
                return win;
            }

            public String getWinNum() {
                return winNum;
            }
        }
    }
}
