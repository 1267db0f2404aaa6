/*
 * Mutable holder describing one recording: device and channel, storage site and path, size, type,
 * start time and length.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.sdk.platform.constant.RecordType;

/**
 * One video recording of a device channel.
 */
public class VideoRecordInfo {

    private String deviceId;
    private int channel;
    /**
     * site is a RecordStoreSite value; path is a plain string stored as given.
     */
    private RecordStoreSite site;
    private String path;
    /**
     * size, length and channel are int and default to 0; startTime is a long that also defaults to
     * 0.
     */
    private int size;
    private RecordType type;
    private long startTime;
    private int length;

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

    public RecordStoreSite getSite() {
        return site;
    }

    public void setSite(RecordStoreSite site) {
        this.site = site;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public RecordType getType() {
        return type;
    }

    public void setType(RecordType type) {
        this.type = type;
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
}
