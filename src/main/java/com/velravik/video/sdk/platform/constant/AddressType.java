/*
 * Numbers three address levels from 1 (country) to 3 (detail), read through getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum AddressType {
    COUNTRY(1),
    CITY(2),
    DETAIL(3);

    private int num;

    AddressType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
