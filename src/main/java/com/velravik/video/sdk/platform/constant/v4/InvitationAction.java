/*
 * Reply to an invitation: getValue gives 1 to accept and 2 to refuse.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum InvitationAction {
    ACCEPT(1),
    REFUSE(2);

    private int num;

    InvitationAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
