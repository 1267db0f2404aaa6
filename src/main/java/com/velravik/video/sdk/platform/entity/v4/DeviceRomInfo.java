package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.RomStatus;

/**
 * Firmware check of one device: the main board and its Wi-Fi board.
 */
public class DeviceRomInfo {

    private String deviceId;
    private RomStatus romStatus;
    private String romVersion;
    private String romCurVersion;
    private long createTime;
    private String changeLog;
    private String wifiDeviceId;
    private RomStatus wifiRomStatus;
    private String wifiRomVersion;
    private String wifiRomCurVersion;
    private long wifiCreateTime;
    private String wifiChangeLog;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRomStatus(RomStatus romStatus) {
        this.romStatus = romStatus;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public void setRomCurVersion(String romCurVersion) {
        this.romCurVersion = romCurVersion;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setWifiDeviceId(String wifiDeviceId) {
        this.wifiDeviceId = wifiDeviceId;
    }

    public void setWifiRomStatus(RomStatus wifiRomStatus) {
        this.wifiRomStatus = wifiRomStatus;
    }

    public void setWifiRomVersion(String wifiRomVersion) {
        this.wifiRomVersion = wifiRomVersion;
    }

    public void setWifiRomCurVersion(String wifiRomCurVersion) {
        this.wifiRomCurVersion = wifiRomCurVersion;
    }

    public void setWifiCreateTime(long wifiCreateTime) {
        this.wifiCreateTime = wifiCreateTime;
    }

    public void setWifiChangeLog(String wifiChangeLog) {
        this.wifiChangeLog = wifiChangeLog;
    }
}
