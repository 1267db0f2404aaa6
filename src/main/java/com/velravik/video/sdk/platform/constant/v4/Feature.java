/*
 * Maps numeric feature codes to constants by scanning every value; getFeature gives null for any
 * code other than 8195, 4135 or 8197.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum Feature {
    CENTRE_CONTROL(8195),
    SUPPORT_PORTRAIT(4135),
    SUPPORT_SUSPEND(8197);

    private int num;

    Feature(int num) {
        this.num = num;
    }

    public static Feature getFeature(int num) {
        for (Feature value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
