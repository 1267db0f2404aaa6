package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;

/**
 * A doorbell push message and the action reported for it.
 */
public class DoolBellState {

    private String deviceId;
    private String pushId;
    private String alarmDeviceId;
    private String msgId;
    private PushMsgType msgType;
    private String msgTitle;
    private String msgBody;
    private boolean hasAttachment;
    private String attType;
    private String attPath;
    private boolean hasRecord;
    private long recordStartTime;
    private int recordTimeLen;
    private RecordStoreSite recordSite;
    private String recordPath;
    private long createTime;
    private AlarmLevel alarmLevel;
    private boolean read;
    private String reportId;
    private DoorbellAction doorbellAction;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setRecordTimeLen(int recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setDoorbellAction(DoorbellAction doorbellAction) {
        this.doorbellAction = doorbellAction;
    }
}
