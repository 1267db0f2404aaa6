/*
 * A serializable holder with no logic: each field has one getter and one setter, with no checks,
 * defaults or derived values. A field the source left out stays null, zero or false.
 */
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

    /**
     * Fixed, so serialized messages still read back after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private String pushId;
    private String msgId;
    private String deviceId;
    private String alarmDeviceId;
    private int channel;
    /**
     * Kept as enum values; the enums' number lookups give null for a number they do not know, so
     * this field and the two other enum fields may hold null.
     */
    private PushMsgType msgType;
    private String msgTitle;
    private String msgBody;
    private AlarmLevel alarmLevel;
    private long alarmTime;
    private long createTime;
    /**
     * Set apart from attType and attPath; nothing here keeps the flag and those fields in step.
     */
    private boolean hasAttachment;
    private String attType;
    private String attPath;
    /**
     * Likewise set apart from the record start, length, site and path.
     */
    private boolean hasRecord;
    private long recordStartTime;
    private int recordTimeLen;
    private RecordStoreSite recordSite;
    private String recordPath;
    /**
     * false until setRead is called.
     */
    private boolean read;
    private String reporterAcc;
    private String reporterAccLikeName;
    private String reporterAccRemark;
    /**
     * Kept as the raw number; DoorbellAction.getDoorbellAction turns it into an action, and the
     * default 0 maps to NO_ACTION.
     */
    private int doorBellAction;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public int getChannel() {
        return channel;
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

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public AlarmLevel getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public int getRecordTimeLen() {
        return recordTimeLen;
    }

    public void setRecordTimeLen(int recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public RecordStoreSite getRecordSite() {
        return recordSite;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getReporterAcc() {
        return reporterAcc;
    }

    public void setReporterAcc(String reporterAcc) {
        this.reporterAcc = reporterAcc;
    }

    public String getReporterAccLikeName() {
        return reporterAccLikeName;
    }

    public void setReporterAccLikeName(String reporterAccLikeName) {
        this.reporterAccLikeName = reporterAccLikeName;
    }

    public String getReporterAccRemark() {
        return reporterAccRemark;
    }

    public void setReporterAccRemark(String reporterAccRemark) {
        this.reporterAccRemark = reporterAccRemark;
    }

    public int getDoorBellAction() {
        return doorBellAction;
    }

    /**
     * Any int is accepted, including numbers that no DoorbellAction matches, which the lookup
     * turns into null.
     */
    public void setDoorBellAction(int doorBellAction) {
        this.doorBellAction = doorBellAction;
    }
}
