/*
 * Holds the response for starting an identification. Its DataBean carries the prepared order id,
 * product id, order total, an assigned teacher, a link, a product summary, two lists of picture
 * beans and official-union display data. Getters return stored references directly, so lists and
 * nested beans are null when not provided. genuineFake is the only field given a non-null default.
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.Identifier.LauchIdentifyPicBean;

import java.util.List;

public class LaunchIdentifyBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String prepareDiscernOrderId;
        private String materialProductId;
        /**
         * Held as a String, so any arithmetic on the total requires the caller to parse it.
         */
        private String orderTotal;
        private IdentifyTeacherBean identifyTeacher;
        private String h5Link;
        private ProductBean product;
        /**
         * Initialised to "", so a caller can call equals on getGenuineFake() without a null check
         * as long as nothing assigns null to it.
         */
        private String genuineFake = "";
        /**
         * This list and productChoseModelList both hold LauchIdentifyPicBean items. They are
         * separate lists, and neither getter copies them.
         */
        private List<LauchIdentifyPicBean> productModelList;
        private List<LauchIdentifyPicBean> productChoseModelList;
        /**
         * An int that defaults to 0 when unset; its image and intro text come from the next two
         * string fields.
         */
        private int officialUnion;
        private String officialUnionImg;
        private String officialUnionIntro;
        private int discernTimes;

        public String getGenuineFake() {
            return genuineFake;
        }

        public String getH5Link() {
            return h5Link;
        }

        public IdentifyTeacherBean getIdentifyTeacher() {
            return identifyTeacher;
        }

        public String getMaterialProductId() {
            return materialProductId;
        }

        public String getPrepareDiscernOrderId() {
            return prepareDiscernOrderId;
        }

        public ProductBean getProduct() {
            return product;
        }

        public List<LauchIdentifyPicBean> getProductModelList() {
            return productModelList;
        }

        public List<LauchIdentifyPicBean> getProductChoseModelList() {
            return productChoseModelList;
        }

        public int getOfficialUnion() {
            return officialUnion;
        }

        public String getOfficialUnionImg() {
            return officialUnionImg;
        }

        public String getOfficialUnionIntro() {
            return officialUnionIntro;
        }

        public static class ProductBean {
            private String brandName;
            private String productId;
            private String name;
            private String imageUrl;
            private String versionIntroduction;
            private String versionDescription;

            public String getBrandName() {
                return brandName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public String getVersionDescription() {
                return versionDescription;
            }

            public String getVersionIntroduction() {
                return versionIntroduction;
            }
        }

        public static class IdentifyTeacherBean {
            private String headImageUrl;
            private String nickName;
            /**
             * Held as a String rather than a number, so ordering or comparing queue positions
             * needs parsing first.
             */
            private String queue;
            private String identifyId;

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getQueue() {
                return queue;
            }

            public String getIdentifyId() {
                return identifyId;
            }
        }
    }
}
