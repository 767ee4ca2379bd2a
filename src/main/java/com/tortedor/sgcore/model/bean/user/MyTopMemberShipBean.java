/*
 * Models the reply that carries a personal-member top-bar offer: an envelope of code, data and
 * message, around a nested DataBean with the offer's text, prices, image and ship id. Callers
 * reach the offer only through getData, then read its image address or ship id.
 */
package com.tortedor.sgcore.model.bean.user;

public class MyTopMemberShipBean {

    /**
     * code : 1
     * data : {"customerService":"个人会员顶部栏客服电话","description":"个人会员顶部栏描述","imgUrl":"http://a.jpg","markingPrice":"个人顶部栏原价","price":"个人顶部栏现价","remark":"个人顶部栏备注","shipId":3}
     * message : 查询成功
     */

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * customerService : 个人会员顶部栏客服电话
         * description : 个人会员顶部栏描述
         * imgUrl : http://a.jpg
         * markingPrice : 个人顶部栏原价
         * price : 个人顶部栏现价
         * remark : 个人顶部栏备注
         */
        private String customerService;
        private String description;
        private String imgUrl;
        private String markingPrice;
        /**
         * name is not in the sample above, and shipId is kept as a String; of these eight fields
         * only imgUrl and shipId have getters.
         */
        private String name;
        private String price;
        private String remark;
        private String shipId;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getShipId() {
            return shipId;
        }
    }
}
