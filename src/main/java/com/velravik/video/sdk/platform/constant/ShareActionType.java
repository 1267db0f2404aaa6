package com.velravik.video.sdk.platform.constant;

/**
 * Session.shareDevice sends only ADD_PRIVATE_SHARE and CANCEL_SHARE: the public and
 * cancel-all actions are remapped to those two before the request is built.
 */
public enum ShareActionType {
    ADD_PRIVATE_SHARE(1),
    CANCEL_SHARE(2),
    SET_PUBLIC_SHARE(3),
    CANCEL_PUBLIC_SHARE(4),
    CANCEL_ALL_SHARE(5);

    private int num;

    ShareActionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
