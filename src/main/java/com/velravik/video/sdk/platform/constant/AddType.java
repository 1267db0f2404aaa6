package com.velravik.video.sdk.platform.constant;

public enum AddType {
    NOT_ADDED(0),
    ADDED_BY_ME(1),
    ADDED_BY_OTHERS(2);

    private int num;

    AddType(int num) {
        this.num = num;
    }

    /**
     * Only 0, 1 and 2 map to a constant; any other number gives null.
     */
    public static AddType getAddType(int num) {
        for (AddType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
