/*
 * Mutable holder for one system message: its id, the device it concerns, its type, creation time,
 * read flag and body text.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.SystemMsgType;

/**
 * A system message to the account.
 */
public class SystemMsg {

    private String id;
    private String deviceId;
    private SystemMsgType systemMsgType;
    /**
     * A long that defaults to 0; no unit is fixed here.
     */
    private long createTime;
    /**
     * Defaults to false until set, so an unfilled message reads as unread.
     */
    private boolean hasRead;
    private String msgBody;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public SystemMsgType getSystemMsgType() {
        return systemMsgType;
    }

    public void setSystemMsgType(SystemMsgType systemMsgType) {
        this.systemMsgType = systemMsgType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }
}
