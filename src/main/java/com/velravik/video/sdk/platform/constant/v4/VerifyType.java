/*
 * Verification purpose codes, 1 registration and 2 forgotten password, read through getValue.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum VerifyType {
    REGIST(1),
    FORGET_PASSWORD(2);

    private int num;

    VerifyType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
