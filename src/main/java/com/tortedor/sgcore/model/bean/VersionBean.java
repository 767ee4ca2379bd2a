/*
 * Holds an app-version response. Only the Android version and description, the update flag and the
 * force value are readable; code, message and the remaining fields have no getters.
 */
package com.tortedor.sgcore.model.bean;

public class VersionBean {

    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String androidAppVersion;
        private String androidDescription;
        /**
         * androidNetVersion and the iOS fields are typed Object with no getters, so their contents
         * are not used through this class.
         */
        private Object androidNetVersion;
        private Object iosAppVersion;
        private Object iosDescription;
        private Object iosNetVersion;
        private boolean update;
        /**
         * force is a raw int held apart from update; this class does not combine the two or give
         * force's values a meaning.
         */
        private int force;


        public String getAndroidAppVersion() {
            return androidAppVersion;
        }
        public String getAndroidDescription() {
            return androidDescription;
        }
        public int getForce() {
            return force;
        }

        public boolean isUpdate() {
            return update;
        }
    }
}
