/*
 * Share state codes 0 none, 1 private and 2 public in the v4 package, with the same lookup rule as
 * the older ShareType.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ShareType {
    NONE(0),
    PRIVATE(1),
    PUBLIC(2);

    private int num;

    ShareType(int num) {
        this.num = num;
    }

    /**
     * 0 and any unknown value give NONE, never null.
     */
    public static ShareType getShareType(int num) {
        // Scans in declaration order, so a reply code of 2 stops at PUBLIC.
        for (ShareType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return NONE;
    }
}
