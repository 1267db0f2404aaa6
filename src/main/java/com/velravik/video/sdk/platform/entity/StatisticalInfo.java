/*
 * Mutable holder for the counters and the abnormal message one device reports. It is keyed by
 * deviceId together with centerDeviceId.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * Statistics a device reports.
 */
public class StatisticalInfo {

    private String deviceId;
    private String centerDeviceId;
    /**
     * Stays null until set.
     */
    private String abnormalMsg;
    /**
     * All three counts are int and default to 0, so a count that was never set looks the same as a
     * reported zero.
     */
    private int noResponseNum;
    private int unlockingNum;
    private int refuseNum;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCenterDeviceId() {
        return centerDeviceId;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public String getAbnormalMsg() {
        return abnormalMsg;
    }

    public void setAbnormalMsg(String abnormalMsg) {
        this.abnormalMsg = abnormalMsg;
    }

    public int getNoResponseNum() {
        return noResponseNum;
    }

    public void setNoResponseNum(int noResponseNum) {
        this.noResponseNum = noResponseNum;
    }

    public int getUnlockingNum() {
        return unlockingNum;
    }

    public void setUnlockingNum(int unlockingNum) {
        this.unlockingNum = unlockingNum;
    }

    public int getRefuseNum() {
        return refuseNum;
    }

    public void setRefuseNum(int refuseNum) {
        this.refuseNum = refuseNum;
    }
}
