package com.velravik.video.sdk.platform.constant;

public enum SensorIdLegitimacy {
    ILLEGAL(0),
    LEGAL(1);

    private int num;

    SensorIdLegitimacy(int num) {
        this.num = num;
    }

    /**
     * Only 0 and 1 map to a constant; any other number gives null.
     */
    public static SensorIdLegitimacy getSensorIdLegitimacy(int num) {
        for (SensorIdLegitimacy value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
