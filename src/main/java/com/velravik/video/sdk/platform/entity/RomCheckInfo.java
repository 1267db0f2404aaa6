package com.velravik.video.sdk.platform.entity;

/**
 * Firmware check of one device: current and newest version.
 */
public class RomCheckInfo {

    private String deviceId;
    private String changeLog;
    private long createTime;
    private boolean hasUpdate;
    private String newestRomVersion;
    private String currentRomVersion;
    private String downloadUrl;
    private String fileMd5;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setNewestRomVersion(String newestRomVersion) {
        this.newestRomVersion = newestRomVersion;
    }

    public void setCurrentRomVersion(String currentRomVersion) {
        this.currentRomVersion = currentRomVersion;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }
}
