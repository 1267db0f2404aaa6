/*
 * Suspend levels with integer codes 0 to 2, read back through getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum SuspendLevel {
    NONE(0),
    LOW(1),
    HIGH(2);

    private int num;

    SuspendLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
