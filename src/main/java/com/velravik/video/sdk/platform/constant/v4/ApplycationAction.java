/*
 * Answer to an application: getValue gives 1 to agree and 2 to refuse.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ApplycationAction {
    AGREE(1),
    REFUSE(2);

    private int num;

    ApplycationAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
