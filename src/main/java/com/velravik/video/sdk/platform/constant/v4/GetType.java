/*
 * Kinds of list selection coded 1 to 6: mine, shared with me, public, attention, shared with
 * others and family.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum GetType {
    MINE(1),
    SHARE_WITH_ME(2),
    PUBLIC(3),
    ATTENTION(4),
    SHARE_WITH_OTHERS(5),
    FAMILY(6);

    private int num;

    GetType(int num) {
        this.num = num;
    }

    /**
     * Anything outside 1 to 6, including 0, gives null.
     */
    public static GetType getGetType(int num) {
        // A linear scan over the six constants; each code is distinct, so the first match is the
        // only one.
        for (GetType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
