package com.velravik.video.comm.entity;

/**
 * Which platform the app uses; the number goes to the push client.
 */
public enum ApiType {
    VIDEO(1),
    SMART_HOME(2);

    private final int num;

    ApiType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
