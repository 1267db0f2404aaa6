/*
 * A mutable bean that gathers what a player needs to open one cloud recording. It holds the
 * storage site, the path and a start offset, plus version and codec codes and the storage bucket,
 * credentials and host. Each field has a getter and setter, and nothing checks the values.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.RecordStoreSite;

/**
 * Where and how to play one cloud recording: storage site, path, offset, codecs and the
 * storage credentials.
 */
public class CloudRecordPlayInfo {

    private RecordStoreSite site;
    private String path;
    /**
     * A primitive long that defaults to 0 when unset, so an unset offset looks the same as a real
     * offset of 0.
     */
    private long playTime;
    private String version;
    /**
     * The audio and video codec codes are raw ints, and their meaning is defined outside this
     * class.
     */
    private int audioType;
    private int videoType;
    private String bucket;
    private String secretId;
    /**
     * This class does not override toString, so printing the object shows only the default Object
     * form of class name and hash. The key appears only through getSecretKey.
     */
    private String secretKey;
    private String host;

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

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getAudioType() {
        return audioType;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
