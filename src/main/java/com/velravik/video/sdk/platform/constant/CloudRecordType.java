package com.velravik.video.sdk.platform.constant;

public enum CloudRecordType {
    NORMAL(1),
    ALARM(2);

    private int num;

    CloudRecordType(int num) {
        this.num = num;
    }

    /**
     * Only 1 and 2 map to a constant; any other number gives null.
     */
    public static CloudRecordType getCloudRecordType(int num) {
        for (CloudRecordType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
