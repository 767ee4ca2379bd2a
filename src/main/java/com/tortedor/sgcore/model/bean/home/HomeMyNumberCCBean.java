/*
 * Response envelope whose data carries three integer counts: collections, coupons and discerns.
 */
package com.tortedor.sgcore.model.bean.home;

public class HomeMyNumberCCBean {
    /**
     * code : 0000
     * data : {"collections":1,"coupons":6,"discerns":0}
     * message : 操作成功
     */

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * collections : 1
         * coupons : 6
         * discerns : 0
         */

        private int collections;
        private int coupons;
        private int discerns;

        /**
         * The counts are primitives, so a key missing from the response reads as 0, the same as a
         * real zero. getData itself returns null when the data object is absent.
         */
        public int getCollections() {
            return collections;
        }

        public int getCoupons() {
            return coupons;
        }

        public int getDiscerns() {
            return discerns;
        }
    }
}
