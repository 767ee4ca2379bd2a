/*
 * Holds a delivery-address response with two separate address shapes and a list of text notes.
 * Unlike the confirmation holders, none of these classes implement Serializable, so they cannot go
 * through Java serialization as they stand. No field is assigned in this code.
 */
package com.tortedor.sgcore.model.bean;

import java.util.List;

public class SaleDeliveryBean {

    private String code;
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    /**
     * Payload of the response. Either address or the notes list reads null if it was never set.
     */
    public static class DataBean {

        private UserDefaultAddressBean userDefaultAddress;
        private WjAddressBean wjAddress;
        private List<String> notes;

        public List<String> getNotes() {
            return notes;
        }

        public UserDefaultAddressBean getUserDefaultAddress() {
            return userDefaultAddress;
        }

        public WjAddressBean getWjAddress() {
            return wjAddress;
        }

        /**
         * Address holder without an id or status, so it cannot be matched against a user address
         * by addressId.
         */
        public static class WjAddressBean {

            private String content;
            private String district;
            private String mobileNo;
            private String name;

            public String getContent() {
                return content;
            }

            public String getDistrict() {
                return district;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * User address with an addressId and an int status. The status reads 0 when unset.
         */
        public static class UserDefaultAddressBean {
            private String content;
            private String district;
            private String mobileNo;
            private String name;
            private String addressId;
            private int status;

            public String getAddressId() {
                return addressId;
            }

            public String getContent() {
                return content;
            }

            public String getDistrict() {
                return district;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
