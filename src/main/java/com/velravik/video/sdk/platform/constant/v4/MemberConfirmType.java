package com.velravik.video.sdk.platform.constant.v4;

public enum MemberConfirmType {
    UNCONFIRMED(0),
    CONFIRMED(1),
    REFUSED(2);

    private int num;

    MemberConfirmType(int num) {
        this.num = num;
    }

    /**
     * Only 0, 1 and 2 map to a constant; any other value gives null.
     */
    public static MemberConfirmType getType(int num) {
        for (MemberConfirmType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
