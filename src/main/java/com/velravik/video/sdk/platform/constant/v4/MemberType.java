package com.velravik.video.sdk.platform.constant.v4;

public enum MemberType {
    OWNER(1),
    MEMBER(2);

    private int num;

    MemberType(int num) {
        this.num = num;
    }

    /**
     * Only 1 and 2 map to a constant; any other value gives null.
     */
    public static MemberType getType(int num) {
        for (MemberType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
