package com.velravik.video.sdk.platform.constant;

public enum WorkState {
    OFFLINE(0),
    OPEN(1),
    CLOSE(2);

    private int num;

    WorkState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only 0, 1 and 2 map to a constant; any other number gives null.
     */
    public static WorkState getWorkState(int num) {
        for (WorkState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
