/*
 * Response envelope whose data is a list of entries, each with a class name, a head image URL and
 * a nickname.
 */
package com.tortedor.sgcore.model.bean.home;

import java.util.List;

public class HomeRecentIdentBean {
    /**
     * code : 0000
     * message : 操作成功
     */

    private String code;
    private String message;
    /**
     * Null when no data array arrives, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * className : agd bf qq会员 qq空间，ASF招聘 ASF2018-04-02 ASF 12:12:69 ASF招聘 fggf  vhamdvaj b
         * headImgUrl : http://5b0988e595225.cdn.sohucs.com/images/20171114/b2438e1d9bd74ce19d729fe74c8aa9af.jpeg
         */

        private String className;
        private String headImgUrl;
        /**
         * nickName is absent from the sample; like the other fields it stays null when its key is
         * missing.
         */
        private String nickName;

        public String getClassName() {
            return className;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
