/*
 * Codes the client operating system; its one constant, ANDROID, is numbered 1.
 */
package com.velravik.video.sdk.platform.constant;

public enum ClientOsType {
    ANDROID(1);

    private int num;

    ClientOsType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
