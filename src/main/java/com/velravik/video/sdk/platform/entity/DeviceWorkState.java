/*
 * Pairs a device id with its WorkState. The fields are protected, so subclasses can reach them
 * directly as well as through the accessors.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.WorkState;

/**
 * The work state of one device in a scene.
 */
public class DeviceWorkState {

    protected String deviceId;
    protected WorkState workState;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public WorkState getWorkState() {
        return workState;
    }

    public void setWorkState(WorkState workState) {
        this.workState = workState;
    }
}
