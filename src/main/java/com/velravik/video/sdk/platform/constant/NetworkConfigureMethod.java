package com.velravik.video.sdk.platform.constant;

public enum NetworkConfigureMethod {
    AIR_LINK(1),
    AP(2),
    WIRED(3);

    private int num;

    NetworkConfigureMethod(int num) {
        this.num = num;
    }

    /**
     * Only 1, 2 and 3 map to a constant; any other number gives null.
     */
    public static NetworkConfigureMethod getNetworkConfigureMethod(int num) {
        for (NetworkConfigureMethod value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
