package com.velravik.video.sdk.platform.constant;

public enum DeviceServiceType {
    PUSH(1),
    CLOUD_RECORD(2);

    private int num;

    DeviceServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only 1 and 2 map to a constant; any other number gives null.
     */
    public static DeviceServiceType getServiceType(int num) {
        for (DeviceServiceType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
