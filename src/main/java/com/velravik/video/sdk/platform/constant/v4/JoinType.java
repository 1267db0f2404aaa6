package com.velravik.video.sdk.platform.constant.v4;

public enum JoinType {
    INVITE(1),
    APPLY(2);

    private int num;

    JoinType(int num) {
        this.num = num;
    }

    /**
     * Only 1 and 2 map to a constant; any other value gives null.
     */
    public static JoinType getType(int num) {
        for (JoinType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
