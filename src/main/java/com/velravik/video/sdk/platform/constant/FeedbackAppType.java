/*
 * Codes the app sending feedback; its one constant, ANDROID, is numbered 1.
 */
package com.velravik.video.sdk.platform.constant;

public enum FeedbackAppType {
    ANDROID(1);

    private int num;

    FeedbackAppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
