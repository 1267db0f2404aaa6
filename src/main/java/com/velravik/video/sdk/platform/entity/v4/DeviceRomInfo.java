/*
 * Mutable holder for one firmware check, with two parallel groups of fields. One group is for the
 * device and the other, prefixed wifi, is for its Wi-Fi board. Each group has its own id, status,
 * two version strings, creation time and change log. Nothing here compares the fields or derives
 * one from another; each is set and read on its own.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.RomStatus;

/**
 * Firmware check of one device: the main board and its Wi-Fi board.
 */
public class DeviceRomInfo {

    private String deviceId;
    /**
     * A RomStatus value that stays null until set.
     */
    private RomStatus romStatus;
    /**
     * romVersion and romCurVersion are two separate version strings, and no logic here relates
     * them.
     */
    private String romVersion;
    private String romCurVersion;
    private long createTime;
    private String changeLog;
    /**
     * The Wi-Fi board has its own device id, so the two groups can refer to different ids.
     */
    private String wifiDeviceId;
    private RomStatus wifiRomStatus;
    private String wifiRomVersion;
    private String wifiRomCurVersion;
    /**
     * wifiCreateTime and createTime are separate longs, each 0 until set.
     */
    private long wifiCreateTime;
    private String wifiChangeLog;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public RomStatus getRomStatus() {
        return romStatus;
    }

    public void setRomStatus(RomStatus romStatus) {
        this.romStatus = romStatus;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomCurVersion() {
        return romCurVersion;
    }

    public void setRomCurVersion(String romCurVersion) {
        this.romCurVersion = romCurVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getWifiDeviceId() {
        return wifiDeviceId;
    }

    public void setWifiDeviceId(String wifiDeviceId) {
        this.wifiDeviceId = wifiDeviceId;
    }

    public RomStatus getWifiRomStatus() {
        return wifiRomStatus;
    }

    public void setWifiRomStatus(RomStatus wifiRomStatus) {
        this.wifiRomStatus = wifiRomStatus;
    }

    public String getWifiRomVersion() {
        return wifiRomVersion;
    }

    public void setWifiRomVersion(String wifiRomVersion) {
        this.wifiRomVersion = wifiRomVersion;
    }

    public String getWifiRomCurVersion() {
        return wifiRomCurVersion;
    }

    public void setWifiRomCurVersion(String wifiRomCurVersion) {
        this.wifiRomCurVersion = wifiRomCurVersion;
    }

    public long getWifiCreateTime() {
        return wifiCreateTime;
    }

    public void setWifiCreateTime(long wifiCreateTime) {
        this.wifiCreateTime = wifiCreateTime;
    }

    public String getWifiChangeLog() {
        return wifiChangeLog;
    }

    public void setWifiChangeLog(String wifiChangeLog) {
        this.wifiChangeLog = wifiChangeLog;
    }
}
