/*
 * Suspend toggle as an integer: getValue gives 0 to resume and 1 to suspend.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum SuspendAction {
    RESUME(0),
    SUSPEND(1);

    private int num;

    SuspendAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
