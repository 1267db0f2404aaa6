package com.velravik.video.sdk.platform.constant;

public enum RecordTotalDays {
    NONE(0),
    DAYS_7(7),
    DAYS_30(30);

    private int num;

    RecordTotalDays(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only 0, 7 and 30 map to a constant; any other number gives null.
     */
    public static RecordTotalDays getRecordTotalDays(int num) {
        for (RecordTotalDays value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
