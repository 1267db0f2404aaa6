/*
 * Records, for one device id, whether the Wi-Fi extension board update succeeded and whether the
 * main board update succeeded.
 */
package com.velravik.video.sdk.platform.entity.v4;

/**
 * Both flags are primitive booleans that default to false, so a new instance reports both updates
 * as failed until the setters run. Unlike the other entities here, this class does not implement
 * Serializable.
 */
public class RomUpdate {

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 升级Wifi扩展板是否成功
     */
    private boolean isWifiUpdateSuccess;

    /**
     * 升级主板是否成功
     */
    private boolean isRomUpdateSuccess;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isWifiUpdateSuccess() {
        return isWifiUpdateSuccess;
    }

    public void setWifiUpdateSuccess(boolean isWifiUpdateSuccess) {
        this.isWifiUpdateSuccess = isWifiUpdateSuccess;
    }

    public boolean isRomUpdateSuccess() {
        return isRomUpdateSuccess;
    }

    public void setRomUpdateSuccess(boolean isRomUpdateSuccess) {
        this.isRomUpdateSuccess = isRomUpdateSuccess;
    }

    @Override
    public String toString() {
        return "RomUpdate [deviceId=" + deviceId + ", isWifiUpdateSuccess=" + isWifiUpdateSuccess + ", isRomUpdateSuccess="
                + isRomUpdateSuccess + "]";
    }

}
