package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.RecordStoreSite;

/**
 * Where and how to play one cloud recording: storage site, path, offset, codecs and the
 * storage credentials.
 */
public class CloudRecordPlayInfo {

    private RecordStoreSite site;
    private String path;
    private long playTime;
    private String version;
    private int audioType;
    private int videoType;
    private String bucket;
    private String secretId;
    private String secretKey;
    private String host;

    public void setSite(RecordStoreSite site) {
        this.site = site;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
