package com.velravik.video.comm.entity;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;

import java.io.Serializable;

/**
 * One push message, from the push client or from a platform message list. Sent to the app as
 * the EXTRA_PUSH_MSG extra of ACTION_PUSH.
 */
public class PushMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pushId;
    private String msgId;
    private String deviceId;
    private String alarmDeviceId;
    private int channel;
    private PushMsgType msgType;
    private String msgTitle;
    private String msgBody;
    private AlarmLevel alarmLevel;
    private long alarmTime;
    private long createTime;
    private boolean hasAttachment;
    private String attType;
    private String attPath;
    private boolean hasRecord;
    private long recordStartTime;
    private int recordTimeLen;
    private RecordStoreSite recordSite;
    private String recordPath;
    private boolean read;
    private String reporterAcc;
    private String reporterAccLikeName;
    private String reporterAccRemark;
    private int doorBellAction;

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public PushMsgType getMsgType() {
        return msgType;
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

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReporterAcc(String reporterAcc) {
        this.reporterAcc = reporterAcc;
    }

    public void setReporterAccLikeName(String reporterAccLikeName) {
        this.reporterAccLikeName = reporterAccLikeName;
    }

    public void setReporterAccRemark(String reporterAccRemark) {
        this.reporterAccRemark = reporterAccRemark;
    }

    public void setDoorBellAction(int doorBellAction) {
        this.doorBellAction = doorBellAction;
    }
}
