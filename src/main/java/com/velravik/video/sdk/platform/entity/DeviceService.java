/*
 * A mutable bean for one value-added service on a device. It holds the service type and state, an
 * expiry time and a free-form argument, each set through its own setter.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;

/**
 * One value-added service of a device and its state.
 */
public class DeviceService {

    private String deviceId;
    /**
     * A primitive long that defaults to 0 until set. This class never compares it to the current
     * time, so expiry is judged elsewhere.
     */
    private long expireTime;
    /**
     * An opaque string whose meaning depends on serviceType. It is stored as given.
     */
    private String serviceArg;
    private DeviceServiceState serviceState;
    private DeviceServiceType serviceType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getServiceArg() {
        return serviceArg;
    }

    public void setServiceArg(String serviceArg) {
        this.serviceArg = serviceArg;
    }

    public DeviceServiceState getServiceState() {
        return serviceState;
    }

    public void setServiceState(DeviceServiceState serviceState) {
        this.serviceState = serviceState;
    }

    public DeviceServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(DeviceServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
