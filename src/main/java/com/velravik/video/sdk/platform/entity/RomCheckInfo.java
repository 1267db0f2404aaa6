/*
 * Mutable holder for one device's firmware check, filled through setters. Nothing here works out
 * hasUpdate from the two version strings.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * Firmware check of one device: current and newest version.
 */
public class RomCheckInfo {

    private String deviceId;
    private String changeLog;
    /**
     * Defaults to 0 until it is set.
     */
    private long createTime;
    /**
     * Defaults to false until set, so an unfilled object reads as having no update.
     */
    private boolean hasUpdate;
    private String newestRomVersion;
    private String currentRomVersion;
    private String downloadUrl;
    /**
     * Stored as a String exactly as given; no file is hashed or compared against it here.
     */
    private String fileMd5;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The boolean getter is named "is" plus the field name, so the property reads as hasUpdate.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getNewestRomVersion() {
        return newestRomVersion;
    }

    public void setNewestRomVersion(String newestRomVersion) {
        this.newestRomVersion = newestRomVersion;
    }

    public String getCurrentRomVersion() {
        return currentRomVersion;
    }

    public void setCurrentRomVersion(String currentRomVersion) {
        this.currentRomVersion = currentRomVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
}
