package com.velravik.video.sdk.platform.constant.v4;

public enum RomStatus {
    NEWEST(0),
    HAS_UPDATE(1);

    private int num;

    RomStatus(int num) {
        this.num = num;
    }

    /**
     * Only 0 and 1 map to a constant; any other value gives null.
     */
    public static RomStatus getType(int num) {
        for (RomStatus value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
