/*
 * Mutable holder for one system message. It has the same shape as SystemMsg, but its type is a
 * SysMsgType and its read flag is read through isRead.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.SysMsgType;

/**
 * A system message to the account.
 */
public class SysMsgInfo {

    private String id;
    private String deviceId;
    private SysMsgType sysMsgType;
    /**
     * A long that defaults to 0 until set.
     */
    private long createTime;
    /**
     * Defaults to false, so an unfilled message reads as unread.
     */
    private boolean read;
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

    public SysMsgType getSysMsgType() {
        return sysMsgType;
    }

    public void setSysMsgType(SysMsgType sysMsgType) {
        this.sysMsgType = sysMsgType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }
}
