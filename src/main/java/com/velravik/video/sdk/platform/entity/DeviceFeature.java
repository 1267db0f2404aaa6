/*
 * Pairs a device id with the set of features it supports. Both values are set through setters, and
 * the getter hands back the stored set directly.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.Feature;

import java.util.Set;

/**
 * The features one device supports.
 */
public class DeviceFeature {

    private String deviceId;
    private Set<Feature> features;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the set given to setFeature, not a copy, or null if the setter was never called. The
     * accessors are named in the singular while the field is plural.
     */
    public Set<Feature> getFeature() {
        return features;
    }

    public void setFeature(Set<Feature> features) {
        this.features = features;
    }
}
