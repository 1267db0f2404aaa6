/*
 * Codes the client device kind as 1 for phone or 2 for pad, through getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum ClientType {
    PHONE(1),
    PAD(2);

    private int num;

    ClientType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
