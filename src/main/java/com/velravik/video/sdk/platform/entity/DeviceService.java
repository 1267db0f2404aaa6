package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;

/**
 * One value-added service of a device and its state.
 */
public class DeviceService {

    private String deviceId;
    private long expireTime;
    private String serviceArg;
    private DeviceServiceState serviceState;
    private DeviceServiceType serviceType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setServiceArg(String serviceArg) {
        this.serviceArg = serviceArg;
    }

    public void setServiceState(DeviceServiceState serviceState) {
        this.serviceState = serviceState;
    }

    public void setServiceType(DeviceServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
