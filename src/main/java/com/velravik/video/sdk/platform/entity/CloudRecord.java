/*
 * A mutable bean for one cloud recording of a device channel: the device, the channel, the start
 * time, the length and the type. Setters fill it in, and toString prints every field for logs.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.CloudRecordType;

/**
 * One cloud recording of a device channel.
 */
public class CloudRecord {

    private String deviceId;
    private int channel;
    private long startTime;
    /**
     * This is an int. A caller that adds it to startTime should first check that both values use
     * the same unit.
     */
    private int length;
    private CloudRecordType type;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public CloudRecordType getType() {
        return type;
    }

    public void setType(CloudRecordType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order. For example, deviceId d1 on channel 0 gives
        // CloudRecord [deviceId=d1, channel=0, startTime=..., length=..., type=...], and a null
        // deviceId or type prints as null.
        return "CloudRecord [deviceId=" + deviceId + ", channel=" + channel + ", startTime=" + startTime
                + ", length=" + length + ", type=" + type + "]";
    }
}
