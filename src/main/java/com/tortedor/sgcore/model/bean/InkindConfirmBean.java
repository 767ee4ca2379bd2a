/*
 * Holds the response to an in-kind confirmation: a code and message plus one DataBean, and only
 * data has a getter. DataBean carries order, product and pricing strings and nests two address
 * holders: the user's default address, and a second address with the same name, phone, content and
 * district fields. Callers read getData() and then go into DataBean. Every getter returns the
 * stored reference as is, so a field that was never filled stays null.
 */
package com.tortedor.sgcore.model.bean;

public class InkindConfirmBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String materialOrderId;
        private String name;
        /**
         * Kept as a String, so any arithmetic on the appraised price needs the caller to parse it
         * first.
         */
        private String appraisalPrice;
        private String brandId;
        private String brandName;
        private String seriesId;
        private String seriesName;
        private String vedioUrl;
        private String exampleImgUrl;
        private String productId;
        private String identifiableContent;
        private UserDefaultAddressBean userDefaultAddress;
        private WjAddressBean wjAddress;

        public String getMaterialOrderId() {
            return materialOrderId;
        }

        public String getName() {
            return name;
        }

        public String getAppraisalPrice() {
            return appraisalPrice;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getVedioUrl() {
            return vedioUrl;
        }

        public String getExampleImgUrl() {
            return exampleImgUrl;
        }

        public String getIdentifiableContent() {
            return identifiableContent;
        }

        /**
         * Returns null when no default address was filled in, so callers check it before reading
         * its fields.
         */
        public UserDefaultAddressBean getUserDefaultAddress() {
            return userDefaultAddress;
        }

        public static class UserDefaultAddressBean {
            private String addressId;
            private String name;
            private String mobileNo;
            /**
             * The only int field of this address, defaulting to 0 when unset; it has no getter
             * here.
             */
            private int status;
            private String content;
            private String district;

            public String getAddressId() {
                return addressId;
            }

            public String getName() {
                return name;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getContent() {
                return content;
            }

            public String getDistrict() {
                return district;
            }
        }

        public static class WjAddressBean {
            private String name;
            private String mobileNo;
            private String content;
            private String district;
        }
    }
}
