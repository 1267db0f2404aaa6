/*
 * Its one constant, ALL, carries the number 0, returned by getNum.
 */
package com.velravik.video.sdk.platform.constant;

public enum FeedbackQueryService {
    ALL(0);

    private int num;

    FeedbackQueryService(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
