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
    private String centerDeviceId;
    private OnlineType onlineType;
    private WorkState workStatus;
    private int linkQualit;
    private int deviceStatus;
    private boolean hasBattery;
    private PowerSupply powerSupply;
    private int batteryElectricity;
    private long batteryRestTime;
    private int batteryCapacity;
    private int humidityAbsolute;
    private int humidityRelative;
    private int airQuality;
    private int pm10;
    private int pm2_5;
    private int no2;
    private int so2;
    private int o3;
    private int co;
    private SwitchState switchState;
    private int switchCurrentPower;
    private int lightBrightness;
    private int lightColorRed;
    private int lightColorGreen;
    private int lightColorBlue;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public void setWorkStatus(WorkState workStatus) {
        this.workStatus = workStatus;
    }

    public void setLinkQualit(int linkQualit) {
        this.linkQualit = linkQualit;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setHasBattery(boolean hasBattery) {
        this.hasBattery = hasBattery;
    }

    public void setPowerSupply(PowerSupply powerSupply) {
        this.powerSupply = powerSupply;
    }

    public void setBatteryElectricity(int batteryElectricity) {
        this.batteryElectricity = batteryElectricity;
    }

    public void setBatteryRestTime(long batteryRestTime) {
        this.batteryRestTime = batteryRestTime;
    }

    public void setBatteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public void setHumidityAbsolute(int humidityAbsolute) {
        this.humidityAbsolute = humidityAbsolute;
    }

    public void setHumidityRelative(int humidityRelative) {
        this.humidityRelative = humidityRelative;
    }

    public void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public void setPm10(int pm10) {
        this.pm10 = pm10;
    }

    public void setPm2_5(int pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public void setNo2(int no2) {
        this.no2 = no2;
    }

    public void setSo2(int so2) {
        this.so2 = so2;
    }

    public void setO3(int o3) {
        this.o3 = o3;
    }

    public void setCo(int co) {
        this.co = co;
    }

    public void setSwitchState(SwitchState switchState) {
        this.switchState = switchState;
    }

    public void setSwitchCurrentPower(int switchCurrentPower) {
        this.switchCurrentPower = switchCurrentPower;
    }

    public void setLightBrightness(int lightBrightness) {
        this.lightBrightness = lightBrightness;
    }

    public void setLightColorRed(int lightColorRed) {
        this.lightColorRed = lightColorRed;
    }

    public void setLightColorGreen(int lightColorGreen) {
        this.lightColorGreen = lightColorGreen;
    }

    public void setLightColorBlue(int lightColorBlue) {
        this.lightColorBlue = lightColorBlue;
    }
}
