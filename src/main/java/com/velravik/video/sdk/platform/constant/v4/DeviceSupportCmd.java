package com.velravik.video.sdk.platform.constant.v4;

/**
 * Commands a device lists in its device_cmd field, by the cloud command code that
 * SupportControlCmd also uses (a control and its obtain variant share one code here).
 */
public enum DeviceSupportCmd {
    OBTAIN_WIFI_STRENGTH("601005"),
    SET_DEVICE_TIME_ZONE("602002"),
    TEMPERATURE_CONTROLLER_SWITCH("903801"),
    MODE_SELECTION("903802"),
    TEMPERATURE("903805"),
    TEMPERATURE_MODE("903807"),
    OBTAIN_INDOOR_TEMPERATURE("903901"),
    OBTAIN_MODE_WORK_STATE("903907"),
    OBTAIN_HUMIDITY("801301");

    private String code;

    DeviceSupportCmd(String code) {
        this.code = code;
    }

    /**
     * A null or unknown code gives null; Session skips such entries.
     */
    public static DeviceSupportCmd getDeviceSupportCmd(String code) {
        for (DeviceSupportCmd value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }
        return null;
    }
}
