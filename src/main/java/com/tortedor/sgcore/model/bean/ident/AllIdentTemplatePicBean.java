/*
 * Paged response read top-down through getData, getItems and getImgs, forming a tree: page, then
 * templates, then images. The page level carries paging numbers plus IdentTemplateBean items, each
 * template holds ids, a product name and its own list of IdentTemplatePicBean images. Nothing here
 * assigns fields, so any level may be null when its key is missing.
 */
package com.tortedor.sgcore.model.bean.ident;

import java.util.List;

public class AllIdentTemplatePicBean {
    /**
     * code : 0000
     * message : null
     */

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * The paging ints come from the response and are not computed here. In the sample, totalCount
     * 4 with pageSize 10 gives ceil(4 / 10) = 1, which matches totalPage 1.
     */
    public static class DataBean {
        /**
         * pageNumber : 1
         * pageSize : 10
         * totalCount : 4
         * totalPage : 1
         */

        private int pageNumber;
        private int pageSize;
        private int totalCount;
        private int totalPage;
        /**
         * The element type is the nested IdentTemplateBean. The list is null when the items key is
         * absent.
         */
        private List<IdentTemplateBean> items;

        public List<IdentTemplateBean> getItems() {
            return items;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * One template: discernOrderId, productId and productName are strings, and imgs holds its
     * pictures.
     */
    public static class IdentTemplateBean {
        /**
         * discernOrderId : 10101
         * productId : 1f777789898-
         * productName : 识图模板
         */

        private String discernOrderId;
        private String productId;
        private String productName;
        /**
         * The element type is the nested IdentTemplatePicBean. Like items, it is null when no imgs
         * key arrives.
         */
        private List<IdentTemplatePicBean> imgs;

        public String getDiscernOrderId() {
            return discernOrderId;
        }

        public List<IdentTemplatePicBean> getImgs() {
            return imgs;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }
    }

    /**
     * Image record whose create and update times remain unparsed strings.
     */
    public static class IdentTemplatePicBean {
        /**
         * createTime : 2018-04-18T01:44:07.495
         * discernOrderId : 1aa10101
         * id : 3b270f2189364332b764ac9f16373816
         * name : 留所第一个
         * productImgId : 33333a3
         * updateTime : 2018-04-18T01:44:07.49
         */

        private String createTime;
        private String discernOrderId;
        private String id;
        /**
         * imgThumbnailUrl and imgUrl are not in the sample, so they stay null unless the response
         * sends them.
         */
        private String imgThumbnailUrl;
        private String imgUrl;
        private String name;
        private String productImgId;
        private String updateTime;

        public String getCreateTime() {
            return createTime;
        }

        public String getDiscernOrderId() {
            return discernOrderId;
        }

        public String getId() {
            return id;
        }

        public String getImgThumbnailUrl() {
            return imgThumbnailUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getProductImgId() {
            return productImgId;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
