package com.velravik.video.comm.entity;

/**
 * The client platform, sent as app_type at login.
 */
public enum AppType {
    ANDROID(1);

    private final int num;

    AppType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
