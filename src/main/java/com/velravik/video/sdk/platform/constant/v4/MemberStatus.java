package com.velravik.video.sdk.platform.constant.v4;

public enum MemberStatus {
    WAITING(0),
    JOINED(1);

    private int num;

    MemberStatus(int num) {
        this.num = num;
    }

    /**
     * Only 0 and 1 map to a constant; any other value gives null.
     */
    public static MemberStatus getType(int num) {
        for (MemberStatus value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
