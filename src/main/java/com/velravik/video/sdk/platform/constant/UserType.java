/*
 * Account kinds with integer codes, 1 phone and 2 email, read through getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum UserType {
    PHONE(1),
    EMAIL(2);

    private int num;

    UserType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
