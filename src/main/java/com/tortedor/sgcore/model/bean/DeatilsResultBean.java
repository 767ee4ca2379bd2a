/*
 * Maps one order's detail response. The wrapper's data holds the order's text fields (brand,
 * product, series, conclusion, genuineFake, money and several times) and image lists, each typed
 * by its own nested bean. It also holds the staff list in sysUserList and the satisfied and
 * dissatisfied tags in satisVO. The whole graph implements Serializable, so Java serialization of
 * an instance only succeeds if every object reachable at runtime is serializable too, including
 * the CouponIBean entries of fastList and the IdentifyFeedBackbean tags. Only
 * MustucDiscernOrderImgsBean and ExampleDiscernOrderImgsBean expose setters; everything else is
 * read through getters.
 */
package com.tortedor.sgcore.model.bean;

import com.tortedor.sgcore.model.bean.Identifier.IdentifyFeedBackbean;

import java.io.Serializable;
import java.util.List;

public class DeatilsResultBean implements Serializable {
    /**
     * An explicit serialVersionUID keeps stored instances readable after compatible field changes.
     * Changing this number makes previously serialized copies fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1;
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean implements Serializable {
        /**
         * Each class's serialVersionUID is checked on its own, so this value 2 and the outer value
         * 1 do not need to match.
         */
        private static final long serialVersionUID = 2;
        private List<AddtionDiscernOrderImgsBean> addtionDiscernOrderImgs;
        private String batchNumber;
        private String brandEnglishName;
        private String brandName;
        private String conclusion;
        private String createTime;
        private String discernOrderId;
        private String discernTime;
        private List<ExampleDiscernOrderImgsBean> exampleDiscernOrderImgs;
        /**
         * Read through getFastOnlineList(); no getter carries the field's own name.
         */
        private List<CouponIBean> fastList;
        private String genuineFake;
        private String headImgUrl;
        private String leavingAmessage;
        /**
         * Money is kept as text, so any arithmetic needs parsing first and must handle a null or
         * non-numeric value.
         */
        private String money;
        private List<MustucDiscernOrderImgsBean> mustucDiscernOrderImgs;
        private String nickName;
        /**
         * Both partner and recheck are ints that hold 0 until assigned. The code here gives no
         * meaning to particular values.
         */
        private int partner;
        private String productExampleImg;
        private String productName;
        private int recheck;
        private SatisVOBean satisVO;// 评价标签列表
        private List<SelectucDiscernOrderImgsBean> selectucDiscernOrderImgs;
        private String seriesName;
        private String speedType;
        private int status;
        //鉴定人员列表
        private List<UcDiscernSysUserBean> sysUserList;
        private String sysUserName;
        private List<UcDiscernOrderProplemImgsBean> ucDiscernOrderProplemImgs;
        private String userHeadImgUrl;

        /**
         * SatisVOBean declares no serialVersionUID, so the runtime computes one from its members.
         * Adding, removing or retyping a member changes that number and makes copies serialized
         * earlier unreadable. The same holds for the other nested beans here that declare none.
         */
        public static class SatisVOBean implements Serializable {

            /**
             * These lists are package-private rather than private, so code in the same package can
             * read them directly as well as through the getters.
             */
            List<IdentifyFeedBackbean> dissatisfiedList;//不满意标签

            List<IdentifyFeedBackbean> satisfiedList; //满意标签

            public List<IdentifyFeedBackbean> getDissatisfiedList() {
                return dissatisfiedList;
            }

            public List<IdentifyFeedBackbean> getSatisfiedList() {
                return satisfiedList;
            }
        }

        /**
         * One entry per staff member in sysUserList, each with its own discernTime and avatar. The
         * single sysUserName and discernTime on DataBean sit alongside this list.
         */
        public static class UcDiscernSysUserBean implements Serializable {
            private String discernTime;
            private String headImgUrl;
            private String sysUserName;

            public String getDiscernTime() {
                return this.discernTime;
            }

            public String getHeadImgUrl() {
                return this.headImgUrl;
            }

            public String getSysUserName() {
                return this.sysUserName;
            }
        }

        /**
         * Holds only an id and a name for each entry of ucDiscernOrderProplemImgs.
         */
        public static class UcDiscernOrderProplemImgsBean implements Serializable {
            private String id;
            private String name;

            public String getId() {
                return this.id;
            }

            public String getName() {
                return this.name;
            }
        }

        /**
         * Same image fields as ExampleDiscernOrderImgsBean, but read-only.
         */
        public static class SelectucDiscernOrderImgsBean implements Serializable {
            private String id;
            private String imgIsException;
            private String imgThumbnailUrl;
            private String imgUrl;
            private String name;
            private String productImgId;
            private int type;

            public String getId() {
                return this.id;
            }

            public String getImgIsException() {
                return this.imgIsException;
            }

            public String getImgThumbnailUrl() {
                return this.imgThumbnailUrl;
            }

            public String getImgUrl() {
                return this.imgUrl;
            }

            public String getName() {
                return this.name;
            }

            public String getProductImgId() {
                return this.productImgId;
            }

