/*
 * Holds the result of a version check: a code, a message and a payload. The payload has
 * force-update flags, build version data, download and shortcut URLs, and file metadata. Unlike
 * most response holders here, it exposes code and message through getters. Every payload field can
 * only be read, except buildVersionNo.
 */
package com.tortedor.sgcore.model.bean;

public class PgyCheckPhpBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The version check payload. Its booleans default to false and its ints to 0 when absent.
     */
    public static class DataBean {

        private String appKey;
        private boolean buildHaveNewVersion;
        private boolean needForceUpdate;
        /**
         * forceUpdateVersionNo is held as a String, while buildVersionNo is an int. Comparing the
         * two needs a conversion, for example parsing "12" before testing it against 12.
         */
        private String forceUpdateVersion;
        private String forceUpdateVersionNo;
        private String buildKey;
        private String buildVersion;
        private int buildVersionNo;
        private String buildDescription;
        private String buildUpdateDescription;
        private String downloadURL;
        private String buildShortcutUrl;
        private String buildName;
        private String buildIcon;
        private String buildFileKey;
        private String buildFileSize;
        private int buildBuildVersion;

        public String getAppKey() {
            return appKey;
        }

        /**
         * Uses the get prefix, unlike isNeedForceUpdate, even though both return booleans.
         */
        public boolean getBuildHaveNewVersion() {
            return buildHaveNewVersion;
        }

        public boolean isNeedForceUpdate() {
            return needForceUpdate;
        }

        public String getForceUpdateVersion() {
            return forceUpdateVersion;
        }

        public String getForceUpdateVersionNo() {
            return forceUpdateVersionNo;
        }

        public String getBuildKey() {
            return buildKey;
        }

        public String getBuildVersion() {
            return buildVersion;
        }

        public int getBuildVersionNo() {
            return buildVersionNo;
        }

        public String getBuildDescription() {
            return buildDescription;
        }

        public String getBuildUpdateDescription() {
            return buildUpdateDescription;
        }

        public String getDownloadURL() {
            return downloadURL;
        }

        public String getBuildShortcutUrl() {
            return buildShortcutUrl;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getBuildIcon() {
            return buildIcon;
        }

        public String getBuildFileKey() {
            return buildFileKey;
        }

        public String getBuildFileSize() {
            return buildFileSize;
        }

        public int getBuildBuildVersion() {
            return buildBuildVersion;
        }

        /**
         * The only setter in this class. It lets a caller overwrite the build version number on a
         * held payload, for example before comparing it.
         */
        public void setBuildVersionNo(int buildVersionNo) {
            this.buildVersionNo = buildVersionNo;
        }
    }
}
