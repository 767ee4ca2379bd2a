/*
 * Response envelope whose data is a list of entries, each holding an article id, creation time,
 * pictures, subtitle and title, all as strings.
 */
package com.tortedor.sgcore.model.bean.home;

import java.util.List;

public class HomeRecentDynaBean {
    /**
     * code : 0000
     * message : 操作成功
     */

    private String code;
    private String message;
    /**
     * Null, not empty, when the response carries no data array, so iterate only after a null
     * check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * articleId : 742d36class80df074f5d764d71b
         * createTime : 2018-03-09 17:36:36
         * subtitle : yerftrdfgfdgngngfdgfcgfdbnkjh大神大师大神的sfgfdgdfgdgnbdfgffdgvfdfbgfddssssgggggggcvbhgfghhhhtfgffffffffffgggggggggggggggggygytrfdfggfgdgggggggggdfgdfgdfnghjkgfdsdfghjkpoiuytrdsertyuiolkjhgfdsdfghjklmnbvcxzzxcvbnmsdfghjklkjhgfdsdxzxcvbnmkjhcvbnm
         * title : 大神的sfgfdgdfgdgnbdfgffdgvfdfbgfddssssggggggggg
         */

        private String articleId;
        private String createTime;
        /**
         * pictures does not appear in the sample and is a single String rather than a list, so a
         * missing key leaves it null.
         */
        private String pictures;
        private String subtitle;
        private String title;

        public String getArticleId() {
            return articleId;
        }

        /**
         * createTime stays text in whatever format the response uses; nothing here parses it.
         */
        public String getCreateTime() {
            return createTime;
        }

        public String getPictures() {
            return pictures;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
