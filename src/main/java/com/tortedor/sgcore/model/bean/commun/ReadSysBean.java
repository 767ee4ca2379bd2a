/*
 * System notice record with content, create and update times, push link, push type, push zone and
 * a status, all kept as strings. noticeId, mobiles, operateUserId and operateUserName have no
 * getters, so callers cannot read them through this class.
 */
package com.tortedor.sgcore.model.bean.commun;

public class ReadSysBean {

    private String content;
    private String createTime;
    private String noticeId;
    private String mobiles;
    private String operateUserId;
    private String operateUserName;
    private String pushLink;
    private String pushType;
    private String pushZone;
    private String status;
    private String updateTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPushLink() {
        return pushLink;
    }

    public String getPushType() {
        return pushType;
    }

    public String getPushZone() {
        return pushZone;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
