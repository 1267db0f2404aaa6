package com.velravik.video.sdk.platform.constant;

public enum DeviceServiceState {
    CLOSED(0),
    OPENED(1);

    private int num;

    DeviceServiceState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only 0 and 1 map to a constant; any other number gives null.
     */
    public static DeviceServiceState getDeviceServiceState(int num) {
        for (DeviceServiceState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
