package com.velravik.video.sdk.platform.constant;

public enum SwitchState {
    OFF(0),
    ON(1);

    private int num;

    SwitchState(int num) {
        this.num = num;
    }

    /**
     * Only 0 and 1 map to a constant; any other number gives null.
     */
    public static SwitchState getSwitchState(int num) {
        for (SwitchState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
