package com.velravik.video.sdk.platform.constant;

public enum SystemMsgType {
    NOTICE(1),
    DEVICE_SHARE(2);

    private int num;

    SystemMsgType(int num) {
        this.num = num;
    }

    /**
     * Only 1 and 2 map to a constant; any other number gives null.
     */
    public static SystemMsgType getSystemMsgType(int num) {
        for (SystemMsgType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
