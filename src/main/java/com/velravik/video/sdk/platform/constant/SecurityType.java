package com.velravik.video.sdk.platform.constant;

public enum SecurityType {
    PHONE(1),
    EMAIL(2);

    private int num;

    SecurityType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only 1 and 2 map to a constant; any other number gives null.
     */
    public static SecurityType getSecurityType(int num) {
        for (SecurityType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
