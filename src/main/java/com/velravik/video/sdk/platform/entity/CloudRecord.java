package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.CloudRecordType;

/**
 * One cloud recording of a device channel.
 */
public class CloudRecord {

    private String deviceId;
    private int channel;
    private long startTime;
    private int length;
    private CloudRecordType type;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(CloudRecordType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CloudRecord [deviceId=" + deviceId + ", channel=" + channel + ", startTime=" + startTime
                + ", length=" + length + ", type=" + type + "]";
    }
}
