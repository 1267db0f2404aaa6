package com.velravik.video.sdk.platform.constant.v4;

public enum AddState {
    NO_ADDED(0),
    ADDED(1);

    private int num;

    AddState(int num) {
        this.num = num;
    }

    /**
     * Only 0 and 1 map to a constant; any other value gives null.
     */
    public static AddState getType(int num) {
        for (AddState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
