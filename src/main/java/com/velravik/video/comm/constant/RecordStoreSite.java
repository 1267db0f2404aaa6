package com.velravik.video.comm.constant;

/**
 * Where a recording is kept; getRecordStoreSite gives null for an unknown number.
 */
public enum RecordStoreSite {
    DEVICE(0),
    CLOUD(1);

    private final int num;

    RecordStoreSite(int num) {
        this.num = num;
    }

    public static RecordStoreSite getRecordStoreSite(int num) {
        for (RecordStoreSite site : values()) {
            if (site.num == num) {
                return site;
            }
        }
        return null;
    }
}
