package com.velravik.video.sdk.platform.entity;

/**
 * One channel of a device, the unit a cloud storage order is for.
 */
public class DeviceChannel {

    private String deviceId;
    private int channel;

    public DeviceChannel(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }
}