            public int getType() {
                return this.type;
            }
        }

        /**
         * The only nested image bean that has setters for all its editable fields, so instances
         * can be built or edited locally.
         */
        public static class MustucDiscernOrderImgsBean implements Serializable {
            private static final long serialVersionUID = 3;
            /**
             * Both exampleImgUrl and productExampleImg have getters but no setters, so an instance
             * built locally leaves them null.
             */
            private String exampleImgUrl;
            private String id;
            private String imgIsException;
            private String imgThumbnailUrl;
            private String imgUrl;
            private String name;
            private String productExampleImg;
            private String productImgId;
            private int type;

            public String getExampleImgUrl() {
                return this.exampleImgUrl;
            }

            public String getId() {
                return this.id;
            }

            public String getImgIsException() {
                return this.imgIsException;
            }

            public String getImgThumbnailUrl() {
                return this.imgThumbnailUrl;
            }

            public String getImgUrl() {
                return this.imgUrl;
            }

            public String getName() {
                return this.name;
            }

            public String getProductExampleImg() {
                return this.productExampleImg;
            }

            public String getProductImgId() {
                return this.productImgId;
            }

            public int getType() {
                return this.type;
            }

            /**
             * The setters return void, so they cannot be chained; each field is set in its own
             * statement.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setImgIsException(String imgIsException) {
                this.imgIsException = imgIsException;
            }

            public void setImgThumbnailUrl(String imgThumbnailUrl) {
                this.imgThumbnailUrl = imgThumbnailUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProductImgId(String productImgId) {
                this.productImgId = productImgId;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Getters cover only id, imgUrl, name and type. The values of imgIsException,
         * imgThumbnailUrl and productImgId are held but not readable through methods.
         */
        public static class ExampleDiscernOrderImgsBean implements Serializable {
            private String id;
            private String imgIsException;
            private String imgThumbnailUrl;
            private String imgUrl;
            private String name;
            private String productImgId;
            private int type;

            public String getId() {
                return this.id;
            }

            public String getImgUrl() {
                return this.imgUrl;
            }

            public String getName() {
                return this.name;
            }

            public int getType() {
                return this.type;
            }

            /**
             * The only setter, letting a caller reassign the id of an example image after it has
             * been received.
             */
            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Carries the same seven fields as SelectucDiscernOrderImgsBean and declares no methods.
         */
        public static class AddtionDiscernOrderImgsBean implements Serializable {
            private String id;
            private String imgIsException;
            private String imgThumbnailUrl;
            private String imgUrl;
            private String name;
            private String productImgId;
            private int type;
        }

        public String getBatchNumber() {
            return this.batchNumber;
        }

        public String getBrandName() {
            return this.brandName;
        }

        public String getConclusion() {
            return this.conclusion;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getDiscernOrderId() {
            return this.discernOrderId;
        }

        public String getDiscernTime() {
            return this.discernTime;
        }

        public List<ExampleDiscernOrderImgsBean> getExampleDiscernOrderImgs() {
            return this.exampleDiscernOrderImgs;
        }

        /**
         * Returns the fastList field. The getter's name differs from the field's, which matters
         * when searching for where fastList is used.
         */
        public List<CouponIBean> getFastOnlineList() {
            return this.fastList;
        }

        public String getGenuineFake() {
            return this.genuineFake;
        }

        public String getHeadImgUrl() {
            return this.headImgUrl;
        }

        public String getLeavingAmessage() {
            return this.leavingAmessage;
        }

        public String getMoney() {
            return this.money;
        }

        /**
         * Its element type is Serializable, like the other image lists here.
         */
        public List<MustucDiscernOrderImgsBean> getMustucDiscernOrderImgs() {
            return this.mustucDiscernOrderImgs;
        }

        public String getNickName() {
            return this.nickName;
        }

        public int getPartner() {
            return this.partner;
        }

        public String getProductExampleImg() {
            return this.productExampleImg;
        }

        public String getProductName() {
            return this.productName;
        }

        public int getRecheck() {
            return this.recheck;
        }

        /**
         * Named getSatisVOBean although the field is satisVO. Returns null until satisVO is
         * assigned, so callers must check before reading either tag list.
         */
        public SatisVOBean getSatisVOBean() {
            return satisVO;
        }

        public List<SelectucDiscernOrderImgsBean> getSelectucDiscernOrderImgs() {
            return this.selectucDiscernOrderImgs;
        }

        public String getSeriesName() {
            return this.seriesName;
        }

        public String getSpeedType() {
            return this.speedType;
        }

        public int getStatus() {
            return this.status;
        }

        /**
         * Null until assigned; check before iterating.
         */
        public List<UcDiscernSysUserBean> getSysUserList() {
            return this.sysUserList;
        }

        public String getSysUserName() {
            return this.sysUserName;
        }

        public List<UcDiscernOrderProplemImgsBean> getUcDiscernOrderProplemImgs() {
            return this.ucDiscernOrderProplemImgs;
        }

        public String getUserHeadImgUrl() {
            return this.userHeadImgUrl;
        }


    }


}
