package com.velravik.video.sdk.platform.constant;

public enum PowerSupply {
    ADAPTER(0),
    BATTERY(1);

    private int num;

    PowerSupply(int num) {
        this.num = num;
    }

    /**
     * Only 0 and 1 map to a constant; any other number gives null.
     */
    public static PowerSupply getPowerSupply(int num) {
        for (PowerSupply value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
