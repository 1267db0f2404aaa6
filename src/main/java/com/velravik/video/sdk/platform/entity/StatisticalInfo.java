package com.velravik.video.sdk.platform.entity;

/**
 * Statistics a device reports.
 */
public class StatisticalInfo {

    private String deviceId;
    private String centerDeviceId;
    private String abnormalMsg;
    private int noResponseNum;
    private int unlockingNum;
    private int refuseNum;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public void setAbnormalMsg(String abnormalMsg) {
        this.abnormalMsg = abnormalMsg;
    }

    public void setNoResponseNum(int noResponseNum) {
        this.noResponseNum = noResponseNum;
    }

    public void setUnlockingNum(int unlockingNum) {
        this.unlockingNum = unlockingNum;
    }

    public void setRefuseNum(int refuseNum) {
        this.refuseNum = refuseNum;
    }
}
