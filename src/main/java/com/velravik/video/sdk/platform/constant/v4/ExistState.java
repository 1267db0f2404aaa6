package com.velravik.video.sdk.platform.constant.v4;

public enum ExistState {
    NOT_EXIST(0),
    EXIST(1);

    private int num;

    ExistState(int num) {
        this.num = num;
    }

    /**
     * Only 0 and 1 map to a constant; any other value gives null.
     */
    public static ExistState getType(int num) {
        for (ExistState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
