/*
 * A mutable bean with a getter and setter for each field. It links one sub device to the hub that
 * reports it and records the sub device's work state. Each field is null until its setter runs.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.WorkState;

/**
 * A sub device that a central (hub) device reports, with its work state.
 */
public class CentralSubDeviceInfo {

    private String deviceId;
    /**
     * This is the hub's id, kept apart from deviceId, which is the sub device's own id.
     */
    private String centerDeviceId;
    private String deviceName;
    private WorkState workState;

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public void setWorkState(WorkState workState) {
        this.workState = workState;
    }
}
