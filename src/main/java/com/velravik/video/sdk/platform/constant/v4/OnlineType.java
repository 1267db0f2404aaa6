package com.velravik.video.sdk.platform.constant.v4;

public enum OnlineType {
    OFFLINE(0),
    ONLINE(1);

    private int num;

    OnlineType(int num) {
        this.num = num;
    }

    /**
     * Only 1 means online; 0 and any unknown value give OFFLINE, never null.
     */
    public static OnlineType getOnlineType(int num) {
        for (OnlineType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return OFFLINE;
    }
}
