/*
 * A mutable bean describing a client update the server offers. It holds the version, the download
 * url, an MD5 string, release notes and an update time, and each field is set through its own
 * setter.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * The newest client version the server offers.
 */
public class ClientUpdateInfo {

    private String version;
    private String url;
    /**
     * Stored exactly as received. This class never computes or compares a digest.
     */
    private String fileMD5;
    private String updateInfo;
    /**
     * A primitive long, so it reads 0 until setUpdateTime is called. The unit is not fixed here.
     */
    private long updateTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
