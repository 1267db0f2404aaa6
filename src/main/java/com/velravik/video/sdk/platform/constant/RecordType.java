package com.velravik.video.sdk.platform.constant;

public enum RecordType {
    NORMAL(1),
    ALARM(2);

    private int num;

    RecordType(int num) {
        this.num = num;
    }

    /**
     * Only 1 and 2 map to a constant; any other number gives null.
     */
    public static RecordType getRecordType(int num) {
        for (RecordType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
