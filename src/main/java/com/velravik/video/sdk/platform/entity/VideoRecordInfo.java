package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.sdk.platform.constant.RecordType;

/**
 * One video recording of a device channel.
 */
public class VideoRecordInfo {

    private String deviceId;
    private int channel;
    private RecordStoreSite site;
    private String path;
    private int size;
    private RecordType type;
    private long startTime;
    private int length;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setSite(RecordStoreSite site) {
        this.site = site;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(RecordType type) {
        this.type = type;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
