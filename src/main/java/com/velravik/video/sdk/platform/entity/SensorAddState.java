/*
 * Mutable holder for the result of one sensor add check. It keeps two device ids: deviceId for the
 * sensor and centerDeviceId for the central device it would go under.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;

/**
 * Whether a sensor can be added under a central device, and whether its id is valid.
 */
public class SensorAddState {

    private String deviceId;
    /**
     * addType and sensorIdLegitimacy are enum values that stay null until set, so callers must
     * handle an answer that was never filled in.
     */
    private AddType addType;
    private String centerDeviceId;
    /**
     * A plain string, stored as given.
     */
    private String ownerName;
    private SensorIdLegitimacy sensorIdLegitimacy;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public AddType getAddType() {
        return addType;
    }

    public void setAddType(AddType addType) {
        this.addType = addType;
    }

    public String getCenterDeviceId() {
        return centerDeviceId;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public SensorIdLegitimacy getSensorIdLegitimacy() {
        return sensorIdLegitimacy;
    }

    /**
     * This is the only setter for sensorIdLegitimacy, and getSensorIdLegitimacy returns what it
     * stored.
     */
    public void seteSensorIdLegitimacy(SensorIdLegitimacy sensorIdLegitimacy) {
        this.sensorIdLegitimacy = sensorIdLegitimacy;
    }
}
