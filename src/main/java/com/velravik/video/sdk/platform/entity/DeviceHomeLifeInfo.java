/*
 * A mutable bean holding everything a home-life device may report. It covers identity and hub,
 * online and work state, link quality, power and battery, humidity, air quality, switch readings
 * and light colour. One class serves sensors, sockets and lights alike, so most fields stay at
 * their defaults for any given device. Every numeric field is a primitive, so unset readings are
 * indistinguishable from a reported 0.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.WorkState;

/**
 * State a home-life device (sensor, socket, light) reports. batteryRestTime is in ms.
 */
public class DeviceHomeLifeInfo {

    private String deviceId;
    /**
     * The hub this device reports through, beside the device's own id.
     */
    private String centerDeviceId;
    private OnlineType onlineType;
    /**
     * This is typed as WorkState, while the accessors are named getWorkStatus and setWorkStatus.
     */
    private WorkState workStatus;
    /**
     * An int with no range check, reached through getLinkQualit and setLinkQualit, spelled as they
     * stand.
     */
    private int linkQualit;
    /**
     * A raw int status code. It is separate from both workStatus and onlineType.
     */
    private int deviceStatus;
    /**
     * Says whether a battery exists. The battery fields below are meaningful only when this is
     * true, though the class does not enforce that.
     */
    private boolean hasBattery;
    private PowerSupply powerSupply;
    /**
     * The battery charge level, stored as an int without a range check.
     */
    private int batteryElectricity;
    /**
     * Remaining battery time in milliseconds. For example, 3600000 means one hour and 90000 means
     * one and a half minutes. A long is used so that long durations do not overflow.
     */
    private long batteryRestTime;
    private int batteryCapacity;
    /**
     * These fields hold the humidity and air readings: absolute and relative humidity, an air
     * quality index, and pm10, pm2_5, no2, so2, o3 and co. Each is an int with no unit or range
     * enforced here.
     */
    private int humidityAbsolute;
    private int humidityRelative;
    private int airQuality;
    private int pm10;
    private int pm2_5;
    private int no2;
    private int so2;
    private int o3;
    private int co;
    /**
     * The socket switch state and the power it currently draws. These apply to switch devices.
     */
    private SwitchState switchState;
    private int switchCurrentPower;
    /**
     * The light brightness and red, green and blue channels are plain ints. No range such as 0 to
     * 255 is checked, so callers must keep the values to whatever the device accepts.
     */
    private int lightBrightness;
    private int lightColorRed;
    private int lightColorGreen;
    private int lightColorBlue;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCenterDeviceId() {
        return centerDeviceId;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public WorkState getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(WorkState workStatus) {
        this.workStatus = workStatus;
    }

    public int getLinkQualit() {
        return linkQualit;
    }

    public void setLinkQualit(int linkQualit) {
        this.linkQualit = linkQualit;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * The getter is named isHasBattery, after the boolean field hasBattery.
     */
    public boolean isHasBattery() {
        return hasBattery;
    }

    public void setHasBattery(boolean hasBattery) {
        this.hasBattery = hasBattery;
    }

    public PowerSupply getPowerSupply() {
        return powerSupply;
    }

    public void setPowerSupply(PowerSupply powerSupply) {
        this.powerSupply = powerSupply;
    }

    public int getBatteryElectricity() {
        return batteryElectricity;
    }

    public void setBatteryElectricity(int batteryElectricity) {
        this.batteryElectricity = batteryElectricity;
    }

    public long getBatteryRestTime() {
        return batteryRestTime;
    }

    public void setBatteryRestTime(long batteryRestTime) {
        this.batteryRestTime = batteryRestTime;
    }

    public int getBatteryCapacity() {
        return batteryCapacity;
    }

    public void setBatteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public int getHumidityAbsolute() {
        return humidityAbsolute;
    }

    public void setHumidityAbsolute(int humidityAbsolute) {
        this.humidityAbsolute = humidityAbsolute;
    }

    public int getHumidityRelative() {
        return humidityRelative;
    }

    public void setHumidityRelative(int humidityRelative) {
        this.humidityRelative = humidityRelative;
    }

    public int getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public int getPm10() {
        return pm10;
    }

    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public int getPm2_5() {
        return pm2_5;
    }

    public void setPm2_5(int pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public int getNo2() {
        return no2;
    }

    public void setNo2(int no2) {
        this.no2 = no2;
    }

    public int getSo2() {
        return so2;
    }

    public void setSo2(int so2) {
        this.so2 = so2;
    }

    public int getO3() {
        return o3;
    }

    public void setO3(int o3) {
        this.o3 = o3;
    }

    public int getCo() {
        return co;
    }

    public void setCo(int co) {
        this.co = co;
    }

    public SwitchState getSwitchState() {
        return switchState;
    }

    public void setSwitchState(SwitchState switchState) {
        this.switchState = switchState;
    }

    public int getSwitchCurrentPower() {
        return switchCurrentPower;
    }

    public void setSwitchCurrentPower(int switchCurrentPower) {
        this.switchCurrentPower = switchCurrentPower;
    }

    public int getLightBrightness() {
        return lightBrightness;
    }

    public void setLightBrightness(int lightBrightness) {
        this.lightBrightness = lightBrightness;
    }

    public int getLightColorRed() {
        return lightColorRed;
    }

    public void setLightColorRed(int lightColorRed) {
        this.lightColorRed = lightColorRed;
    }

    public int getLightColorGreen() {
        return lightColorGreen;
    }

    public void setLightColorGreen(int lightColorGreen) {
        this.lightColorGreen = lightColorGreen;
    }

    public int getLightColorBlue() {
        return lightColorBlue;
    }

    public void setLightColorBlue(int lightColorBlue) {
        this.lightColorBlue = lightColorBlue;
    }
}
