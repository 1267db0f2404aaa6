package com.velravik.video.sdk.platform.constant.v4;

public enum SysMsgType {
    NOTICE(1),
    DEVICE_SHARE(2);

    private int num;

    SysMsgType(int num) {
        this.num = num;
    }

    /**
     * Only 1 and 2 map to a constant; any other value gives null.
     */
    public static SysMsgType getType(int num) {
        for (SysMsgType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
