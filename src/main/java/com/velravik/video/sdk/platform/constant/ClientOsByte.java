/*
 * Gives the client OS word size as 32 or 64, read through getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum ClientOsByte {
    _32(32),
    _64(64);

    private int num;

    ClientOsByte(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
