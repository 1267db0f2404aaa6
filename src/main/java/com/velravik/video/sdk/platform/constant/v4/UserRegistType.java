/*
 * Registration channel codes, 1 phone and 2 email, read through getValue.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum UserRegistType {
    PHONE(1),
    EMAIL(2);

    private int num;

    UserRegistType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
