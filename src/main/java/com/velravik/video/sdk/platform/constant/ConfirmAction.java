/*
 * Codes a confirmation answer as 1 to agree or 2 to refuse, through getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum ConfirmAction {
    AGREE(1),
    REFUSE(2);

    private int num;

    ConfirmAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
