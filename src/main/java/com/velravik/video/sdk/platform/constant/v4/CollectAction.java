/*
 * Collect toggle as an integer: getValue gives 1 to collect and 0 to cancel.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum CollectAction {
    CANCEL_COLLECT(0),
    COLLECT(1);

    private int num;

    CollectAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
